/*
 * Turns single taps on empty RecyclerView space into a callback. The touch listener feeds every
 * event to a gesture detector but intercepts nothing. On tap-up it checks whether any child lies
 * under the finger.
 */
package li.yapp.sdk.core.presentation.extension

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Hears a tap on a RecyclerView's background, where no item is.
 */
fun interface OnBackgroundClickListener {
    fun onBackgroundClick()
}

/**
 * The item-touch listener that finds background taps for one [OnBackgroundClickListener]; two
 * of them are equal when they serve the same listener, so it can be removed again by the listener.
 */
internal class BackgroundClickTouchListener(
    recyclerView: RecyclerView,
    private val listener: OnBackgroundClickListener,
) : RecyclerView.OnItemTouchListener {

    private val gestureDetector = GestureDetector(recyclerView.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // findChildViewUnder tests item bounds at the tap point, so a tap in padding or in a
            // gap between items counts as background.
            if (recyclerView.findChildViewUnder(e.x, e.y) == null) {
                listener.onBackgroundClick()
            }
            return false
        }
    })

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(e)
        // Never intercepts, so item clicks and scrolling still reach the children; the detector
        // only watches.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    override fun equals(other: Any?): Boolean =
        other is BackgroundClickTouchListener && other.listener == listener

    /**
     * The hash follows the listener, matching equals, so equal instances also hash alike.
     */
    override fun hashCode(): Int = listener.hashCode()
}
