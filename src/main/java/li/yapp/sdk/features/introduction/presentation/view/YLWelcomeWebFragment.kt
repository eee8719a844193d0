/*
 * Shows introduction pages as web content inside the welcome activity. The link list arrives as
 * JSON in the fragment arguments, and updating the web view loads the first link; an empty list
 * advances straight to the next screen. A custom client keeps an index into the list and treats
 * "native" scheme URLs as commands. Such a URL records the current page through WelcomeUseCase,
 * then loads the next link, runs a close or registration action, redirects to a path, or advances
 * the activity. Other URLs go through the router, and routing errors appear in a snackbar.
 */
package li.yapp.sdk.features.introduction.presentation.view

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import com.google.gson.reflect.TypeToken
import li.yapp.sdk.analytics.YLAnalytics
import li.yapp.sdk.config.YLRouter
import li.yapp.sdk.config.YLRouterRedirectResult
import li.yapp.sdk.core.presentation.extension.makeSnackbar
import li.yapp.sdk.features.introduction.domain.usecase.WelcomeUseCase
import li.yapp.sdk.fragment.webview.YLCustomDetailFragment
import li.yapp.sdk.model.YLRedirectConfig
import li.yapp.sdk.model.gson.YLLink
import li.yapp.sdk.util.YLGsonUtil
import li.yapp.sdk.util.YLUri

class YLWelcomeWebFragment : YLCustomDetailFragment() {
    /**
     * Parsed on first access, so the arguments from createInstance must be set by then;
     * requireArguments throws otherwise.
     */
    private val linksLazy = lazy { YLGsonUtil.gson().fromJson<List<YLLink>>(requireArguments().getString(LINKS), object : TypeToken<List<YLLink>>() {}.type) }

    private val links: List<YLLink>
        get() = linksLazy.value

    companion object {
        private const val LINKS = "pageLinks"

        fun createInstance(links: List<YLLink>): YLWelcomeWebFragment {
            return YLWelcomeWebFragment().apply {
                arguments = Bundle().apply {
                    putString(LINKS, YLGsonUtil.gson().toJson(links))
                }
            }
        }
    }

    /**
     * False when the host is not a YLWelcomeActivity. It is read when MyWebViewClient is
     * constructed in updateWebview.
     */
    private val alreadyMainActivityLazy = lazy { (activity as? YLWelcomeActivity)?.alreadyMainActivityLaunched ?: false }
    val welcomeUseCase = WelcomeUseCase()

    override fun setupWebView(webView: WebView) {
        super.setupWebView(webView)
        // Removes any key listener, including one the base setup may have installed.
        webView.setOnKeyListener(null)
    }

    override fun updateWebview() {
        if (links.isNotEmpty()) {
            // A missing web view leaves the page unloaded and the flow where it is.
            val target = webView ?: return
            // Each update creates a fresh client, so linkIndex restarts at 0, matching the
            // links[0] being loaded.
            target.webViewClient = MyWebViewClient()

            val uri = links[0]._href
            loadUrl(
                context = requireContext(),
                target = target,
                url = uri,
                headers = getExtraHeaders(requireContext(), uri)
            )
            isAutoReloading = false
        } else {
            (activity as? YLWelcomeActivity)?.moveNextScreen()
        }
    }

    inner class MyWebViewClient : YLCustomDetailFragment.BaseWebViewClient(
        fragment = this@YLWelcomeWebFragment,
        eventCallback = null,
        alreadyMainActivityLaunched = alreadyMainActivityLazy.value
    ) {
        /**
         * Index of the page now shown. It only grows and can pass the end of links, which the size
         * checks below allow for.
         */
        private var linkIndex = 0

        /**
         * Returns to the main activity instead of calling the activity's finish, which would only
         * advance the flow.
         */
        override fun finish() {
            (this@YLWelcomeWebFragment.activity as? YLWelcomeActivity)?.returnToMainActivity()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if (url != null) {
                this@YLWelcomeWebFragment.activity?.let {
                    YLAnalytics.sendScreenTrackingForIntroduction(it, url)
                }
            }
        }

        override fun overrideUrlLoading(context: Context, webView: WebView, uri: Uri): Boolean {
            val originUri = uri.toString()
            val scheme: String? = uri.scheme
            val path: String? = uri.path

            // "native" links mark the current page as loaded and move on to the next one
            if (scheme == "native") {
                // With two links: the first native URL records links[0] and sets linkIndex to 1,
                // then with no path loads links[1]. The second records links[1] and sets linkIndex
                // to 2; with no next link left, the router action decides.
                if (links.size > linkIndex) {
                    welcomeUseCase.addLoadedLink(context, links[linkIndex]._href)
                }
                linkIndex++
                val nextLink = if (links.size > linkIndex) links[linkIndex] else null
                // A URL with a path always goes to the router, even when a next link remains.
                if (path == null && nextLink != null) {
                    webView.loadUrl(nextLink._href, getExtraHeaders(context, nextLink._href))
                } else {
                    when (YLRouter.getAction(context, uri.toString())) {
                        YLRouter.Action.CLOSE -> {
                            finish()
                        }
                        YLRouter.Action.REGISTRATION_OK -> {
                            registrationOk(context)
                        }
                        else -> {
                            // A non-empty path is redirected as a fake entry, and its URI becomes
                            // the main activity's intent data. A bare native URL with no next page
                            // simply advances the activity.
                            if (path != null && path.isNotEmpty()) {
                                if (path.isNotEmpty()) {
                                    YLRedirectConfig.from(this@YLWelcomeWebFragment)
                                        .fakeEntry(uri.toString())
                                        .redirect()
                                }
                                (this@YLWelcomeWebFragment.activity as? YLWelcomeActivity)?.returnToMainActivity(uri)
                            } else {
                                (this@YLWelcomeWebFragment.activity as? YLWelcomeActivity)?.moveNextScreen()
                            }
                        }
                    }
                }
                // Native URLs are always reported as handled here.
                return true
            }

            val redirectResult = YLRouter.redirectToUrl(this@YLWelcomeWebFragment, uri.toString(), false)
            val yluri = YLUri(context, originUri)

            return when {
                // A routing error shows its message in a snackbar and counts as handled.
                redirectResult is YLRouterRedirectResult.Error -> {
                    fragment.requireActivity().makeSnackbar(fragment.requireView(), redirectResult.errorMessage.get(context)).show()
                    true
                }
                // Yappli http or https pages that the router left without a result load in place
                // with the extra headers. Any other URL counts as handled only when the redirect
                // succeeded.
                yluri.isHttpOrHttps && yluri.isYappli && redirectResult == null -> {
                    webView.loadUrl(originUri, getExtraHeaders(context, originUri))
                    true
                }
                else -> redirectResult is YLRouterRedirectResult.Success
            }
        }

        /**
         * Returns false for every URL, whatever the base check would say.
         */
        override fun isExceptionUrl(url: String): Boolean {
            return false
        }
    }
}
