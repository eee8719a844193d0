/*
 * Animates a view's margins linearly from (startX, startY) to (endX, endY) by rewriting its layout
 * params on every frame, and reverse builds the mirrored animation with the same duration.
 */
package li.yapp.sdk.core.presentation.animation

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * Marginを変更するアニメーションクラス
 */
class MarginAnimation(
    private val view: View,
    private val startX: Int,
    private val endX: Int,
    private val startY: Int,
    private val endY: Int,
) : Animation() {

    override fun willChangeBounds(): Boolean = true

    public override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        // Linear interpolation truncated to Int, e.g. startX 0, endX 100 at interpolatedTime 0.25
        // gives 25.
        val nowX = ((endX - startX) * interpolatedTime + startX).toInt()
        val nowY = ((endY - startY) * interpolatedTime + startY).toInt()

        // Throws ClassCastException unless the view's params are MarginLayoutParams.
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        // Right and bottom are the negatives of left and top, so each axis's margin sum stays
        // zero.
        lp.setMargins(nowX, nowY, -nowX, -nowY)
        view.layoutParams = lp
        view.requestLayout()
    }

    fun reverse(): MarginAnimation {
        return MarginAnimation(view, endX, startX, endY, startY).apply {
            duration = this@MarginAnimation.duration
        }
    }
}
