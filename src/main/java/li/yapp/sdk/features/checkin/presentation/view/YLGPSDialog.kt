/*
 * Shows a dialog that asks for fine location permission and reports the outcome to an optional
 * listener. When the activity is created, it reports false if there is no activity or the
 * use_location_permission resource is off. It reports true if the permission is already held, and
 * otherwise starts a request whose result comes back through onRequestPermissionsResult. The
 * dialog shows the title argument from newInstance, and its cancel button dismisses it. Destroying
 * the view notifies the close listener.
 */
package li.yapp.sdk.features.checkin.presentation.view

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import java.io.Serializable
import li.yapp.sdk.R
import li.yapp.sdk.helper.YLPermissionHelper

/**
 * 使用用途
 *  位置情報取得のお願いダイアログ
 *
 */
class YLGPSDialog : DialogFragment() {

    /**
     * Both listeners are optional plain fields. Without a listener the result is dropped, and the
     * fields are not stored in the arguments, so they are not restored when the fragment is
     * recreated.
     */
    var requestPermissionListener: OnRequestPermissionListener? = null
    var dialogCloseListener: OnDialogCloseListener? = null

    private val requiredPermissions = listOf(
        YLPermissionHelper.Permission.ACCESS_FINE_LOCATION,
    )

    // region lifecycle
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val activity = activity
        // Without an activity, permissions cannot be checked, so the result is reported as denied.
        if (activity == null) {
            requestPermissionListener?.onRequestPermissionFinished(false)
            return
        }

        // When this resource flag is false, the dialog reports denial without ever asking the
        // user.
        val usePermission = resources.getBoolean(R.bool.use_location_permission)
        if (!usePermission) {
            requestPermissionListener?.onRequestPermissionFinished(false)
            return
        }

        if (YLPermissionHelper.hasPermissions(activity, requiredPermissions)) {
            // 既にPermissionが許可されている場合は結果をそのまま通知する
            requestPermissionListener?.onRequestPermissionFinished(true)
        } else {
            // 権限がまだ許可されていない場合はリクエストする
            YLPermissionHelper.requestPermissions(this, requiredPermissions, true)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity
        if (activity == null) return super.onCreateDialog(savedInstanceState)

        val dialog = Dialog(activity, R.style.YLDialogTheme)
        // If the custom dialog has no window, it is discarded and the default dialog is returned
        // instead, without the layout or the cancel button.
        val window: Window = dialog.window ?: return super.onCreateDialog(savedInstanceState)

        // ダイアログ外タッチでのキャンセルは無効
        dialog.setCanceledOnTouchOutside(false)
        // ダイアログのデザインはレイアウトxmlで作成
        window.requestFeature(Window.FEATURE_NO_TITLE)
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        // requestFeature above must come before setContentView, because Android rejects feature
        // requests once content has been added.
        dialog.setContentView(R.layout.dialog_gps)

        setupView(dialog)

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // This fires whenever the view is torn down, not only when the cancel button is pressed.
        dialogCloseListener?.onDialogClosed()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Results for any request code other than 10 are reported as granted. Only code 10 is
        // judged from grantResults.
        val isGranted = if (requestCode != 10) {
            true
        } else {
            YLPermissionHelper.isGranted(grantResults)
        }
        requestPermissionListener?.onRequestPermissionFinished(isGranted)
    }
    // endregion

    // region private method
    private fun setupView(dialog: Dialog) {
        // A missing argument or missing arguments bundle shows empty text.
        val title = arguments?.getString(ARGS_TITLE, "") ?: ""
        val content = dialog.findViewById<TextView>(R.id.content_text)
        content?.text = title
        val cancel = dialog.findViewById<Button>(R.id.cancel_button)
        cancel?.setOnClickListener(cancelClickListener)
    }
    // endregion

    // region listener
    private val cancelClickListener = View.OnClickListener {
        // Unlike dismiss, dismissAllowingStateLoss does not throw when called after the host's
        // state has been saved.
        dismissAllowingStateLoss()
    }

    interface OnRequestPermissionListener : Serializable {
        fun onRequestPermissionFinished(isPermissionGranted: Boolean)
    }

    interface OnDialogCloseListener : Serializable {
        fun onDialogClosed()
    }
    // endregion

    companion object {
        private val TAG = YLGPSDialog::class.java.simpleName

        private const val ARGS_TITLE = "ARGS_TITLE"

        /**
         * The title goes into the arguments bundle so it survives the framework recreating the
         * fragment.
         */
        fun newInstance(title: String): YLGPSDialog {
            val args = Bundle()
            args.putString(ARGS_TITLE, title)
            val fragment = YLGPSDialog()
            fragment.arguments = args
            return fragment
        }
    }

}
