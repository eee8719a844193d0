package li.yapp.sdk.fragment.webview

import android.accounts.AccountManager
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.DownloadListener
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callbacks2.DetailRedirectConsumer
import app.dispatch.SaveTransaction
import app.background.BackgroundWorker
import app.seldetix.MultiActionConsumer
import app.valvilia.listeners.CategoryBackKeyListener
import app.webview.callbacks.SslErrorClickListener
import app.webview.callbacks.WebViewReloadListener
import app.webview.misc.FormAutofillRunnable
import dagger.hilt.android.EntryPointAccessors
import io.reactivex.functions.Consumer
import li.yapp.sdk.R
import li.yapp.sdk.analytics.YLAnalytics
import li.yapp.sdk.analytics.constants.YLAnalyticsWebSource
import li.yapp.sdk.config.YLDefaultManager
import li.yapp.sdk.config.YLRouter
import li.yapp.sdk.config.YLRouterRedirectResult
import li.yapp.sdk.core.data.WebFormAutoCompleteRepository
import li.yapp.sdk.core.presentation.extension.ClickDispatcher
import li.yapp.sdk.core.presentation.extension.makeSnackbar
import li.yapp.sdk.di.ApplicationEntryPoint
import li.yapp.sdk.fragment.YLBaseFragment
import li.yapp.sdk.model.gson.fragmented.YLCustomDetailJSON
import li.yapp.sdk.model.gson.fragmented.YLFederation
import li.yapp.sdk.rx.request.RequestObservable
import li.yapp.sdk.util.YLNetworkUtil
import li.yapp.sdk.util.YLUri
import li.yapp.sdk.view.custom.YLSwipeRefreshWebView
import org.apache.commons.text.StringEscapeUtils

/**
 * The web page tab ("custom"): the tab link gives a YLCustomDetailJSON whose first link is routed,
 * or else shown in a WebView. Links tapped in the page go through the router; the values of the
 * form fields that the feed's contributors name are saved when the page is left and filled in
 * again on the next visit.
 */
open class YLCustomDetailFragment : YLBaseFragment() {

    companion object {
        /** Name under which the page's scripts reach [MyAndroidInterface]. */
        private const val JAVASCRIPT_INTERFACE_NAME = "YappliAndroid"

        private const val PDF_CONTENT_TYPE = "application/pdf"

        private const val DEVICE_ID_HEADER = "X-UDID"

        /**
         * Headers sent with a page load. The device id goes only to the app's own hosts (Yappli
         * hosts and the API host); other sites get no extra header.
         */
        @JvmStatic
        fun getExtraHeaders(context: Context, url: String): Map<String, String> {
            val uri = YLUri(context, url)
            if (!uri.isYappli && !uri.isApiHost) {
                return emptyMap()
            }
            return mapOf(DEVICE_ID_HEADER to YLDefaultManager.getInstance(context).udid)
        }
    }

    @JvmField
    var feed: YLCustomDetailJSON.Feed? = null

    @JvmField
    internal var webView: YLSwipeRefreshWebView? = null

    @JvmField
    var progressBar: ProgressBar? = null

    @JvmField
    var swipeRefreshLayout: SwipeRefreshLayout? = null

    /**
     * True until a page is loaded; then the feed's category decides whether the page is loaded
     * again each time the screen resumes.
     */
    @JvmField
    var isAutoReloading = true

    var autoCompleteRepository: WebFormAutoCompleteRepository? = null

    private var canGoBackEnabled = false

    /** Whether the back key steps back through the page history (see CategoryBackKeyListener). */
    val canGoBack: Boolean
        get() = canGoBackEnabled

    /** Set when a downloaded PDF was shown over this screen, so that coming back reloads nothing. */
    private var isPdfFragmentCalled = false

    /** Which analytics source the pages of this screen are reported as. */
    protected open val analyticsWebSource: YLAnalyticsWebSource
        get() = YLAnalyticsWebSource.NotYappli

    fun setCanGoBack(canGoBack: Boolean) {
        canGoBackEnabled = canGoBack
    }

    fun setPdfFragmentCalled() {
        isPdfFragmentCalled = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        autoCompleteRepository = WebFormAutoCompleteRepository(context, AccountManager.get(context))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_custom_detail, container, false)
        val webView: YLSwipeRefreshWebView = view.findViewById(R.id.web_view)
        this.webView = webView
        progressBar = view.findViewById(R.id.progress_bar)
        // Pull to refresh stays off until a custom colour is configured (DetailRedirectConsumer).
        swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).apply {
            isEnabled = false
            val listener = WebViewReloadListener(webView, 0)
            setOnRefreshListener(listener)
            setOnChildScrollUpCallback(listener)
        }
        setupWebView(webView)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        webView?.destroy()
        webView = null
        progressBar = null
        swipeRefreshLayout = null
    }

    override fun onResume() {
        super.onResume()
        if (isPdfFragmentCalled) {
            isPdfFragmentCalled = false
        } else if (isAutoReloading) {
            reloadData()
        }
    }

    override fun reloadData() {
        super.reloadData()
        updateWebview()
    }

    open fun setupWebView(webView: WebView) {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            builtInZoomControls = true
            displayZoomControls = false
        }
        webView.setOnKeyListener(CategoryBackKeyListener(webView, this))
        webView.addJavascriptInterface(MyAndroidInterface(this, webView), JAVASCRIPT_INTERFACE_NAME)
        webView.setDownloadListener(MyDownloadListener(this))
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progressBar?.let {
                    it.progress = newProgress
                    it.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
                }
            }
        }
    }

    open fun setWebViewClient(webFormAutoCompleteRepository: WebFormAutoCompleteRepository?) {
        webView?.webViewClient = MyWebViewClient(this, webFormAutoCompleteRepository, feed)
    }

    /**
     * Requests the tab link's feed; DetailRedirectConsumer then routes or loads its first link.
     */
    open fun updateWebview() {
        val activity = activity ?: return
        val webView = webView ?: return
        val errorConsumer = MultiActionConsumer(this, activity, webView)
        setRequestObservable(
            RequestObservable(
                tabbarLink._href,
                YLCustomDetailJSON::class.java,
                DetailRedirectConsumer(this, this, activity, webView),
                Consumer<Throwable> { errorConsumer.accept(it) }
            )
        )
    }

    /**
     * Loads a page with the given headers; context is that of the caller (the page's own headers
     * come from [getExtraHeaders]).
     */
    fun loadUrl(context: Context, target: WebView, url: String, headers: Map<String, String>) {
        target.loadUrl(url, headers)
    }

    /**
     * Pages report what happens to [EventCallback]; null when nobody listens.
     */
    interface EventCallback {
        fun onPageFinished(view: WebView?, url: String?)
    }

    /**
     * Routes the links tapped in a page: the app's actions and screens go through YLRouter, web
     * pages stay in the WebView. Exception hosts (see YLUri.isExceptionHost) load as they are.
     */
    open class BaseWebViewClient(
        val fragment: YLBaseFragment,
        private val eventCallback: EventCallback?,
        val alreadyMainActivityLaunched: Boolean = false,
    ) : WebViewClient() {

        lateinit var autoCompleteRepository: WebFormAutoCompleteRepository

        protected val hasAutoCompleteRepository: Boolean
            get() = ::autoCompleteRepository.isInitialized

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return _shouldOverrideUrlLoading(view, request.url)
        }

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            return _shouldOverrideUrlLoading(view, url?.let { Uri.parse(it) })
        }

        open fun _shouldOverrideUrlLoading(view: WebView, uri: Uri?): Boolean {
            val context = fragment.context ?: return false
            if (uri == null || isExceptionUrl(uri.toString())) {
                return false
            }
            return overrideUrlLoading(context, view, uri)
        }

        open fun overrideUrlLoading(context: Context, webView: WebView, uri: Uri): Boolean {
            val url = uri.toString()
            when (YLRouter.getAction(context, url)) {
                YLRouter.Action.CLOSE -> {
                    finish()
                    return true
                }
                YLRouter.Action.REGISTRATION_OK -> {
                    registrationOk(context)
                    return true
                }
                else -> {}
            }

            // null means the router took no action: web pages are then loaded here.
            val redirectResult = YLRouter.redirectToUrl(fragment, url, false)
            return when {
                redirectResult is YLRouterRedirectResult.Error -> {
                    fragment.requireActivity().makeSnackbar(fragment.requireView(), redirectResult.errorMessage.get(context)).show()
                    true
                }
                redirectResult == null && YLUri(context, url).isHttpOrHttps -> {
                    webView.loadUrl(url, getExtraHeaders(context, url))
                    true
                }
                else -> redirectResult is YLRouterRedirectResult.Success
            }
        }

        open fun isExceptionUrl(url: String): Boolean {
            val context = fragment.context ?: return false
            return YLUri(context, url).isExceptionHost
        }

        /** Closes the screen the page is shown in. */
        open fun finish() {
            fragment.activity?.finish()
        }

        /** The page reported a finished registration: the device counts as registered. */
        fun registrationOk(context: Context) {
            YLDefaultManager.getInstance(context).setRegistered()
            finish()
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            (fragment as? YLCustomDetailFragment)?.progressBar?.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            (fragment as? YLCustomDetailFragment)?.let {
                it.progressBar?.visibility = View.GONE
                it.swipeRefreshLayout?.isRefreshing = false
            }
            eventCallback?.onPageFinished(view, url)
        }

        /**
         * Asks whether to go on with a page whose certificate failed; either answer then shows the
         * error itself, which can be copied.
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError) {
            val context = fragment.context ?: run {
                handler.cancel()
                return
            }
            val proceed = SslErrorClickListener(handler, this, error, 0)
            val cancel = SslErrorClickListener(handler, this, error, 1)
            val dialog = AlertDialog.Builder(context)
                .setTitle(R.string.webview_ssl_error_title)
                .setMessage(R.string.webview_ssl_error_message)
                .setPositiveButton(R.string.webview_ssl_error_proceed, null)
                .setNegativeButton(R.string.webview_ssl_error_cancel, null)
                .setCancelable(false)
                .show()
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                dialog.dismiss()
                proceed.onClick(it)
            }
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener {
                dialog.dismiss()
                cancel.onClick(it)
            }
        }

        fun showSslErrorDialog(error: SslError) {
            val context = fragment.context ?: return
            val dialog = AlertDialog.Builder(context)
                .setTitle(R.string.webview_ssl_error_title)
                .setMessage(error.toString())
                .setPositiveButton(android.R.string.ok, null)
                .setNeutralButton(R.string.webview_ssl_error_copy, null)
                .show()
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(ClickDispatcher(this, error))
        }
    }

    /**
     * The client of a custom page: on top of the routing it saves the form fields that the feed's
     * contributors name (a contributor's name lists the URL-encoded field names, comma-separated;
     * its uri is the page) and fills saved values in again when a page has finished loading.
     */
    open class MyWebViewClient(
        fragment: YLBaseFragment,
        webFormAutoCompleteRepository: WebFormAutoCompleteRepository?,
        private val feed: YLCustomDetailJSON.Feed?,
    ) : BaseWebViewClient(fragment, null) {

        init {
            webFormAutoCompleteRepository?.let { autoCompleteRepository = it }
        }

        override fun _shouldOverrideUrlLoading(view: WebView, uri: Uri?): Boolean {
            // The page being left still holds what was typed, so its form is read now.
            saveFormValues(view)
            return super._shouldOverrideUrlLoading(view, uri)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if (view == null || url == null) {
                return
            }
            fillFormValues(view, url)
            val activity = fragment.activity ?: return
            if (feed != null) {
                val source = (fragment as? YLCustomDetailFragment)?.analyticsWebSource ?: YLAnalyticsWebSource.NotYappli
                YLAnalytics.sendScreenTrackingForCustom(activity, feed.title, feed.id, url, source)
            }
        }

        private fun saveFormValues(view: WebView) {
            if (!hasAutoCompleteRepository || !autoCompleteRepository.isEncryptionConfigured()) {
                return
            }
            val url = view.url ?: return
            val context = fragment.context ?: return
            feed?.contributor?.forEach { contributor ->
                if (contributor.name.isNullOrEmpty() || contributor.uri.isNullOrEmpty()) {
                    return@forEach
                }
                if (YLUri(context, contributor.uri).isSameOriginAndPathOnAccountType(url)) {
                    FormAutofillRunnable(contributor, view, this, url).run()
                }
            }
        }

        private fun fillFormValues(view: WebView, url: String) {
            if (!hasAutoCompleteRepository) {
                return
            }
            val setting = autoCompleteRepository.loadSettingForUrl(url) ?: return
            setting.fields.forEach { field ->
                val script = "(function(){ var el = document.querySelector('input[name=\"" +
                        StringEscapeUtils.escapeEcmaScript(field.key) + "\"]');" +
                        "if(el) { el.value = \"" + StringEscapeUtils.escapeEcmaScript(field.jsId) + "\"; }})();"
                view.evaluateJavascript(script, null)
            }
        }
    }

    /**
     * What the page's scripts may ask of the app (as window.YappliAndroid). Answers go back to the
     * page's Yappli.federatedIdCallback on the main thread (SaveTransaction). Only a page of the
     * tab's own site (the origin of its feed's page) is answered.
     */
    class MyAndroidInterface(
        private val fragment: YLCustomDetailFragment,
        val webView: WebView,
    ) {
        /** Looks up the id the app holds for a federated service; "" when it holds none. */
        @JavascriptInterface
        fun getFederatedId(key: String) {
            val context = fragment.context ?: return
            val value = when (key) {
                YLFederation.Name.KARTE.value -> YLDefaultManager.getInstance(context).karteId
                else -> ""
            }
            webView.post { if (isTabSite()) SaveTransaction(value, key, this).run() }
        }

        /** A member login page hands the member id over; it is kept for the point card. */
        @JavascriptInterface
        fun setExternalMemberId(memberId: String) {
            val context = fragment.context ?: return
            webView.post {
                if (isTabSite()) YLDefaultManager.getInstance(context).externalMemberId = memberId
            }
        }

        /**
         * Read on the main thread, where the WebView tells its page's URL. The tab's site is that
         * of the page its feed opens (DetailRedirectConsumer); a screen without a feed has none.
         */
        private fun isTabSite(): Boolean {
            val url = webView.url ?: return false
            val tabUrl = fragment.feed?.link?.firstOrNull()?._href ?: return false
            return YLUri(webView.context, url).isSameOriginAndPathOnToken(tabUrl)
        }
    }

    /**
     * PDFs are downloaded and shown in YLPDFFragment (BackgroundWorker.onDownload); other files
     * are handed to an app that can open them.
     */
    class MyDownloadListener(val fragment: YLCustomDetailFragment) : DownloadListener {
        override fun onDownloadStart(url: String, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
            val context = fragment.context ?: return
            if (mimetype == PDF_CONTENT_TYPE || Uri.parse(url).path?.endsWith(".pdf") == true) {
                fragment.showProgressDialog()
                val okHttpClient = EntryPointAccessors.fromApplication(context.applicationContext, ApplicationEntryPoint::class.java).okHttpClient()
                YLNetworkUtil.downloadPDF(context, okHttpClient, url, BackgroundWorker(this, url, mimetype))
            } else {
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: ActivityNotFoundException) {
                    fragment.showReloadDataErrorSnackbar()
                }
            }
        }
    }
}
