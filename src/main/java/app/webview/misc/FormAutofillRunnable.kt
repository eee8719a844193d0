/*
 * A runnable with two unrelated jobs, chosen by which constructor ran. Mode 0 reports an upstream
 * discard to a media listener, using the stored window index, period id and load data. Mode 1
 * splits the contributor's name into URL-encoded input names and runs one JavaScript lookup per
 * name in the WebView. Each lookup's result goes to a FormFieldValueCallback, all of them sharing
 * one formData list; the callback for the last name saves the collected fields.
 */
package app.webview.misc

import android.webkit.WebView
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import li.yapp.sdk.core.domain.entity.WebFormAutoCompleteSetting
import li.yapp.sdk.fragment.webview.YLCustomDetailFragment
import li.yapp.sdk.model.gson.YLContributor
import app.webview.callbacks.FormFieldValueCallback
import java.net.URLDecoder
import org.apache.commons.text.StringEscapeUtils

internal class FormAutofillRunnable: Runnable {
    /**
     * Set only by the constructor; the fields that belong to the other mode stay null.
     */
    private var mode = 0

    // 0
    private var eventDispatcher: MediaSourceEventListener.EventDispatcher? = null
    private var mediaSourceEventListener: MediaSourceEventListener? = null
    private var mediaPeriodId: MediaSource.MediaPeriodId? = null
    private var mediaLoadData: MediaLoadData? = null

    // 1
    private var contributor: YLContributor? = null
    private var webView: WebView? = null
    private var client: YLCustomDetailFragment.BaseWebViewClient? = null
    private var url: String? = null

    // 0
    constructor(eventDispatcher: MediaSourceEventListener.EventDispatcher?,
                mediaSourceEventListener: MediaSourceEventListener?,
                mediaPeriodId: MediaSource.MediaPeriodId?,
                mediaLoadData: MediaLoadData?
    ) {
        this.mode = 0
        this.eventDispatcher = eventDispatcher
        this.mediaSourceEventListener = mediaSourceEventListener
        this.mediaPeriodId = mediaPeriodId
        this.mediaLoadData = mediaLoadData
    }

    // 1
    constructor(contributor: YLContributor, webView: WebView,
                client: YLCustomDetailFragment.BaseWebViewClient, url: String
    ) {
        this.mode = 1
        this.contributor = contributor
        this.webView = webView
        this.client = client
        this.url = url
    }

    override fun run() {
        when(mode) {
            0 -> {
                mediaSourceEventListener!!.onUpstreamDiscarded(eventDispatcher!!.windowIndex, mediaPeriodId!!, mediaLoadData!!)
            }
            1 -> {
                // Example: the name email,user%20name gives the keys email and user name; strArray
                // keeps the encoded parts, but the callbacks use only its size.
                val strArray: Array<String> = contributor!!.name.split(",").toTypedArray()
                val keyList: MutableList<String> = mutableListOf()
                for (target: String? in strArray) {
                    // 追加
                    keyList.add(URLDecoder.decode(target, Charsets.UTF_8.name()))
                }
                // 現在の要素のフォームデータ
                val formData = ArrayList<WebFormAutoCompleteSetting.Item.Field>()
                for (key in keyList.withIndex()) {
                    // The name is escaped for a JavaScript string literal; the function returns
                    // the value of the first matching input, or null when none exists.
                    val script = "(function(){ var el = document.querySelector('input[name=\"" + StringEscapeUtils.escapeEcmaScript(key.value) + "\"]');"+
                            "if(el) { return el.value; } else { return null; }})();"
                    // key.index lets each callback know whether it is the last one; if webView is
                    // null, no lookups run and nothing is saved.
                    webView?.evaluateJavascript(script, FormFieldValueCallback(formData,key.value,key.index,strArray,client!!,url!!))
                }
            }
        }
    }
}
