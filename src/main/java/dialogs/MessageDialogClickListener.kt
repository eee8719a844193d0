package dialogs

import android.view.View
import li.yapp.sdk.view.dialog.YLMessageDialog

/**
 * Handles the button clicks of a [YLMessageDialog].
 */
class MessageDialogClickListener(val dialog: YLMessageDialog,
                                 /** 0 for the positive button, anything else for the negative one */
                                 val buttonType: Int)
    : View.OnClickListener {

    /**
     * The dialog is dismissed after the listener runs, whether or not a listener is set.
     */
    override fun onClick(v: View?) {
        when (buttonType) {
            0 -> {
                dialog.positiveClickListener?.onClick(v)
                dialog.dismiss()
            }
            else -> {
                // Any buttonType other than 0 lands here, so unknown values act as the negative
                // button.
                dialog.negativeClickListener?.onClick(v)
                dialog.dismiss()
            }
        }
    }
}
