/*
 * Takes the result of one JavaScript field lookup, strips the surrounding quotes, and adds any
 * real value to the formData list that all lookups of one run share. The callback whose index is
 * the last key then saves whatever the list holds for url.
 */
package app.webview.callbacks

import android.webkit.ValueCallback
import li.yapp.sdk.core.domain.entity.WebFormAutoCompleteSetting
import li.yapp.sdk.fragment.webview.FormAutoCompleteSaveRequest
import li.yapp.sdk.fragment.webview.YLCustomDetailFragment

internal class FormFieldValueCallback(
    private val formData: ArrayList<WebFormAutoCompleteSetting.Item.Field>,
    private val key: String,
    private val index: Int,
    private val keys: Array<String>,
    private val client: YLCustomDetailFragment.BaseWebViewClient,
    private val url: String
): ValueCallback<String> {
    override fun onReceiveValue(value: String) {
        var msg = value
        // 前後が"で囲まれている場合、前後の"を削除
        if (msg.startsWith("\"") && msg.endsWith("\"")) {
            msg = msg.substring(1, msg.length - 1)
        }

        // A lookup that found no input comes back as the text null; both it and an empty value are
        // skipped.
        if (msg.isNotEmpty() && msg != "null") {
            formData.add(WebFormAutoCompleteSetting.Item.Field(key,msg))
        }
        // Only the last key's callback saves, and nothing is stored when no field had a value.
        if (index == keys.size -1) {
            // 要素の設定値があるとき
            if (formData.size > 0) {
                client.autoCompleteRepository.saveSettings(FormAutoCompleteSaveRequest(url,formData))
            }
        }
    }

}
