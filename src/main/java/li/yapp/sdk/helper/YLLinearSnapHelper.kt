/*
 * Changes LinearSnapHelper for horizontal lists only: findSnapView picks the child whose start
 * edge is nearest the start padding, and calculateDistanceToFinalSnap gives the scroll that brings
 * that edge there. Vertical lists keep the parent's choice of view and get a zero distance.
 */
package li.yapp.sdk.helper

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps a horizontal carousel so that a cell's start lines up with the list's start (a plain
 * LinearSnapHelper centres it).
 */
class YLLinearSnapHelper : LinearSnapHelper() {

    private var horizontalHelper: OrientationHelper? = null

    /**
     * The cached helper is reused while the layout manager stays the same and rebuilt when a
     * different one is passed.
     */
    private fun helper(layoutManager: RecyclerView.LayoutManager): OrientationHelper =
        horizontalHelper?.takeIf { it.layoutManager === layoutManager }
            ?: OrientationHelper.createHorizontalHelper(layoutManager).also { horizontalHelper = it }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            val helper = helper(layoutManager)
            // For example, a child that starts at 40 px with 16 px of start padding gives 24,
            // scrolling it back to the padding; a negative value scrolls the other way.
            out[0] = helper.getDecoratedStart(targetView) - helper.startAfterPadding
        }
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        if (!layoutManager.canScrollHorizontally()) {
            return super.findSnapView(layoutManager)
        }
        val helper = helper(layoutManager)
        val start = helper.startAfterPadding
        var closest: View? = null
        var closestDistance = Int.MAX_VALUE
        for (i in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(i) ?: continue
            val distance = Math.abs(helper.getDecoratedStart(child) - start)
            // The strict < keeps the first of two equally near children; with no children the
            // result is null.
            if (distance < closestDistance) {
                closestDistance = distance
                closest = child
            }
        }
        return closest
    }
}
