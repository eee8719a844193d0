/*
 * Serves two update modes chosen by the constructor. Variants 0 and 1 run the same code, advancing
 * cross-fade progress through GLSupport.imageInfo and switching to the next image halfway. Variant
 * 2 turns an absolute animated offset into step-by-step fake drags of a ViewPager2. target and
 * state are stored as Any and cast back per variant, so they must match the types that variant's
 * branch expects.
 */
package animation

import android.animation.ValueAnimator
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref
import li.yapp.sdk.features_y4c.auth.presentation.view.YLAuthActivity

class AuthTransitionListener : ValueAnimator.AnimatorUpdateListener {
    val variant: Int
    val target: Any
    val state: Any

    constructor(target: Ref.FloatRef, state: ViewPager2) {
        variant = 2
        this.target = target
        this.state = state
    }

    constructor(target: YLAuthActivity, state: Ref.BooleanRef, variant: Int) {
        this.variant = variant
        this.target = target
        this.state = state
    }

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (variant) {
            0, 1 -> {
                val activity = target as YLAuthActivity
                val isSwitched = state as Ref.BooleanRef
                val value = animator.animatedValue as? Float
                if (value != null) {
                    val support = YLAuthActivity.GLSupport
                    if (support.imageInfo.size >= 2) {
                        // Adding size keeps the result non-negative: with 3 images and imageIndex
                        // 0, prev is 2, current is 0 and next is 1.
                        val prevIndex = (support.imageInfo.size + activity.imageIndex - 1) % support.imageInfo.size
                        val currentIndex = activity.imageIndex % support.imageInfo.size
                        val nextIndex = (activity.imageIndex + 1) % support.imageInfo.size
                        if (isSwitched.element) {
                            support.imageInfo[prevIndex].progress = value
                        } else {
                            support.imageInfo[currentIndex].progress = value
                        }
                        // 半分を過ぎたら次の画像へ切り替える
                        if (value > 0.5F && !isSwitched.element) {
                            support.imageInfo[nextIndex].progress = 0F
                            support.imageInfoIndex = ++activity.imageIndex
                            isSwitched.element = true
                        }
                    }
                }
            }
            else -> {
                val lastValue = target as Ref.FloatRef
                val viewPager = state as ViewPager2
                val offset = animator.animatedValue as Float

                // Only the change since the last frame is dragged: with a last value of 30 and a
                // current value of 45, it drags by 15.
                val offsetPx = offset - lastValue.element
                lastValue.element = offset
                viewPager.fakeDragBy(offsetPx)
            }
        }
    }
}
