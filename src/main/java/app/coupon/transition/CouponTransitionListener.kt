/*
 * Animator update listener that interpolates a coupon panel's margins and its title and subtitle
 * padding and text size between start and end values, then opens the coupon detail screen. On each
 * frame it turns the animator's Float value into an interpolation factor. It sets layout params
 * and view properties directly on the given views. needsTransition is a shared mutable flag: the
 * listener clears it after navigating, so once cleared, the detail screen opens only after the
 * owner sets it to true again.
 */
package app.coupon.transition

import android.animation.ValueAnimator
import android.util.Pair
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlin.jvm.internal.Ref
import li.yapp.sdk.R
import li.yapp.sdk.features.coupon.domain.YLCouponCell
import li.yapp.sdk.features.coupon.presentation.view.YLCouponFragment

class CouponTransitionListener(
        defaultMargin: Float,
        val layoutParams: ViewGroup.MarginLayoutParams,
        val marginStart: Int,
        val marginStartDistance: Int,
        val marginEnd: Int,
        val marginBottom: Int,
        val marginBottomDistance: Int,
        val panel: View,
        val titleStartPadding: Int,
        val titleEndPadding: Int,
        val title: TextView,
        val titleStartTextSize: Int,
        val titleEndTextSize: Int,
        val subtitleStartLeft: Int,
        val subtitleEndLeft: Int,
        val subtitleStartTop: Int,
        val subtitleEndTop: Int,
        val subtitleStartRight: Int,
        val subtitleEndRight: Int,
        val subtitleStartBottom: Int,
        val subtitleEndBottom: Int,
        val subtitle: TextView,
        val subtitleStartTextSize: Float,
        val subtitleEndTextSize: Float,
        val needsTransition: Ref.BooleanRef,
        val fragment: YLCouponFragment,
        val cell: YLCouponCell): ValueAnimator.AnimatorUpdateListener {


    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Dividing by 0.01 scales the value by 100, so an animated value of 0.008 gives a factor
        // of 0.8. A non-Float value returns early and leaves the views unchanged.
        val animatedFraction = (animation.animatedValue as? Float)?.div(0.01f) ?: return

        // The shift is distance × 0.01 × factor; a distance of 200 at factor 0.5 adds 1 pixel.
        layoutParams.marginStart = (marginStart + (marginStartDistance * 0.01f * animatedFraction).toInt())
        layoutParams.marginEnd = (marginEnd + (marginStartDistance * 0.01f * animatedFraction).toInt())
        // The bottom margin uses twice the factor, so it moves twice as far as the horizontal
        // margins for the same distance.
        layoutParams.bottomMargin = (marginBottom + (marginBottomDistance * 0.01f * animatedFraction * 2).toInt())
        // The params object is reassigned to the panel so the changed margins are applied to the
        // view.
        panel.layoutParams = layoutParams

        // One interpolated value is used for all four title sides; start 8, end 24 and factor 0.5
        // give 16.
        val commonPadding = ((titleEndPadding - titleStartPadding) * animatedFraction + titleStartPadding).toInt()
        title.setPadding(commonPadding,commonPadding,commonPadding,commonPadding)
        // Sizes are passed in pixels, so the start and end text sizes must be pixel values.
        title.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                (titleStartTextSize + (titleEndTextSize - titleStartTextSize) * animatedFraction))

        // Each subtitle side is interpolated on its own and truncated toward zero by toInt.
        subtitle.setPadding(
                ((subtitleEndLeft - subtitleStartLeft) * animatedFraction + subtitleStartLeft).toInt(),
                ((subtitleEndTop - subtitleStartTop) * animatedFraction + subtitleStartTop).toInt(),
                ((subtitleEndRight - subtitleStartRight) * animatedFraction + subtitleStartRight).toInt(),
                ((subtitleEndBottom - subtitleStartBottom) * animatedFraction + subtitleStartBottom).toInt()
        )
        subtitle.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                (subtitleStartTextSize + (subtitleEndTextSize - subtitleStartTextSize) * animatedFraction))

        // 80%を超えたら一度だけ詳細画面へ遷移する
        if (animatedFraction > 0.8f && needsTransition.element) {
            // This local title shadows the constructor's title. The views are looked up inside the
            // panel to serve as shared elements.
            val image = panel.findViewById<View>(R.id.image)
            val imageTitleContainer = panel.findViewById<View>(R.id.image_title_container)
            val title = panel.findViewById<View>(R.id.title)
            // Each view is paired with a transition name string, which the detail screen can
            // match.
            fragment.showCouponDetail(cell, *arrayOf(
                    Pair.create(panel, fragment.getString(R.string.element_coupon_container)),
                    Pair.create(image, fragment.getString(R.string.element_coupon_image)),
                    Pair.create(imageTitleContainer, fragment.getString(R.string.element_coupon_image_no_image)),
                    Pair.create(title, fragment.getString(R.string.element_coupon_title))
            ))
            // Clearing the shared flag keeps later frames above 0.8 from opening the detail screen
            // again.
            needsTransition.element = false
        }
    }
}
