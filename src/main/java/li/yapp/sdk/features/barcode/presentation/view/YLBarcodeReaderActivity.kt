/*
 * Hosts the barcode reader fragment and turns a scanned value into the activity result. onCreate
 * reads the completion URL, the history flag and the formats from the launching intent and passes
 * them to the fragment. finishActivity builds the result intent with createCompletionIntent, can
 * save the value to history in the background, sends analytics and finishes.
 * createCompletionIntent accepts only values that YLStringUtil.isHalfWidthAlphanumeric allows, and
 * builds the completion URL either by replacing a placeholder or by appending the encoded value.
 */
package li.yapp.sdk.features.barcode.presentation.view

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import li.yapp.sdk.R
import li.yapp.sdk.analytics.YLAnalytics
import li.yapp.sdk.features.barcode.data.YLBarcodeReaderHistoryRepository
import li.yapp.sdk.util.YLStringUtil
import li.yapp.sdk.util.YLUri

@AndroidEntryPoint
class YLBarcodeReaderActivity : Hilt_YLBarcodeReaderActivity() {
    /**
     * Stays null when the extra is absent, and then no completion URL is built and nothing is
     * saved to history.
     */
    var completion: String? = null

    @Inject
    lateinit var repository: YLBarcodeReaderHistoryRepository

    var history = false

    /**
     * 引数で渡されたコールバックURLを加工し、バーコード読み取り結果と合わせてインテントにセットします。
     * @param displayValue バーコード読み取り結果
     */
    fun finishActivity(displayValue: String){
        val intent = createCompletionIntent(displayValue,completion)

        // The barcode extra is set only for valid values, so invalid scans skip the history save
        // and analytics.
        val barcode = intent.getStringExtra(INTENT_RESULT_BARCODE)
        barcode?.let {
            if (history) {
                val uri = YLUri(this, it)
                // Values that YLUri reports as isYappli are not recorded in history.
                if (!uri.isYappli) {
                    completion?.let { completion ->
                        lifecycleScope.launch(Dispatchers.IO) {
                            try {
                                repository.save(completion, barcode)
                            } catch (e: Throwable) {
                                // a failed history save does not stop the result from being returned
                            }
                        }
                    }
                }
            }
            YLAnalytics.sendEventForCodeReaderRead(this, it)
        }

        // RESULT_OK is returned even for invalid scans, so callers must check the validity flag or
        // the barcode extra.
        setResult(RESULT_OK,intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_barcode_reader)

        // Without a launching intent, the fragment is built without arguments and completion and
        // history keep their defaults.
        val fragment: YLBarcodeReaderFragment = if (intent != null) {
            completion = intent.getStringExtra(EX_BARCODE_COMPLETION)
            history = intent.getBooleanExtra(EX_HISTORY, false)
            val barcodeFormats = intent.getIntExtra(EX_BARCODE_FORMATS, 256)
            YLBarcodeReaderFragment.newInstance(barcodeFormats, history, completion)
        } else {
            YLBarcodeReaderFragment()
        }

        supportFragmentManager.beginTransaction()
            .add(R.id.content, fragment)
            .commit()
    }

    companion object {
        const val RC_HANDLE_GMS = 9001
        private val TAG = "YLBarcodeReaderActivity"
        /**
         * Every occurrence of this placeholder in the completion URL is replaced by the raw,
         * unencoded scan value.
         */
        private const val REPLACE_BARCODE_URL = "##BARCODE_URL_REPLACEMENT##"
        const val INTENT_RESULT_BARCODE = "INTENT_RESULT_BARCODE"
        const val EX_HISTORY = "EX_HISTORY"
        const val EX_BARCODE_COMPLETION = "EX_BARCODE_COMPLETION"

        /**
         * バーコードフォーマットパラメータ（Barcodeクラスのstatic変数）
         */
        const val EX_BARCODE_FORMATS = "EX_BARCODE_FORMATS"

        const val EX_IS_VALID_BARCODE = "EX_IS_VALID_BARCODE"

        @JvmStatic
        fun createCompletionIntent(displayValue: String?,completion: String?): Intent {
            val intent = Intent()
            val bundle = Bundle()
            // For example, with completion "?q=" and value "AB12", there is no placeholder, so the
            // result is "?q=AB12". With completion "x##BARCODE_URL_REPLACEMENT##y", the result is
            // "xAB12y".
            if (displayValue.isNullOrEmpty()) {
                bundle.putBoolean(EX_IS_VALID_BARCODE, false)
            } else {
                // A value that fails this check still gets the extras attached, but with the
                // validity flag false and no barcode or URL.
                if(YLStringUtil.isHalfWidthAlphanumeric(displayValue)) {
                    if (!completion.isNullOrEmpty()) {
                        var newUrl = completion
                        when {
                            // 出力url内に置き換え文字列が存在する場合
                            completion.contains(REPLACE_BARCODE_URL) -> {
                                newUrl = completion.replace(REPLACE_BARCODE_URL, displayValue)
                            }
                            // 置き換え文字列がない場合
                            else -> {
                                newUrl += encodeOnce(displayValue)
                            }
                        }
                        bundle.putString(EX_BARCODE_COMPLETION, newUrl)
                    }
                    bundle.putString(INTENT_RESULT_BARCODE, displayValue)
                    bundle.putBoolean(EX_IS_VALID_BARCODE, true)
                }else{
                    bundle.putBoolean(EX_IS_VALID_BARCODE, false)
                }
                intent.putExtras(bundle)
            }
            return intent
        }

        /**
         * バーコードURLをURLエンコード(1回)
         * @param displayValue バーコードURL
         */
        @JvmStatic
        fun encodeOnce(displayValue: String): String {
            return try {
                // UTF-8 is always supported by the JVM, so the fallback that returns the raw value
                // is not expected to run.
                URLEncoder.encode(displayValue, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                displayValue
            }
        }

        /**
         * バーコードURLを２回URLエンコード
         * @param displayValue バーコードURL
         */
        @JvmStatic
        fun encodeTwice(displayValue: String): String {
            return try {
                // Encoding twice turns the escape characters from the first pass into escapes of
                // their own: "a b" becomes "a+b" and then "a%2Bb".
                URLEncoder.encode(URLEncoder.encode(displayValue, "UTF-8"), "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                displayValue
            }
        }
    }
}
