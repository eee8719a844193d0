/*
 * Keeps a public flag that is raised whenever the WebView reports an over-scroll and lowered when
 * a finger lifts, so other code can check it during a touch.
 */
package li.yapp.sdk.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView

/**
 * Webview for SwipeRefresh
 */
internal class YLSwipeRefreshWebView : WebView {

    var enableSwipeRefresh = false

    constructor(context: Context): super(context)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):
            super(context, attrs, defStyleAttr)

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)

        // Raised whatever clampedX and clampedY say, so any reported over-scroll counts, not only
        // one at an edge.
        enableSwipeRefresh = true
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP) {
            enableSwipeRefresh = false
        }

        return super.onTouchEvent(event)
    }
}
