/*
 * Lets data binding expressions set a ConstraintLayout child's gone end margin, percent width and
 * vertical bias on any View. Each adapter edits the params only when the view already has
 * ConstraintLayout params; otherwise the value is dropped silently.
 */
package li.yapp.sdk.view.binding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter

@BindingAdapter(value = ["app:layout_goneMarginEnd"])
fun View.setLayoutGoneMarginEnd(value : Int) {
    if(layoutParams is ConstraintLayout.LayoutParams) {
        (layoutParams as ConstraintLayout.LayoutParams).run {
            this.goneEndMargin = value
            // Writing the edited params back goes through setLayoutParams, which requests a layout
            // so the new value is applied.
            layoutParams = this
        }
    }
}

@BindingAdapter(value = ["app:layout_constraintWidth_percent"])
fun View.setLayoutConstraintWidthPercent(value : Float) {
    if(layoutParams is ConstraintLayout.LayoutParams) {
        (layoutParams as ConstraintLayout.LayoutParams).run {
            this.matchConstraintPercentWidth = value
            layoutParams = this
        }
    }
}

@BindingAdapter(value = ["app:layout_constraintVertical_bias"])
fun View.setLayoutConstraintVerticalBias(value : Float) {
    if(layoutParams is ConstraintLayout.LayoutParams) {
        (layoutParams as ConstraintLayout.LayoutParams).run {
            this.verticalBias = value
            layoutParams = this
        }
    }
}
