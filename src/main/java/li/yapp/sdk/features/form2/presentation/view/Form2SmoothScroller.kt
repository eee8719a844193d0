/*
 * A LinearSmoothScroller for the form's input list. It moves at half the default speed and snaps
 * its target to the top. It then posts the given action on the fragment's list view instead of
 * running it inline.
 */
package li.yapp.sdk.features.form2.presentation.view

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Scrolls the input page list at half speed to put the target item at the top, and runs [onStop]
 * 100 ms after the scroll stops.
 */
class Form2SmoothScroller(
    private val fragment: Form2InputPageFragment,
    private val onStop: () -> Unit,
    context: Context?
) : LinearSmoothScroller(context) {

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // Doubling the time per pixel halves the scroll speed.
        return super.calculateSpeedPerPixel(displayMetrics) * 2
    }

    /**
     * If the fragment's recyclerView is null at this point, nothing is posted and the action never
     * runs.
     */
    override fun onStop() {
        super.onStop()
        // The action runs 100 ms after the scroll stops, not when it stops.
        fragment.recyclerView?.postDelayed(onStop, 100)
    }

    override fun getVerticalSnapPreference(): Int {
        // Aligns the target item with the top of the list.
        return SNAP_TO_START
    }
}
