/*
 * Handles a click on an SSL error prompt: action 0 lets the page load proceed, and any other value
 * cancels it. In both cases the client's showSslErrorDialog is then called with the error.
 */
package app.webview.callbacks

import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler
import li.yapp.sdk.fragment.webview.YLCustomDetailFragment

class SslErrorClickListener(
    private val handler: SslErrorHandler,
    private val client: YLCustomDetailFragment.BaseWebViewClient,
    private val error: SslError,
    private val action: Int  // 0: PROCEED, 1: CANCEL
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(action){
            0 -> {
                handler.proceed()
                client.showSslErrorDialog(error)
            }
            else -> {
                handler.cancel()
                client.showSslErrorDialog(error)
            }
        }
    }

}
