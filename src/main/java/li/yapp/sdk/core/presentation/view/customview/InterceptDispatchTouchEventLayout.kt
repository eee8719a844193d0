/*
 * Lets one touch listener see each touch event before this frame layout dispatches it; a true
 * result consumes the event, so neither children nor the layout itself receive it.
 */
package li.yapp.sdk.core.presentation.view.customview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

class InterceptDispatchTouchEventLayout : FrameLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var touchListener: View.OnTouchListener? = null

    override fun setOnTouchListener(onTouchListener: View.OnTouchListener?) {
        // Kept here rather than passed to the superclass, so the listener runs only from
        // dispatchTouchEvent.
        touchListener = onTouchListener
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return if (touchListener?.onTouch(this, ev) == true) {
            true
        } else {
            super.dispatchTouchEvent(ev)
        }
    }
}
