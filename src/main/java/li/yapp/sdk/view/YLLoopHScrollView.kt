/*
 * Wraps the child's horizontal scroll into the range from 0 up to the child's measured width. When
 * the view reaches past the child's end, it draws a second copy one width further on and shifts
 * touches on that copy back onto the real child. All three behaviours apply only when isScrollable
 * is set.
 */
package li.yapp.sdk.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

/**
 * The strip of the scroll menu's tabs under the navigation bar. It shows one child (the tabs) and
 * scrolls it horizontally as the pager moves; past the end of the tabs their start is drawn again,
 * so the strip goes round like the pager. When the tabs fit the screen it does not scroll.
 */
class YLLoopHScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private var isScrollable = false

    private val contentWidth: Int
        get() = if (childCount > 0) getChildAt(0).measuredWidth else 0

    /** Shows [view] (with [params]) as the strip's only child; [scrollable] when it is wider than the screen. */
    fun setChildViewGroup(view: ViewGroup, params: LinearLayout.LayoutParams, scrollable: Boolean) {
        // The view is detached from any earlier parent before addView, because addView throws when
        // the view still has one.
        removeAllViews()
        (view.parent as? ViewGroup)?.removeView(view)
        isScrollable = scrollable
        addView(view, params)
        resizing()
    }

    /** Measures the child again (e.g. after its icons loaded) and keeps the scroll within it. */
    fun resizing() {
        requestLayout()
        // Posted rather than run now, because contentWidth still holds the old measurement until
        // the requested layout happens.
        post { scrollTo(scrollX, scrollY) }
    }

    override fun measureChildWithMargins(
        child: android.view.View,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int,
    ) {
        // The tabs keep their own width, however wide the screen is.
        val lp = child.layoutParams as MarginLayoutParams
        val childWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        val childHeightSpec = getChildMeasureSpec(
            parentHeightMeasureSpec,
            paddingTop + paddingBottom + lp.topMargin + lp.bottomMargin + heightUsed,
            lp.height
        )
        child.measure(childWidthSpec, childHeightSpec)
    }

    override fun scrollTo(x: Int, y: Int) {
        val width = contentWidth
        // Wraps in both directions: with a width of 1500, x = 1700 gives 200 and x = -200 gives
        // 1300. scrollBy also ends up here.
        val loopedX = when {
            !isScrollable || width == 0 -> 0
            else -> ((x % width) + width) % width
        }
        super.scrollTo(loopedX, y)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val width = contentWidth
        // What shows past the end of the tabs is their start, drawn again one strip further on.
        if (isScrollable && width > 0 && scrollX + getWidth() > width) {
            canvas.save()
            canvas.translate(width.toFloat(), 0f)
            // For example, with width 1500, a view 1080 wide and scrollX 1300, the copy covers
            // 1500 to 3000, so the last 880 pixels on screen show the start of the tabs.
            drawChild(canvas, getChildAt(0), drawingTime)
            canvas.restore()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val width = contentWidth
        // A touch on the repeated start goes to the tab drawn there.
        if (isScrollable && width > 0 && ev.x + scrollX >= width) {
            // With scrollX 1300, a touch at x 400 lands at 1700. After the shift it sits at -1100,
            // and once the scroll is added it reaches the child at 200.
            ev.offsetLocation(-width.toFloat(), 0f)
        }
        return super.dispatchTouchEvent(ev)
    }
}
