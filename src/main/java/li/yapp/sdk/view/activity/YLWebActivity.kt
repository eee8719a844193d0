/*
 * Shows web content in a data-bound WebView with zoom, JavaScript and wide-viewport settings, and
 * passes the activity's pause and resume on to the WebView. Loading happens in onResume. It loads
 * the bundled external license page only when the WebView has no URL yet and the intent's "type"
 * extra is 1.
 */
package li.yapp.sdk.view.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.billing.rx.TabbarJsonCallback
import app.valvilia.listeners.BackKeyListener
import li.yapp.sdk.R
import li.yapp.sdk.analytics.YLAnalytics
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.databinding.ActivityWebBinding
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * WEBアクティビティ
 */
class YLWebActivity : Hilt_YLWebActivity() {

    companion object {
        const val ZERO_VALUE = 0
    }

    lateinit var binding: ActivityWebBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivityWebBinding>(this, R.layout.activity_web)

        (application as YLApplication).apply {
            getAndSetupTabbarJSON(TabbarJsonCallback(this@YLWebActivity))
        }

        with(binding.webview) {
            settings.builtInZoomControls = true
            settings.javaScriptEnabled = true
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            setOnKeyListener(BackKeyListener(this))
        }
    }

    override fun onPause() {
        super.onPause()
        binding.webview.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webview.onResume()
        // Once the WebView reports a URL, later resumes return here without reading the asset
        // again.
        if (binding.webview.url != null) {
            return
        }
        // 外部ライセンスHTMLの読み込み
        val data = intent.extras
        // getInt gives 0 for a missing key, so only an explicit 1 loads the license page.
        if (data?.getInt("type") == 1) {
            val buf = StringBuilder()
            val `is` = resources.assets.open("external_license.html")

            // UTF-8でHTMl読み込み
            BufferedReader(InputStreamReader(`is`, "utf-8")).use { br ->
                var line = br.readLine()
                while (line != null) {
                    buf.append(line)
                    buf.append('\n')
                    line = br.readLine()
                }
            }
            binding.webview.loadDataWithBaseURL(
                "file:///android_asset/webview/",
                buf.toString(),
                "text/html",
                "utf-8",
                null
            )
            // スクリーントラッキング:ライセンス詳細
            YLAnalytics.clearScreenTrackingLogForLegalDetail()
        }
    }
}
