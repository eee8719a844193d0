/*
 * A ViewPager whose swiping can be turned off through scrollable, and whose page animation can be
 * given a fixed length by the scrollDuration attribute. The attribute constructor swaps in a
 * FixedSpeedScroller by reflection; if that fails, the stock animation remains.
 */
package li.yapp.sdk.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.LinearInterpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager
import li.yapp.sdk.R

class YLLockableViewPager : ViewPager {

    companion object

    var scrollable = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.YLLockableViewPager, 0, 0)
        try {
            // A value of 0 or less, including a missing attribute, keeps the default animation;
            // the one-argument constructor never reads the attribute.
            val scrollDuration = a.getInteger(R.styleable.YLLockableViewPager_scrollDuration, 0)
            if (scrollDuration > 0) {
                settingScroller(scrollDuration)
            }
        } finally {
            a.recycle()
        }
    }

    private fun settingScroller(duration: Int) {
        try {
            // The ViewPager field named t is replaced by reflection; any exception leaves it
            // unchanged.
            val mScroller = ViewPager::class.java.getDeclaredField("t")
            mScroller.isAccessible = true
            val scroller = FixedSpeedScroller(context, duration)
            mScroller.set(this, scroller)
        } catch (e: Throwable) {
            // 失敗時はデフォルトのScrollerのまま
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return scrollable && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return scrollable && super.onTouchEvent(ev)
    }

    /**
     * Runs every scroll with a linear interpolator over fixedDuration milliseconds and ignores any
     * duration passed in; with scrollDuration 400, every startScroll call lasts 400 ms.
     */
    internal class FixedSpeedScroller : Scroller {
        private val fixedDuration: Int
        constructor(context: Context, fixedDuration: Int) : super(context, LinearInterpolator()) {
            this.fixedDuration = fixedDuration
        }

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
            super.startScroll(startX, startY, dx, dy, fixedDuration)
        }

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, fixedDuration)
        }
    }
}
