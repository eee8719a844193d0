/*
 * An image button that scales itself with animations: it grows on press, shrinks back on release,
 * and keeps a delayed bounce sequence for clicks. Each constructor runs init, which installs a
 * SwitchClickListener as the click listener, and then builds the three animator sets once.
 * setPressed starts the press or release set as the pressed state changes.
 */
package li.yapp.sdk.core.presentation.view.customview

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageButton
import app.click.SwitchClickListener

class YLAnimationImageButton : AppCompatImageButton {
    private lateinit var pressAnimation: AnimatorSet
    private lateinit var releaseAnimation: AnimatorSet
    /**
     * Waits 150 ms, shrinks to 0.9 over 100 ms, then returns to 1.0 over 100 ms, 350 ms in all;
     * being internal, it is visible outside this class within the module.
     */
    internal lateinit var clickAnimation: AnimatorSet
    var onAnimationClickListener: View.OnClickListener? = null

    companion object {
        private const val INITIAL_VALUE = 0
    }

    constructor(context: Context) : super(context) {
        init()
        pressAnimation = getPressAnimation()
        releaseAnimation = getReleaseAnimation()
        clickAnimation = getClickAnimation()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
        pressAnimation = getPressAnimation()
        releaseAnimation = getReleaseAnimation()
        clickAnimation = getClickAnimation()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
        pressAnimation = getPressAnimation()
        releaseAnimation = getReleaseAnimation()
        clickAnimation = getClickAnimation()
    }

    fun init() {
        setBackgroundColor(INITIAL_VALUE)
        setOnClickListener(SwitchClickListener(this))
    }

    private fun getClickAnimation(): AnimatorSet {
        val pressAnimator = createScaleAnimation(0.9f, 100)
        val releaseAnimator = createScaleAnimation(1.0f, 100)
        val clickAnimator = AnimatorSet()
        clickAnimator.playSequentially(pressAnimator, releaseAnimator)
        clickAnimator.startDelay = 150
        return clickAnimator
    }

    private fun getPressAnimation(): AnimatorSet {
        return createScaleAnimation(1.3f, 150)
    }

    private fun getReleaseAnimation(): AnimatorSet {
        return createScaleAnimation(1.0f, 150)
    }

    fun createScaleAnimation(scale: Float, duration: Long): AnimatorSet {
        // With a single target value, each animator runs from the view's current scale to that
        // value, so a release started mid-press shrinks from wherever the press had reached.
        val scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", scale)
        scaleXAnimator.interpolator = AccelerateDecelerateInterpolator()
        val scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", scale)
        scaleYAnimator.interpolator = AccelerateDecelerateInterpolator()

        val animator = AnimatorSet()
        // The set's duration overrides each child's duration, so both axes finish together.
        animator.duration = duration
        animator.playTogether(scaleXAnimator, scaleYAnimator)
        return animator
    }

    override fun setPressed(pressed: Boolean) {
        if (pressed) {
            pressAnimation.start()
        } else if (isClickable) {
            releaseAnimation.start()
        }
        isClickable = true
        super.setPressed(pressed)
    }
}
