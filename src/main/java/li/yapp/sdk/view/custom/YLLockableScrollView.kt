/*
 * Blocks this ScrollView from scrolling by touch while scrollable is false, which is its starting
 * value. While locked it never intercepts, so children still get their touches.
 */
package li.yapp.sdk.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

class YLLockableScrollView : ScrollView {
    var scrollable = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return scrollable && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return when (ev.action) {
            // Refusing the DOWN while locked means the ScrollView does not claim the gesture;
            // later MOVE and other events still reach super.
            MotionEvent.ACTION_DOWN -> {
                return scrollable && super.onTouchEvent(ev)
            }
            MotionEvent.ACTION_MOVE -> {
                super.onTouchEvent(ev)
            }
            else -> {
                super.onTouchEvent(ev)
            }
        }
    }
}
