/*
 * Hosts a given fragment inside a full-screen dialog that slides up and fades in on show, and
 * slides down and fades out before closing. onCreate reads the slide distance and fade delay from
 * resources. onViewCreated puts the view at the hidden start state, adds the child fragment and
 * runs the show animation. A back-key release or animationDismiss runs the reverse animation and
 * then dismisses. callBack is told when the dialog is gone.
 */
package li.yapp.sdk.view.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import li.yapp.sdk.R

/**
 * フェードしながらダイアログ
 */

class YLSlideFadeDialog : DialogFragment() {
    /**
     * Added into R.id.content of this dialog's layout when its view is created; must be set before
     * that to appear.
     */
    var fragment: Fragment? = null
    var callBack: CallBack? = null

    /**
     * Offset the view starts from when shown and returns to when hidden; read from resources in
     * onCreate.
     */
    private var translationY: Float = 0f
    /**
     * Delay before the show animation starts; the hide animation has no delay.
     */
    private var fadeDuration: Long = 0
    private val animationDuration = 200L

    /**
     * Animates the fragment's own view, so it needs onViewCreated to have run. For example, with
     * an offset of 100px and a delay of 300 ms, showing waits 300 ms, then moves the view from 100
     * to 0 while alpha goes 0 to 1 over 200 ms.
     */
    internal fun animateSlideFade(show: Boolean) {
        // show=true: translationY=0 alpha=1 / show=false: 当初値に戻す
        val targetTranslationY: Float
        val startTranslationY: Float
        val startAlpha: Float
        val targetAlpha: Float
        val startDelay: Long
        if (show) {
            startTranslationY = translationY
            targetTranslationY = 0f
            startAlpha = 0f
            targetAlpha = 1f
            startDelay = fadeDuration
        } else {
            startTranslationY = 0f
            targetTranslationY = translationY
            startAlpha = 1f
            targetAlpha = 0f
            startDelay = 0L
        }

        val slideAnimation = ObjectAnimator.ofFloat(view, "translationY", startTranslationY, targetTranslationY).apply {
            interpolator = DecelerateInterpolator()
        }
        val fadeAnimation = ObjectAnimator.ofFloat(view, "alpha", startAlpha, targetAlpha).apply {
            interpolator = LinearInterpolator()
        }

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(slideAnimation, fadeAnimation)
        // Applied before start, so a show waits fadeDuration before either animation moves.
        animatorSet.startDelay = startDelay
        animatorSet.duration = animationDuration
        animatorSet.start()

        if (!show) {
            // The dismiss delay equals the animation length with no start delay, so the view
            // finishes fading just as the dialog closes. By then the state may be saved, or the
            // dialog gone with its activity.
            Handler().postDelayed({ if (isAdded) dismissAllowingStateLoss() }, animationDuration)
        }
    }

    fun animationDismiss() {
        animateSlideFade(false)
    }

    /**
     * The window is stretched to fill the screen once the dialog and its window exist.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = params
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here so the values are ready before onViewCreated sets the start state.
        translationY = resources.getDimension(R.dimen.slide_fade_dialog_translation_y)
        fadeDuration = resources.getInteger(R.integer.slide_fade_dialog_fade_duration).toLong()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.SlideFadeDialogTheme)
        // A tap outside the content closes the dialog at once, without the hide animation.
        dialog.setCanceledOnTouchOutside(true)

        val window = dialog.window
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE)
            // Without arguments the window keeps the theme's background.
            arguments?.let {
                window.setBackgroundDrawable(ColorDrawable(it.getInt(ARGS_BACKGROUND_COLOR)))
            }
        }

        // 戻るキーでアニメーションしながら閉じる
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                // Only the key release is consumed, and it closes through the hide animation
                // instead of the immediate default close.
                animationDismiss()
                true
            } else {
                false
            }
        }

        return dialog
    }

    /**
     * The layout must contain R.id.content for the child fragment to be added.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.dialog_slide_fade_in, container, false)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Called on every dismissal, whether it comes from the animation, an outside tap or any
        // other path.
        callBack?.onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Matches the show animation's start values, so the view is not briefly visible before it
        // runs.
        view.translationY = translationY
        view.alpha = 0f

        fragment?.let {
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(R.id.content, it)
            transaction.commit()
        }
        // Started after the child transaction is committed; the commit runs asynchronously, so the
        // content appears during the animation.
        animateSlideFade(true)
    }

    interface CallBack {
        fun onDismiss()
    }

    companion object {
        private const val ARGS_BACKGROUND_COLOR = "ARGS_BACKGROUND_COLOR"

        /**
         * The background color is passed through arguments so onCreateDialog can apply it after
         * recreation.
         */
        fun newInstance(@ColorInt backgroundColor: Int) = YLSlideFadeDialog().apply {
            arguments = Bundle().apply {
                putInt(ARGS_BACKGROUND_COLOR, backgroundColor)
            }
        }
    }
}
