/*
 * Adds an item decoration that reserves space after each item and paints the divider into that
 * space. getItemOffsets reserves it on the right for horizontal LinearLayoutManager lists and at
 * the bottom for all others. onDraw then fills the same strip with the drawable. Both use
 * hasDivider, so the reserved space and the painted strips always match.
 */
package li.yapp.sdk.view.binding

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts a divider of the given size between the items of a list laid out by a
 * LinearLayoutManager, drawn with the drawable or else the colour; with showLastDivider the last
 * item gets one too.
 */
fun RecyclerView.setDivider(
    @ColorInt color: Int,
    @Px size: Int,
    drawable: Drawable?,
    showLastDivider: Boolean
) {
    // When no drawable is given, a ColorDrawable of the colour is used, so the decoration always
    // has something to draw. Each call adds one more decoration, so calling it twice doubles the
    // dividers.
    addItemDecoration(DividerDecoration(drawable ?: ColorDrawable(color), size, showLastDivider))
}

private class DividerDecoration(
    private val drawable: Drawable,
    private val size: Int,
    private val showLastDivider: Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * A layout manager that is not a LinearLayoutManager, such as a grid subclass or none at all,
     * counts as vertical here unless it reports HORIZONTAL.
     */
    private fun isHorizontal(parent: RecyclerView): Boolean =
        (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL

    /**
     * Example with five items and showLastDivider false: positions 0 to 3 get a divider and
     * position 4 does not. With showLastDivider true all five do.
     */
    private fun hasDivider(parent: RecyclerView, view: View): Boolean {
        val position = parent.getChildAdapterPosition(view)
        // A view being removed or not yet bound has no adapter position and gets neither space nor
        // divider.
        if (position == RecyclerView.NO_POSITION) return false
        // With no adapter the item count is taken as 0, so only showLastDivider can give a
        // divider.
        return showLastDivider || position < (parent.adapter?.itemCount ?: 0) - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!hasDivider(parent, view)) return
        // Only one side of outRect is set, so the other offsets stay as RecyclerView passed them
        // in.
        if (isHorizontal(parent)) outRect.right = size else outRect.bottom = size
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val horizontal = isHorizontal(parent)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(parent, child)) continue
            if (horizontal) {
                // The strip spans the child's height, starting at its right edge and running size
                // pixels wide, inside the space reserved by getItemOffsets.
                drawable.setBounds(child.right, child.top, child.right + size, child.bottom)
            } else {
                // The strip spans the child's width, starting at its bottom edge and running size
                // pixels tall.
                drawable.setBounds(child.left, child.bottom, child.right, child.bottom + size)
            }
            drawable.draw(canvas)
        }
    }
}
