/*
 * A web detail fragment for point card login. It installs a web view client that intercepts URLs
 * whose path contains "pointcard2". While its view exists, it listens to YLDefaultManager value
 * updates and closes the activity with RESULT_OK once the external member ID is updated.
 */
package li.yapp.sdk.features.point2.presentation.view

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import li.yapp.sdk.config.YLDefaultManager
import li.yapp.sdk.config.YLDefaultManager.Item
import li.yapp.sdk.config.YLDefaultManager.ValueUpdateListener
import li.yapp.sdk.core.data.WebFormAutoCompleteRepository
import li.yapp.sdk.fragment.webview.YLCustomDetailFragment
import li.yapp.sdk.model.gson.fragmented.YLCustomDetailJSON

internal class YLPointCardLoginFragment: YLCustomDetailFragment() {
    class MyWebViewClient(
        fragment: YLPointCardLoginFragment,
        webFormAutoCompleteRepository: WebFormAutoCompleteRepository?,
        feed: YLCustomDetailJSON.Feed,
    ): YLCustomDetailFragment.MyWebViewClient(fragment, webFormAutoCompleteRepository, feed) {
        /**
         * A path containing pointcard2 returns true without consulting the base client. Other
         * URLs, or a null uri or path, defer to the base rule.
         */
        override fun _shouldOverrideUrlLoading(view: WebView, uri: Uri?): Boolean {
            return uri?.path?.contains("pointcard2") == true || super._shouldOverrideUrlLoading(view, uri)
        }
    }

    private val onMemberIdListener = object : ValueUpdateListener {
        override fun onValueUpdate(item: Item, value: String?) {
            // Any update to ExternalMemberId ends the login, even a null value. Updates to other
            // items are ignored.
            if (item == Item.ExternalMemberId) {
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
        }
    }

    /**
     * This removal pairs with the add in onViewCreated, so the shared manager keeps no listener
     * after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        YLDefaultManager.getInstance(requireContext()).valueUpdateListeners.remove(onMemberIdListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        YLDefaultManager.getInstance(requireContext()).valueUpdateListeners.add(onMemberIdListener)
    }

    override fun setWebViewClient(webFormAutoCompleteRepository: WebFormAutoCompleteRepository?) {
        // Replaces the base client so the pointcard2 rule applies to this web view.
        webView?.webViewClient = MyWebViewClient(this, webFormAutoCompleteRepository, feed)
    }

}
