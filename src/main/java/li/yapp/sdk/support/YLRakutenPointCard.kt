/*
 * Exposes the card features (login state, dialogs and the barcode screen) through static members
 * that forward to one instance chosen on first use. resolveInstance loads an optional module class
 * by name and keeps it. Without that class, this base class answers disabled and not logged in,
 * returns no dialog or intent, and shows nothing. A null dialog or intent therefore means the
 * feature is absent.
 */
package li.yapp.sdk.support

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import kotlin.reflect.full.primaryConstructor

/**
 * li.yapp.rakuten.YLRakutenPointCardModule が存在すればそのインスタンスに処理を委譲し、存在しなければ楽天ポイントカードを使わない既定の実装を使う
 */
open class YLRakutenPointCard {

    companion object {

        /**
         * 楽天ID連携ダイアログを閉じるボタンだけで表示する
         */
        const val CLOSE_DIALOG = 0

        /**
         * Cached once, the fallback included, and never cleared.
         */
        private var instance: YLRakutenPointCard? = null

        private fun resolveInstance(): YLRakutenPointCard {
            // A missing class, a constructor that needs arguments, or a class that does not extend
            // YLRakutenPointCard all end in the default instance.
            return instance ?: (try {
                // 存在しない可能性のあるクラスなので例外を投げる可能性を許容する
                Class.forName("li.yapp.rakuten.YLRakutenPointCardModule").kotlin.primaryConstructor?.call() as? YLRakutenPointCard ?: YLRakutenPointCard()
            } catch (t: Throwable) {
                YLRakutenPointCard()
            }).also {
                // キャッシングする
                instance = it
            }
        }

        /**
         * Read again on every access, but always from the cached instance, so the value can change
         * only if the module's own property changes.
         */
        val enabled: Boolean
            get() = resolveInstance().enabled

        val isLoggedIn: Boolean
            get() = resolveInstance().isLoggedIn

        fun initialize(application: Application) {
            resolveInstance().initialize(application)
        }

        fun getConfirmLoginDialog(context: Context): DialogFragment? =
            resolveInstance().getConfirmLoginDialog(context)

        fun getNotLoginDialog(context: Context): DialogFragment? =
            resolveInstance().getNotLoginDialog(context)

        /**
         * type chooses the form of the dialog; CLOSE_DIALOG (0) is the only value defined here.
         */
        fun showRakutenIdLinkDialog(activity: FragmentActivity, type: Int) {
            resolveInstance().showRakutenIdLinkDialog(activity, type)
        }

        fun newBarcodeIntent(activity: FragmentActivity): Intent? =
            resolveInstance().newBarcodeIntent(activity)
    }

    /**
     * 既定の実装は楽天ポイントカードを使わないので無効
     */
    protected open val enabled: Boolean = false

    protected open val isLoggedIn: Boolean = false

    protected open fun initialize(application: Application) {
        "[initialize] application=$application"
    }

    protected open fun getConfirmLoginDialog(context: Context): DialogFragment? = null

    protected open fun getNotLoginDialog(context: Context): DialogFragment? = null

    protected open fun showRakutenIdLinkDialog(activity: FragmentActivity, type: Int) {
        "[showRakutenIdLinkDialog] activity=$activity, type=$type"
    }

    protected open fun newBarcodeIntent(activity: FragmentActivity): Intent? = null
}
