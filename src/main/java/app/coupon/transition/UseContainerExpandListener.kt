/*
 * Shrinks the use button and the use container toward zero as an integer ValueAnimator runs from
 * startValue to 0. A progress fraction taken from the animated value scales the button's height
 * and margins, the container's bottom margin and its corner radius. The same fraction is passed to
 * the fragment's shrinkBottomPadding for the use container and then for the coupon container. When
 * startValue is nonzero, the expiration texts and the confirmation container also fade out.
 */
package app.coupon.transition

import android.animation.ValueAnimator
import android.view.ViewGroup
import li.yapp.sdk.features.coupon.presentation.view.YLCouponDetailFragment

// Every value animates from its start value towards 0; the end values passed in are not used.
class UseContainerExpandListener(
    private val startValue: Int,
    endValue: Int,
    private val buttonLayoutParams: ViewGroup.MarginLayoutParams,
    private val buttonStartHeight: Int,
    buttonEndHeight: Int,
    private val startLeft: Int,
    endLeft: Int,
    private val startRight: Int,
    endRight: Int,
    private val startBottom: Int,
    endBottom: Int,
    private val fragment: YLCouponDetailFragment,
    private val containerLayoutParams: ViewGroup.MarginLayoutParams,
    private val containerBottomOffset: Int,
    containerTopOffset: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedValue = (animation.animatedValue as? Int)?.toFloat() ?: return
        // The fraction runs from 0 at startValue to 1 at 0; for example, a startValue of 120 and a
        // value of 30 give 0.75.
        val delta = (animatedValue - startValue) / (0 - startValue)

        buttonLayoutParams.height = buttonStartHeight + ((0 - buttonStartHeight) * delta).toInt()
        buttonLayoutParams.setMargins(
            startLeft + ((0 - startLeft) * delta).toInt(),
            startValue + ((0 - startValue) * delta).toInt(),
            startRight + ((0 - startRight) * delta).toInt(),
            startBottom + ((0 - startBottom) * delta).toInt()
        )

        fragment.binding.useButton.layoutParams = buttonLayoutParams

        // A startValue of 0 would make delta's denominator zero, so the fades run only when it is
        // nonzero.
        if (startValue != 0) {
            // 有効期限のアニメーション
            fragment.binding.expirationDateLabel.alpha = 1f - delta
            fragment.binding.expirationDate.alpha = 1f - delta

            // ハイドアニメーション
            fragment.binding.confirmationContainer.alpha = if (delta < 0.5f) 1f - delta * 2 else 0f
        }

        // 標準サイズへ戻る動き
        fragment.binding.useContainer.run {
            // Only the bottom margin moves, from containerBottomOffset toward 0; the top and side
            // margins are kept as they are.
            containerLayoutParams.setMargins(
                containerLayoutParams.marginStart,
                containerLayoutParams.topMargin,
                containerLayoutParams.marginEnd,
                containerBottomOffset + ((0 - containerBottomOffset) * delta).toInt()
            )
            this.layoutParams = containerLayoutParams

            fragment.shrinkBottomPadding(this, delta)
            fragment.binding.couponContainer.apply {
                fragment.shrinkBottomPadding(this, delta)
            }
            // The radius is read back from the view on every frame rather than from a stored
            // start, so each step shrinks the current value: 20 becomes 10 at delta 0.5, then 4 at
            // delta 0.6.
            val radius = this.radius
            this.radius = radius + ((0 - radius) * delta).toInt()
        }
    }
}
