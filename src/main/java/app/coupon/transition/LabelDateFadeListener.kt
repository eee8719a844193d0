/*
 * Slides the expiration label and date vertically and fades them on each frame of an integer
 * ValueAnimator, placing each view at the animated value plus its own fixed offset.
 */
package app.coupon.transition

import android.animation.ValueAnimator
import android.view.ViewGroup
import li.yapp.sdk.features.coupon.presentation.view.YLCouponDetailFragment

class LabelDateFadeListener(
    private val offset: Float,
    private val labelLayoutParams: ViewGroup.MarginLayoutParams,
    private val labelTopOffset: Int,
    private val dateLayoutParams: ViewGroup.MarginLayoutParams,
    private val dateTopOffset: Int,
    private val fragment: YLCouponDetailFragment,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedValue = (animation.animatedValue as? Int)?.toFloat() ?: return
        // The alpha is 0 when the value equals offset and 1 when it reaches 0; for example, offset
        // -40 and value -20 give 0.5.
        val alpha = (animatedValue - offset.toInt()) / -offset

        with(labelLayoutParams) {
            topMargin = animatedValue.toInt() + labelTopOffset
            fragment.binding.expirationUsedLabel.layoutParams = this
            fragment.binding.expirationUsedLabel.alpha = alpha
        }
        with(dateLayoutParams) {
            topMargin = animatedValue.toInt() + dateTopOffset
            fragment.binding.expirationUsedDate.layoutParams = this
            fragment.binding.expirationUsedDate.alpha = alpha
        }
    }
}
