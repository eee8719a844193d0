/*
 * Before each draw, resizes a card's corner radius to a fixed ratio of its shorter side, so the
 * rounding follows size changes.
 */
package app.view

import android.view.ViewTreeObserver
import androidx.cardview.widget.CardView
import kotlin.math.min

internal class CardRadiusPreDrawListener(
        private val cardView: CardView,
        private val cornerCornerRadiusRatio: Float
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        // A ratio of 0.5 on a 200×100 card gives a 50 px radius, making its short ends fully
        // round.
        val radius = cornerCornerRadiusRatio * min(cardView.width, cardView.height)
        if (cardView.radius != radius) {
            cardView.radius = radius
        }
        return true
    }
}
