/*
 * Lays out children left to right in rows, starting a new row when the next child would pass the
 * content width, and uses minMargin both as the gap between children and as the gap between rows.
 * onMeasure measures each visible child and runs the wrap arithmetic to get the total height.
 * onLayout repeats the same arithmetic on the stored measured sizes to place the children, so both
 * loops must change together. GONE children take no space.
 */
package li.yapp.sdk.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import li.yapp.sdk.R

/**
 * 履歴表示のためのViewGroup
 *
 */
class YLHistoryLayout : ViewGroup {
    /**
     * Item間の最小の余白
     */
    private var minMargin = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.YLHistoryLayout, 0, 0)
        try {
            // The gap comes from the minMargin attribute and defaults to 0; the one-argument
            // constructor never reads it, so there the gap stays 0.
            this.minMargin = a.getDimensionPixelSize(R.styleable.YLHistoryLayout_minMargin, 0)
        } finally {
            a.recycle()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        var xpos = 0
        var ypos = 0
        var maxHeight = 0

        val width = (right - left) - paddingStart - paddingEnd

        val cc = childCount
        if (cc > 0) {
            var i = 0
            do {
                val child = getChildAt(i)
                if (child.visibility != View.GONE) {

                    val childWidth = child.measuredWidth
                    val childHeight = child.measuredHeight

                    // The wrap test ignores the trailing gap. With content width 200, child widths
                    // of 80 and minMargin 10, the second child ends at 170 and fits, while the
                    // third would end at 260 and wraps. A child wider than the content width wraps
                    // even at xpos 0, so as the first child it starts minMargin below the top.
                    if (xpos + childWidth > width) {
                        xpos = 0
                        // The row advance uses maxHeight, the tallest child of the previous
                        // row. For example, rows of 40 and 30 with minMargin 8 put the second
                        // row at y = 48.
                        ypos += maxHeight + this.minMargin
                        maxHeight = childHeight
                    }

                    if (childHeight > maxHeight) {
                        maxHeight = childHeight
                    }

                    val nextXPos = xpos + childWidth
                    val nextYPos = ypos + childHeight

                    // 指定した座標に子ビューを配置
                    child.layout(paddingLeft + xpos, paddingTop + ypos,
                            paddingLeft + nextXPos, paddingTop + nextYPos)

                    // 次の子ビューの位置のためにxposをインクリメントする
                    xpos += childWidth + this.minMargin
                }
            } while (++i < cc)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        var xpos = 0
        var ypos = 0
        var maxHeight = 0

        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        val width = widthSize - paddingStart - paddingEnd

        val cc = childCount
        if (cc > 0) {
            var i = 0
            do {
                val child = getChildAt(i)
                if (child.visibility != View.GONE) {

                    // Children are measured against this view's own specs with no padding
                    // subtracted, so a MATCH_PARENT child gets the full spec size.
                    child.measure(
                            ViewGroup.getChildMeasureSpec(widthMeasureSpec, 0, child.layoutParams.width),
                            ViewGroup.getChildMeasureSpec(heightMeasureSpec, 0, child.layoutParams.height)
                    )

                    val childWidth = child.measuredWidth
                    val childHeight = child.measuredHeight

                    // As in onLayout, maxHeight is reset to childHeight when a new row starts.
                    if (xpos + childWidth > width) {
                        xpos = 0
                        ypos += maxHeight + this.minMargin
                        maxHeight = childHeight
                    }

                    if (childHeight > maxHeight) {
                        maxHeight = childHeight
                    }

                    // 次の子ビューの位置のためにxposをインクリメントする
                    xpos += childWidth + this.minMargin
                }

            } while (++i < cc)
        }

        val desiredWidth = widthSize
        // Height is the top of the last row plus that row's tallest child plus vertical padding,
        // and it is not clamped to heightMeasureSpec; width always takes the spec size.
        val desiredHeight = ypos + maxHeight + paddingTop + paddingBottom

        this.setMeasuredDimension(desiredWidth, desiredHeight)
    }
}
