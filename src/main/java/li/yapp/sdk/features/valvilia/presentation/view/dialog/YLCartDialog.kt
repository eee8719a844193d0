/*
 * Shows a cart dialog with a buy button and a continue button. newInstance hands in the Callback.
 * onCreateDialog builds a titleless dialog from the data-binding layout that stays open on outside
 * touches. onActivityCreated then sets its width from a dimension resource. Both buttons dismiss
 * the dialog, and only buy calls openCartWeb.
 */
package li.yapp.sdk.features.valvilia.presentation.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import li.yapp.sdk.R
import li.yapp.sdk.databinding.DialogValviliaCartBinding

internal class YLCartDialog: DialogFragment() {

    /**
     * Not kept across recreation. A dialog restored by the fragment manager never has it set, and
     * tapping buy then only closes the dialog.
     */
    internal lateinit var callback: Callback

     /**
      * Runs after onCreateDialog, so this width replaces the WRAP_CONTENT width set there, while
      * the height stays wrap content.
      */
     override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val window = dialog?.window ?: return

        val params = window.attributes?.apply {
            width = resources.getDimensionPixelSize(R.dimen.message_dialog_width)
        } ?: return

        dialog?.window?.attributes = params
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an activity or a window, falls back to the default dialog, which has none of the
        // cart content.
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)
        val dlg = Dialog(activity, R.style.YLDialogTheme)
        val wd = dlg.window ?: return super.onCreateDialog(savedInstanceState)

        fun setupDialogDimension() {
            wd.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }

        fun setContentView() {
            val binding = DataBindingUtil.inflate<DialogValviliaCartBinding>(
                LayoutInflater.from(activity),
                R.layout.dialog_valvilia_cart,
                null,
                false
            )
            binding?.run {
                buyButtonContainer.setOnClickListener {
                    if (::callback.isInitialized) callback.openCartWeb()
                    dismiss()
                }
                continueButtonContainer.setOnClickListener {
                    dismiss()
                }
                dlg.setContentView(root)
            }
        }

        dlg.setCanceledOnTouchOutside(false)
        // Must come before setContentView, because Android rejects feature requests once content
        // has been added.
        wd.requestFeature(Window.FEATURE_NO_TITLE)
        setupDialogDimension()
        setContentView()
        return dlg
    }

    companion object {
        /**
         * Sets callback on the new fragment before it is shown, so that buy can open the cart.
         */
        fun newInstance(callback: Callback) = YLCartDialog().apply {
            this.callback = callback
        }
    }

    interface Callback {
        fun openCartWeb()
    }
}
