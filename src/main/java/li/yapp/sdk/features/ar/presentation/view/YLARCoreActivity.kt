/*
 * Hosts one AR or OCR fragment in R.id.content, chosen once from the launch intent, and shows a
 * dialog that closes the activity when that fragment cannot be created. onCreate reads the request
 * URL and, only when needed, the controller extra, then picks the fragment; a query string in the
 * URL selects OCR ahead of any controller value. finishActivity ends the flow by handing a
 * transition URL back to the caller as the activity result. While the window has focus it stays
 * full screen and keeps the display on.
 */
package li.yapp.sdk.features.ar.presentation.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentFactory
import li.yapp.sdk.R
import li.yapp.sdk.view.dialog.YLMessageDialog
import java.security.InvalidParameterException

/**
 * ARコンテンツを表示するアクティビティ
 */
class YLARCoreActivity : Hilt_YLARCoreActivity() {

    companion object {
        /**
         * EX_CONTROLLER and EX_REQUEST_URL key the launch intent extras, while EX_TRANSITION_URL
         * keys the result extra set by finishActivity.
         */
        const val EX_CONTROLLER = "EX_CONTROLLER"
        const val EX_REQUEST_URL = "EX_REQUEST_URL"
        const val EX_TRANSITION_URL = "EX_TRANSITION_URL"

        // OCR クラス名
        const val CLASS_NAME_OCR = "li.yapp.ocr.view.fragment.YLOCRFragment"
        // ARスナップ クラス名
        const val CLASS_NAME_AR_SNAP_FRAGMENT = "li.yapp.ar.view.fragment.YLARSnapFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_arcore)
        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // fragment it already holds, and adding another would stack a second one.
        if (savedInstanceState == null) {
            // A missing request URL throws InvalidParameterException before any fragment is added.
            val requestUrl = intent.getStringExtra(EX_REQUEST_URL) ?: throw InvalidParameterException()

            // スキーム解析してFragmentの切替
            val uri = Uri.parse(requestUrl)

            // Any query string routes to OCR. For example, a URL ending in ?id=1 has query "id=1",
            // while one with no '?' gives null and falls to the controller branch.
            if (uri.query != null) {
                // The fragment is built by class name through reflection, so any failure, such as
                // the class not being found by this class loader, is caught and becomes null.
                val fragment = try {
                    FragmentFactory().instantiate(classLoader, CLASS_NAME_OCR).apply {
                        arguments = Bundle().apply {
                            // The fragment reads the URL back under the base fragment's
                            // BUNDLE_REQUEST_URL key.
                            putString(YLARCoreBaseFragment.BUNDLE_REQUEST_URL, requestUrl)
                        }
                    }
                } catch (e: Exception) {
                    null
                }

                if (fragment == null) {
                    // false selects the OCR not-supported message.
                    showNotSupportedDialog(false)
                } else {
                    supportFragmentManager.beginTransaction().apply {
                        add(R.id.content, fragment)
                    }.commit()
                }
            } else {
                // The controller extra is required only when the URL has no query, and a missing
                // one throws.
                val controller =
                    intent.getStringExtra(EX_CONTROLLER) ?: throw InvalidParameterException()

                // Only the exact value "arsnap" picks the AR snap fragment, loaded by name like
                // OCR. Any other controller value gets the augmented image fragment, which is
                // built directly.
                val fragment = if (controller == "arsnap") {
                    try {
                        FragmentFactory().instantiate(classLoader, CLASS_NAME_AR_SNAP_FRAGMENT).apply {
                            arguments = Bundle().apply {
                                putString(
                                    YLARCoreBaseFragment.BUNDLE_REQUEST_URL,
                                    requestUrl
                                )
                            }
                        }
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    // 旧スナップ 既存アイコンの使用時のみ
                    YLARCoreAugmentedImageFragment.newInstance(requestUrl)
                }

                // Only the reflective arsnap path can yield null here.
                if (fragment == null) {
                    showNotSupportedDialog(true)
                } else {
                    supportFragmentManager.beginTransaction().apply {
                        replace(R.id.content, fragment)
                    }.commit()
                }
            }

        }
    }

    /**
     * Puts transitionUrl under EX_TRANSITION_URL in the result intent, sets RESULT_OK and closes,
     * so the starting activity receives the URL in its result.
     */
    fun finishActivity(transitionUrl: String) {
        val returnIntent = Intent()
        val bundle = Bundle()
        bundle.putString(EX_TRANSITION_URL, transitionUrl)
        returnIntent.putExtras(bundle)
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Reapplied each time focus returns, because these flags can be cleared while another
        // window such as a dialog holds focus. Sticky immersive mode lets the bars show briefly on
        // a swipe and then hide again.
        if (hasFocus) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * isAr picks between the AR and OCR messages. Pressing OK closes the activity, since no
     * content fragment was added.
     */
    fun showNotSupportedDialog(isAr: Boolean) {
        val messageId =
            if (isAr) {
                R.string.arcore_message_not_support_ar
            } else {
                R.string.arcore_message_not_support_ocr
            }
        val dialog = YLMessageDialog.newInstance(getString((messageId)), getString(android.R.string.ok), "")
        dialog.positiveClickListener = View.OnClickListener { finish() }
        dialog.show(supportFragmentManager, "MessageDialog")
    }

}
