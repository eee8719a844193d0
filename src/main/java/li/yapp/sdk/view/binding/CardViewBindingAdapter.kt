/*
 * CardView binding adapters. One sets the corner radius as a percentage through a pre-draw
 * listener kept in a view tag; the other sets the elevation in dp.
 */
package li.yapp.sdk.view.binding

import android.util.TypedValue
import android.view.ViewTreeObserver
import androidx.cardview.widget.CardView
import androidx.databinding.BindingAdapter
import app.view.CardRadiusPreDrawListener
import li.yapp.sdk.R

@BindingAdapter("card_corner_radius_percent")
fun CardView.setCardCornerRadiusPercent(cornerRadiusPercent: Float) {
    // Drops the listener left by the previous binding first, so rebinding never stacks listeners;
    // the tag is what lets the next call find it.
    val listener = getTag(R.id.cardViewCardCornerRadiusPercentOnPreDrawListener) as? ViewTreeObserver.OnPreDrawListener
    viewTreeObserver.removeOnPreDrawListener(listener)
    setTag(R.id.cardViewCardCornerRadiusPercentOnPreDrawListener, null)

    if (cornerRadiusPercent > 0) {
        CardRadiusPreDrawListener(cardView = this, cornerCornerRadiusRatio = cornerRadiusPercent).let {
            viewTreeObserver.addOnPreDrawListener(it)
            setTag(R.id.cardViewCardCornerRadiusPercentOnPreDrawListener, it)
        }
    } else {
        radius = 0f
    }
}

@BindingAdapter("app:cardElevationDp")
fun CardView.setCardElevationDp(elevation: Float?){
    elevation?.let {
        // Converts dp to pixels, e.g. 4 at density 2.0 gives 8px; a null value leaves the
        // elevation unchanged.
        cardElevation = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, elevation, resources.displayMetrics)
    }
}
