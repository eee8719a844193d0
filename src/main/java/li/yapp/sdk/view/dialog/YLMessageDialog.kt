/*
 * Shows a dialog with an optional title, a scrollable message and up to two buttons. The
 * newInstance overloads only store strings in the arguments bundle, and onCreateDialog reads them
 * back, using "" for any missing value. It then builds a plain Dialog on the dialog_message
 * layout. An empty string hides its title or button, so which views appear depends entirely on
 * what the factory stored. Button taps go to MessageDialogClickListener handlers created with this
 * dialog and an index: 0 for positive, 1 for negative.
 */
package li.yapp.sdk.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import dialogs.MessageDialogClickListener
import li.yapp.sdk.R
import li.yapp.sdk.model.gson.YLNotice
import li.yapp.sdk.view.custom.YLMaxHeightScrollView

/**
 * メッセージ表示用のDialog.
 */
class YLMessageDialog: DialogFragment() {

    var positiveClickListener: View.OnClickListener? = null
    var negativeClickListener: View.OnClickListener? = null
    /**
     * These handlers are built when the fragment is constructed and attached to the buttons in
     * onCreateDialog, even when a button is hidden.
     */
    private val mPositiveButtonHandler: View.OnClickListener = MessageDialogClickListener(this, 0)
    private val mNegativeButtonHandler: View.OnClickListener = MessageDialogClickListener(this, 1)

    companion object {
        // 引数として渡すときに使う定数
        private const val ARGS_TITLE = "ARGS_TITLE"
        private const val ARGS_MESSAGE = "ARGS_MESSAGE"
        private const val ARGS_POSITIVE_TEXT = "ARGS_POSITIVE_TEXT"
        private const val ARGS_NEGATIVE_TEXT = "ARGS_NEGATIVE_TEXT"

        /** タイトルなしでメッセージのみを表示する場合。 */
        fun newInstance(message: String, positiveButtonText: String, negativeButtonText: String = ""): YLMessageDialog {
            // Passing a null title means ARGS_TITLE is never stored, so the title view ends up
            // GONE.
            return newInstance(title = null, message = message, positiveButtonText = positiveButtonText, negativeButtonText = negativeButtonText)
        }

        /** タイトルとメッセージあって肯定も否定もありな場合。 */
        fun newInstance(title: String? = null, message: String, positiveButtonText: String, negativeButtonText: String = ""): YLMessageDialog {
            return YLMessageDialog().apply {
                arguments = Bundle().apply {
                    // A null title is left out of the bundle, and getString then falls back to "".
                    title?.let { putString(ARGS_TITLE, it) }
                    putString(ARGS_MESSAGE, message)
                    putString(ARGS_POSITIVE_TEXT, positiveButtonText)
                    putString(ARGS_NEGATIVE_TEXT, negativeButtonText)
                }
            }
        }

        /** YLNoticeから表示する。タイトルが空でまた概要も空の場合はnullを返す。 */
        fun newInstance(notice: YLNotice, positiveButtonText: String): YLMessageDialog? {
            val title = notice.title
            val message = notice.summary
            // For example, a null title with an empty summary returns null and no dialog. A title
            // "A" with a null summary gives a dialog that shows only the title.
            if(title.isNullOrEmpty() && message.isNullOrEmpty()) {
                return null
            } else {
                return YLMessageDialog().apply {
                    arguments = Bundle().apply {
                        // A null title or summary stored here is read back as "", because
                        // Bundle.getString returns the default for an explicit null value.
                        putString(ARGS_TITLE, title)
                        putString(ARGS_MESSAGE, message)
                        // No negative text is stored, so this dialog shows only the positive
                        // button.
                        putString(ARGS_POSITIVE_TEXT, positiveButtonText)
                    }
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an attached activity, the default DialogFragment dialog is returned, without
        // this layout, texts or buttons.
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)
        val dialog = Dialog(activity, R.style.YLDialogTheme).apply {
            // ダイアログ外のタッチは無視
            val window = window ?: return super.onCreateDialog(savedInstanceState)
            setCanceledOnTouchOutside(false)
            // requestFeature must come before setContentView; calling it after content is set
            // throws.
            window.requestFeature(Window.FEATURE_NO_TITLE)
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setContentView(R.layout.dialog_message)
        }

        // ArgumentsからViewに設定する文字列を取得
        val title: String
        val message: String
        val positiveButtonText: String
        val negativeButtonText: String
        // With no arguments at all, every text is empty: the title and both buttons are hidden,
        // and the message is blank.
        val args = arguments
        if (args != null) {
            title = args.getString(ARGS_TITLE, "")
            message = args.getString(ARGS_MESSAGE, "")
            positiveButtonText = args.getString(ARGS_POSITIVE_TEXT, "")
            negativeButtonText = args.getString(ARGS_NEGATIVE_TEXT, "")
        } else {
            title = ""
            message = ""
            positiveButtonText = ""
            negativeButtonText = ""
        }

        // Viewを取得
        val titleTextView = dialog.findViewById<TextView>(R.id.title)
        val messageTextView = dialog.findViewById<TextView>(R.id.message)
        val positiveButton = dialog.findViewById<Button>(R.id.positive_button)
        val negativeButton = dialog.findViewById<Button>(R.id.negative_button)
        val scrollView = dialog.findViewById<YLMaxHeightScrollView>(R.id.scroll)

        // getRealMetrics measures the whole display, system bars included, not just the app
        // window.
        val displayMetrics = DisplayMetrics().apply {
            activity?.let { activity ->
                activity.windowManager?.defaultDisplay?.getRealMetrics(this)
            }
        }
        // The message area is capped at 35% of the display height, so a 2000 px tall display gives
        // a maxHeight of 700 px.
        scrollView.maxHeight = (displayMetrics.heightPixels * 0.35f).toInt()

        // Viewに文字列を設定
        if (title.isNotEmpty()) {
            titleTextView.text = title
            titleTextView.visibility = View.VISIBLE
        } else {
            titleTextView.visibility = View.GONE
        }
        messageTextView.text = message
        // 60文字以上の場合はメッセージを左寄せにする。60文字未満の場合は中央寄せ。
        messageTextView.gravity = if (message.length >= 60) { Gravity.NO_GRAVITY } else { Gravity.CENTER_HORIZONTAL }
        positiveButton.apply {
            // An empty label hides the button, and its click handler is still set.
            visibility = if(positiveButtonText.isEmpty()) { View.GONE } else { View.VISIBLE }
            text = positiveButtonText
            setOnClickListener(mPositiveButtonHandler)
        }
        negativeButton.apply {
            visibility = if(negativeButtonText.isEmpty()) { View.GONE } else { View.VISIBLE }
            text = negativeButtonText
            setOnClickListener(mNegativeButtonHandler)
        }
        // The same Dialog instance configured above is returned, and DialogFragment manages
        // showing and dismissing it.
        return dialog
    }
}
