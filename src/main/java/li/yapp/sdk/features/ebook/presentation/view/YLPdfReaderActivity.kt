/*
 * Shows a PDF page inside a WebView for an entry passed as JSON in the intent extras. The first
 * link's href is sent to the view model, and its state flow drives the screen: Loading shows the
 * progress bar, Loaded loads the returned URL and stores its UTM pairs, and Error offers a retry
 * snackbar. The chrome client feeds page progress into an animated bar that hides itself at 100.
 * The web client offers each link navigation to an external ACTION_VIEW intent, with the stored
 * UTM pairs appended.
 */
package li.yapp.sdk.features.ebook.presentation.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect
import li.yapp.sdk.R
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.core.presentation.extension.makeRequestErrorSnackbar
import li.yapp.sdk.databinding.ActivityPdfReaderBinding
import li.yapp.sdk.features.ebook.presentation.viewmodel.YLPdfReaderViewModel
import li.yapp.sdk.features.ebook.presentation.viewmodel.YLPdfReaderViewModel.State
import li.yapp.sdk.model.gson.YLEntry
import li.yapp.sdk.util.YLGsonUtil
import li.yapp.sdk.view.YLCustomView

@AndroidEntryPoint
class YLPdfReaderActivity : Hilt_YLPdfReaderActivity() {

    companion object {
        const val defaultCode = 0
    }

    private lateinit var binding: ActivityPdfReaderBinding

    /**
     * 引数の `entry` をYLEntry型にJSON変換し、その中のURLを返す
     */
    private val apiUrl: String by lazy {
        val jsonStr = intent.extras?.getString("entry").orEmpty()
        YLGsonUtil.gson().fromJson(jsonStr, YLEntry::class.java).link[0]._href
    }

    private val viewModel by viewModels<YLPdfReaderViewModel>()

    private var progressAnimator: ObjectAnimator? = null
    /**
     * Stays empty until a Loaded state arrives, so links opened before that get no extra query
     * parameters.
     */
    private var utmParams = listOf<Pair<String, String>>()

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pdf_reader)

        binding.closeButton.setOnClickListener { finish() }

        YLCustomView.customActivityView(this)

        binding.webView.settings.apply {
            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            cacheMode = WebSettings.LOAD_DEFAULT
            domStorageEnabled = true
        }
        // Remote WebView debugging is switched on only when the app is debuggable.
        WebView.setWebContentsDebuggingEnabled(YLApplication.isDebuggable(this))
        binding.webView.webViewClient = PdfWebViewClient()
        binding.webView.webChromeClient = PdfChromeClient()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Collection pauses while the activity is below STARTED and resumes when it starts again.
        lifecycleScope.launchWhenStarted {
            viewModel.state.collect { state ->
                when (state) {
                    is State.Prepared -> Unit
                    is State.Loading -> {
                        startProgress()
                    }

                    is State.Loaded -> {
                        binding.webView.loadUrl(state.data.url)
                        this@YLPdfReaderActivity.utmParams = state.data.utms
                    }

                    is State.Error -> {
                        hideProgress()
                        // 再試行ボタンで再読み込みする
                        makeRequestErrorSnackbar(binding.root) {
                            viewModel.loadData(apiUrl)
                        }.show()
                    }
                }
            }
        }

        // Only Prepared or Error trigger a load, so a recreated activity whose view model already
        // holds Loading or Loaded does not fetch again.
        with(viewModel.state.value) {
            if (this is State.Prepared || this is State.Error) {
                viewModel.loadData(apiUrl)
            }
        }
    }

    private fun startProgress() {
        val progressBar = binding.progressBar

        // Animator.cancel also fires onAnimationEnd, which can run hideProgress for a finished
        // animation, so the bar is made visible only after the cancel.
        progressAnimator?.cancel()
        progressBar.progress = 0

        progressBar.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        val progressBar = binding.progressBar

        progressAnimator?.cancel()
        progressBar.progress = 0

        progressBar.visibility = View.GONE
    }

    /**
     * プログレスバーのアップデート
     */
    private fun updateProgress(progress: Int) {
        // Each call animates from the bar's current value to the new one over 500 ms, slowing
        // toward the end; the field keeps only the newest animator.
        val progressAnimator =
            ObjectAnimator.ofInt(binding.progressBar, "progress", progress).apply {
                duration = 500
                interpolator = DecelerateInterpolator()
            }
        this@YLPdfReaderActivity.progressAnimator = progressAnimator
        // For example, a report of 100 fills the bar over 500 ms and then hides it, so the bar
        // disappears only after the last animation.
        if (progress >= 100) {
            progressAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    hideProgress()
                }
            })
        }
        progressAnimator.start()
    }

    inner class PdfWebViewClient : WebViewClient() {

        /**
         * URLの処理
         */
        @Suppress("DEPRECATION")
        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Older API path: the string is parsed so that both overloads share openExternally.
            val uri = Uri.parse(url)
            return openExternally(uri)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            val uri = request.url
            return openExternally(uri)
        }

        fun openExternally(uri: Uri): Boolean {
            // For example, with pairs [(k, v)] a URI whose query is a=1 becomes a=1&k=v; an empty
            // list leaves the URI unchanged.
            val uri = if (utmParams.isNotEmpty()) {
                val builder = uri.buildUpon()
                utmParams.forEach { (key, value) ->
                    builder.appendQueryParameter(key, value)
                }
                builder.build()
            } else {
                uri
            }
            // Returning true stops the WebView from loading the URL itself; when no app can handle
            // the intent, false lets the WebView load it in place.
            return try {
                startActivity(Intent(Intent.ACTION_VIEW, uri))
                true
            } catch (exception: ActivityNotFoundException) {
                // 対応するアプリがない場合などは falseを返す
                false
            }
        }
    }

    inner class PdfChromeClient : WebChromeClient() {

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // WebView reports values from 0 to 100, and each report starts a new bar animation.
            updateProgress(newProgress)
        }
    }
}
