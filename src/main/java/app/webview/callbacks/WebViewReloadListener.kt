/*
 * Pull-to-refresh reloads the web view, and canChildScrollUp reports whether the page can still
 * scroll up, so refresh starts only at its top.
 */
package app.webview.callbacks

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import li.yapp.sdk.view.custom.YLSwipeRefreshWebView

internal class WebViewReloadListener(
    private val webView: YLSwipeRefreshWebView,
    // 未使用
    index: Int
): SwipeRefreshLayout.OnRefreshListener, SwipeRefreshLayout.OnChildScrollUpCallback {
    override fun onRefresh() {
        webView.reload()
    }

    override fun canChildScrollUp(parent: SwipeRefreshLayout, child: View?): Boolean {
        return webView.canScrollVertically(-1)
    }
}
