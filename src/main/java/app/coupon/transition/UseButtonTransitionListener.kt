/*
 * Interpolates the use button's height and all four margins between their start and end values as
 * an integer ValueAnimator runs, and cross-fades the two button texts. The animated value drives
 * the top margin directly, and the fraction it has covered from startValue to endValue drives
 * every other property. Mode 0 fades the confirmation container in over the second half of the
 * run, and any other mode fades it out over the first half. Both branches change the shared layout
 * params in place and reassign them to the button on every frame, so the new size takes effect.
 */
package app.coupon.transition

import android.animation.ValueAnimator
import android.view.ViewGroup
import li.yapp.sdk.features.coupon.presentation.view.YLCouponDetailFragment

class UseButtonTransitionListener(
    private val startValue: Int,
    private val endValue: Int,
    private val layoutParams: ViewGroup.MarginLayoutParams,
    private val startHeight: Int,
    private val endHeight: Int,
    private val startLeft: Int,
    private val endLeft: Int,
    private val startRight: Int,
    private val endRight: Int,
    private val startBottom: Int,
    private val endBottom: Int,
    private val fragment: YLCouponDetailFragment,
    private val startAlpha: Float,
    private val endAlpha: Float,
    private val mode: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                val animatedValue = (animation.animatedValue as? Int)?.toFloat() ?: return
                // For example, a start of 0, an end of 100 and a value of 25 give delta 0.25, so a
                // height animating from 40 to 80 becomes 50.
                val delta = (animatedValue - startValue) / (endValue - startValue)

                layoutParams.height = startHeight + ((endHeight - startHeight) * delta).toInt()
                layoutParams.setMargins(
                    startLeft + ((endLeft - startLeft) * delta).toInt(),
                    startValue + ((endValue - startValue) * delta).toInt(),
                    startRight + ((endRight - startRight) * delta).toInt(),
                    startBottom + ((endBottom - startBottom) * delta).toInt()
                )

                fragment.binding.useButton.layoutParams = layoutParams
                // The two text alphas always add up to 1; with startAlpha 0, endAlpha 1 and delta
                // 0.25, this text gets 0.75 and the other gets 0.25.
                fragment.binding.useCouponButtonText.alpha =
                    1 - (startAlpha + (endAlpha - startAlpha) * delta)
                fragment.binding.useButtonText.alpha =
                    startAlpha + (endAlpha - startAlpha) * delta

                // 1 * (delta - 0.5) * 2 <== y=2x
                if (startValue != endValue) {
                    // This is skipped when startValue equals endValue, the case in which delta's
                    // denominator is zero; otherwise the alpha is 0 at the midpoint and 1 at the
                    // end, and delta 0.75 gives 0.5.
                    fragment.binding.confirmationContainer.alpha = (delta - 0.5f) * 2
                }
            }
            else -> {
                val animatedValue = (animation.animatedValue as? Int)?.toFloat() ?: return
                val delta = (animatedValue - startValue) / (endValue - startValue)

                layoutParams.height = startHeight + ((endHeight - startHeight) * delta).toInt()
                layoutParams.setMargins(
                    startLeft + ((endLeft - startLeft) * delta).toInt(),
                    startValue + ((endValue - startValue) * delta).toInt(),
                    startRight + ((endRight - startRight) * delta).toInt(),
                    startBottom + ((endBottom - startBottom) * delta).toInt()
                )

                fragment.binding.useButton.layoutParams = layoutParams
                fragment.binding.useCouponButtonText.alpha =
                    1 - (startAlpha + (endAlpha - startAlpha) * delta)
                fragment.binding.useButtonText.alpha =
                    startAlpha + (endAlpha - startAlpha) * delta

                // ハイドアニメーション （y=-2x の1の領域をx=0~0.5の範囲でアニメーションさせる）
                if (startValue != endValue) {
                    // The alpha is 1 at delta 0 and 0.5 at delta 0.25, and it stays 0 from the
                    // midpoint onward.
                    fragment.binding.confirmationContainer.alpha =
                        if (delta < 0.5f) 1f - delta * 2 else 0f
                }
            }
        }
    }
}
