/*
 * Collapses the use button and hands its place to the countdown as an integer ValueAnimator runs
 * from startValue to endValue. Each frame turns the animated value into a progress fraction and
 * moves the button's bottom margin with it. Over the first half, the confirmation container and
 * the button fade out. Over the second half, the countdown fades in while sliding from about 10dp
 * above its final position.
 */
package app.coupon.transition

import android.animation.ValueAnimator
import android.util.TypedValue
import android.view.ViewGroup
import li.yapp.sdk.features.coupon.presentation.view.YLCouponDetailFragment

class UseButtonCollapseListener(
    private val startValue: Int,
    private val endValue: Int,
    private val useButtonLayoutParams: ViewGroup.MarginLayoutParams,
    private val fragment: YLCouponDetailFragment,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        val animatedValue = (animation?.animatedValue as? Int)?.toFloat() ?: return
        // The fraction is 0 at startValue and 1 at endValue; for example, a start of 0, an end of
        // 200 and a value of 50 give 0.25.
        val delta = (animatedValue - startValue) / (endValue - startValue)

        // マージン付きのbottomを設定
        useButtonLayoutParams.setMargins(
            useButtonLayoutParams.marginStart,
            useButtonLayoutParams.topMargin,
            useButtonLayoutParams.marginEnd,
            startValue + ((endValue - startValue) * delta).toInt()
        )
        fragment.binding.useButton.layoutParams = useButtonLayoutParams

        val confirmationContainerAlpha = if (delta < 0.5f) 1f - delta * 2 else 0f
        val useButtonAlpha = if (delta < 0.5f) 1f - delta * 2 else 0f
        val countdownContainerAlpha = if (delta < 0.5f) 0f else (delta - 0.5f) * 2
        // 10dp is converted to pixels. At density 2 the offset holds at -20px until the midpoint,
        // and at delta 0.75 it is -20 * 0.5 = -10px.
        val countdownTopOffset = if (delta < 0.5f) {
            -TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10f, fragment.resources.displayMetrics
            ).toInt()
        } else {
            (-TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10f, fragment.resources.displayMetrics
            ).toInt() * (1 - (delta - 0.5f) * 2)).toInt()
        }

        fragment.binding.confirmationContainer.alpha = confirmationContainerAlpha
        fragment.binding.useButton.alpha = useButtonAlpha
        fragment.binding.countdownContainer.alpha = countdownContainerAlpha

        (fragment.binding.countdownContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            // The offset is applied only when the countdown's layout params are margin params.
            topMargin = countdownTopOffset
            fragment.binding.countdownContainer.layoutParams = this
        }
    }
}
