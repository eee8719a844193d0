/*
 * A two-state switch drawn by two stacked Lottie views, an on icon and an off icon, with only one
 * visible at a time. setLottieAnimationAssets and setLottieAnimationJson clear the two loaded
 * flags; the companion callbacks set them again, and once both are set the stored switch state is
 * re-applied. A tap is handled entirely in dispatchTouchEvent, which plays the matching icon,
 * flips switchOn and calls the listener kept by setOnClickListener. changeSwitchStatus sets the
 * state from code without playing anything.
 */
package li.yapp.sdk.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.RenderMode
import li.yapp.sdk.R
import li.yapp.sdk.databinding.LottieSwitchViewBinding
import pelvalin.SwitchViewCompositionListener

class YLPelvaLinView : RelativeLayout {
    private var onCompositionLoaded: Boolean = false
    private var offCompositionLoaded: Boolean = false
    /**
     * The current state is kept even while animations are missing, so it can be shown once both
     * compositions load.
     */
    private var switchOn: Boolean = false
    private val binding: LottieSwitchViewBinding
    /**
     * The listener is held here rather than passed to View, since setOnClickListener is
     * overridden; only an ACTION_UP in dispatchTouchEvent calls it.
     */
    private var clickListener: View.OnClickListener? = null

    /**
     * Lottie設定部品2件共に設定完了しているか
     * @return true : 設定完了, false : 未設定の項目有り
     */
    private val hasAnimationSet: Boolean
        get() = onCompositionLoaded and offCompositionLoaded

    constructor(context: Context)
            : super(context) {
        // Inflates the switch layout into this view and attaches it. Each constructor does the
        // same setup, with software rendering on both icons and a load listener on each.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.lottie_switch_view, this, true)
        binding.switchOffIcon.setRenderMode(RenderMode.SOFTWARE)
        binding.switchOffIcon.addLottieOnCompositionLoadedListener(SwitchViewCompositionListener(this, 0))
        binding.switchOnIcon.setRenderMode(RenderMode.SOFTWARE)
        binding.switchOnIcon.addLottieOnCompositionLoadedListener(SwitchViewCompositionListener(this, 1))
    }

    constructor(context: Context, attrs: AttributeSet)
            : super(context, attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.lottie_switch_view, this, true)
        binding.switchOffIcon.setRenderMode(RenderMode.SOFTWARE)
        binding.switchOffIcon.addLottieOnCompositionLoadedListener(SwitchViewCompositionListener(this, 2))
        binding.switchOnIcon.setRenderMode(RenderMode.SOFTWARE)
        binding.switchOnIcon.addLottieOnCompositionLoadedListener(SwitchViewCompositionListener(this, 3))
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.lottie_switch_view, this, true)
        binding.switchOffIcon.setRenderMode(RenderMode.SOFTWARE)
        binding.switchOffIcon.addLottieOnCompositionLoadedListener(SwitchViewCompositionListener(this, 4))
        binding.switchOnIcon.setRenderMode(RenderMode.SOFTWARE)
        binding.switchOnIcon.addLottieOnCompositionLoadedListener(SwitchViewCompositionListener(this, 5))
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.lottie_switch_view, this, true)
        binding.switchOffIcon.setRenderMode(RenderMode.SOFTWARE)
        binding.switchOffIcon.addLottieOnCompositionLoadedListener(SwitchViewCompositionListener(this, 6))
        binding.switchOnIcon.setRenderMode(RenderMode.SOFTWARE)
        binding.switchOnIcon.addLottieOnCompositionLoadedListener(SwitchViewCompositionListener(this, 7))
    }

    /**
     * アニメーションを設定する
     * @param onAnimation: ONアニメーションのファイルパス
     * @param offAnimation: OFFアニメーションのファイルパス
     */
    fun setLottieAnimationAssets(onAnimation: String, offAnimation: String) {
        // If either string is empty nothing changes, and earlier animations and loaded flags stay
        // as they were.
        if (onAnimation.isNotEmpty() && offAnimation.isNotEmpty()) {
            onCompositionLoaded = false
            offCompositionLoaded = false
            binding.switchOffIcon.setAnimation(onAnimation)
            binding.switchOnIcon.setAnimation(offAnimation)
        }
    }

    fun setLottieAnimationJson(onAnimation: String, offAnimation: String) {
        if (onAnimation.isNotEmpty() && offAnimation.isNotEmpty()) {
            onCompositionLoaded = false
            offCompositionLoaded = false
            // The second argument is Lottie's cache key for the parsed composition.
            binding.switchOffIcon.setAnimationFromJson(onAnimation, "lottieOnAnimation")
            binding.switchOnIcon.setAnimationFromJson(offAnimation, "lottieOffAnimation")
        }
    }

    /**
     * Consumes every event and never calls super, so child views get no touches and View's own
     * click handling never runs; a null event is also reported as handled.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) {
            return true
        }
        when (ev.action) {
            // Any ACTION_UP toggles the switch, wherever the finger was lifted. The icon for the
            // state before the tap is shown and, if both compositions are loaded, played; the
            // other icon is hidden and reset to progress 0.
            MotionEvent.ACTION_UP -> {
                if (switchOn) {
                    binding.switchOnIcon.visibility = View.VISIBLE
                    if (hasAnimationSet) {
                        binding.switchOnIcon.playAnimation()
                    }
                    binding.switchOffIcon.visibility = View.GONE
                    binding.switchOffIcon.progress = 0f
                } else {
                    binding.switchOnIcon.visibility = View.GONE
                    binding.switchOnIcon.progress = 0f
                    binding.switchOffIcon.visibility = View.VISIBLE
                    if (hasAnimationSet) {
                        binding.switchOffIcon.playAnimation()
                    }
                }
                switchOn = !switchOn

                clickListener?.onClick(this)

            }
            else -> {
            }
        }
        return true
    }

    fun hasAnimationSet(): Boolean {
        return hasAnimationSet
    }

    fun isSwitchOn(): Boolean {
        return switchOn
    }

    /**
     * スイッチ状態変更
     * @param isOn スイッチの設定値 On: true, Off: false
     */
    fun changeSwitchStatus(isOn: Boolean) {
        // Before both compositions load, only the flag is stored; the companion callbacks apply it
        // later.
        if (!hasAnimationSet) {
            switchOn = isOn
            return
        }
        // If a tap's animation toward the requested state is still running, it is left to finish.
        // After a tap from off, the off icon plays and switchOn is already true, so
        // changeSwitchStatus(true) only stores the flag.
        if ((isOn && binding.switchOffIcon.isAnimating)
                || (!isOn && binding.switchOnIcon.isAnimating)) {
            switchOn = isOn
            return
        }

        if (binding.switchOnIcon.isAnimating) {
            binding.switchOnIcon.cancelAnimation()
        }
        if (binding.switchOffIcon.isAnimating) {
            binding.switchOffIcon.cancelAnimation()
        }

        // Otherwise both icons are stopped and reset to their first frame, and only the icon for
        // isOn is shown, with no animation played.
        binding.switchOnIcon.progress = 0f
        binding.switchOffIcon.progress = 0f

        binding.switchOnIcon.visibility = if (isOn) View.VISIBLE else View.GONE
        binding.switchOffIcon.visibility = if (isOn) View.GONE else View.VISIBLE

        this.switchOn = isOn
    }

    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = l
    }

    companion object {
        /** The on icon's composition has loaded; the switch state is applied once both have. */
        @JvmStatic
        fun onOnCompositionLoaded(view: YLPelvaLinView, composition: LottieComposition) {
            view.onCompositionLoaded = true
            if (view.hasAnimationSet) {
                view.changeSwitchStatus(view.switchOn)
            }
        }

        /** The off icon's composition has loaded; the switch state is applied once both have. */
        @JvmStatic
        fun onOffCompositionLoaded(view: YLPelvaLinView, composition: LottieComposition) {
            view.offCompositionLoaded = true
            if (view.hasAnimationSet) {
                view.changeSwitchStatus(view.switchOn)
            }
        }
    }
}
