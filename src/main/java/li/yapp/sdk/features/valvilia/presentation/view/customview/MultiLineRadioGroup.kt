/*
 * Lays out RadioGroup children in rows or columns that wrap, not in a single line. onMeasure
 * measures each child, works out its position into childRects and sizes the group to fit. onLayout
 * then places each child at its stored rectangle, so each layout pass relies on a measure pass
 * over the same children. In HORIZONTAL orientation children flow left to right and wrap to a new
 * row. In VERTICAL orientation they flow top to bottom and wrap to a new column.
 */
package li.yapp.sdk.features.valvilia.presentation.view.customview

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.RadioGroup
import kotlin.math.max
import kotlin.math.min

internal class MultiLineRadioGroup @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
): RadioGroup(context, attrs) {
    /**
     * Keyed by child view, cleared and rebuilt on each measure pass, and read by onLayout.
     */
    private val childRects = mutableMapOf<View, Rect>()
    /**
     * Ignores the passed bounds and takes every position from childRects, in this group's own
     * coordinates with padding already included.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val count = childCount
        if (count > 0) {
            for (i in 0 until count) {
                val child: View = getChildAt(i)
                val rect = childRects[child]!!
                child.layout(rect.left, rect.top, rect.right, rect.bottom)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = MeasureSpec.getSize(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        when (orientation) {
            HORIZONTAL -> {
                width = MeasureSpec.getSize(widthMeasureSpec)
                height = MeasureSpec.getSize(heightMeasureSpec)
                // Right edge a row may reach, in the group's coordinates.
                val maxWidth =
                    MeasureSpec.getSize(widthMeasureSpec) - paddingRight
                // Each child may take up to the content width, with the parent's mode, so no
                // single child is offered more than one row's width.
                var childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
                    maxWidth - paddingLeft,
                    MeasureSpec.getMode(widthMeasureSpec)
                )
                val childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    height - (paddingTop + paddingBottom),
                    MeasureSpec.getMode(heightMeasureSpec)
                )
                var childLeft = paddingLeft
                var childTop = paddingTop
                var lineMaxHeight = 0
                childRects.clear()
                val count = childCount
                if (count > 0) {
                    for (i in 0 until count) {
                        val child: View = getChildAt(i)
                        measureChild(child, childWidthMeasureSpec, childHeightMeasureSpec)
                        lineMaxHeight = max(lineMaxHeight, child.measuredHeight)
                        // Wraps when the child would pass the right edge. For example, width 300
                        // with 10 px padding gives maxWidth 290. Three 100 px children start at x
                        // 10 and 110, and the third would end at 310, so it moves to x 10 on the
                        // next row.
                        if (childLeft + child.measuredWidth > maxWidth) {
                            childLeft = paddingLeft
                            childTop += lineMaxHeight
                            lineMaxHeight = child.measuredHeight
                        }
                        childRects[child] = Rect(
                            childLeft,
                            childTop,
                            childLeft + child.measuredWidth,
                            childTop + child.measuredHeight
                        )
                        childLeft += child.measuredWidth
                    }
                }
                // Bottom of the last row plus bottom padding, which is the height the content
                // needs.
                val heightWithPadding =
                    childTop + lineMaxHeight + paddingBottom
                // EXACTLY keeps the given height. AT_MOST shrinks to the content but never goes
                // past the limit. UNSPECIFIED takes the content height.
                when(MeasureSpec.getMode(heightMeasureSpec)) {
                    MeasureSpec.EXACTLY -> height = height //do nothing
                    MeasureSpec.AT_MOST -> height = min(heightWithPadding, height)
                    MeasureSpec.UNSPECIFIED -> height = heightWithPadding
                }
            }
            VERTICAL -> {
                width = MeasureSpec.getSize(widthMeasureSpec)
                height = MeasureSpec.getSize(heightMeasureSpec)
                // Mirrors the horizontal case with the axes swapped: the bottom edge limits how
                // far a column can grow.
                val maxHeight =
                    MeasureSpec.getSize(heightMeasureSpec) - paddingBottom
                val childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
                    width - (paddingLeft + paddingRight),
                    MeasureSpec.getMode(widthMeasureSpec)
                )
                var childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    maxHeight - paddingTop,
                    MeasureSpec.getMode(heightMeasureSpec)
                )
                var childLeft = paddingLeft
                var childTop = paddingTop
                var lineMaxWidth = 0
                childRects.clear()
                val count = childCount
                if (count > 0) {
                    for (i in 0 until count) {
                        val child: View = getChildAt(i)
                        measureChild(child, childWidthMeasureSpec, childHeightMeasureSpec)
                        lineMaxWidth = max(lineMaxWidth, child.measuredWidth)
                        // Starts a new column to the right, shifted by the widest child counted so
                        // far for the current column, and goes back to the top padding.
                        if (childTop + child.measuredHeight > maxHeight) {
                            childLeft += lineMaxWidth
                            childTop = paddingTop
                            lineMaxWidth = child.measuredWidth
                        }
                        childRects[child] = Rect(
                            childLeft,
                            childTop,
                            childLeft + child.measuredWidth,
                            childTop + child.measuredHeight
                        )
                        childTop += child.measuredHeight
                    }
                }
                // Right edge of the last column plus right padding. The width mode then picks the
                // final width the same way the height is picked for rows.
                val widthWithPadding = childLeft + lineMaxWidth + paddingRight
                when(MeasureSpec.getMode(widthMeasureSpec)) {
                    MeasureSpec.EXACTLY -> width = width //do nothing
                    MeasureSpec.AT_MOST -> width = min(widthWithPadding, width)
                    MeasureSpec.UNSPECIFIED -> width = widthWithPadding
                }
            }
        }
        // Only the wrapping axis depends on the content. The other axis always takes the size from
        // its spec.
        setMeasuredDimension(width, height)
    }
}
