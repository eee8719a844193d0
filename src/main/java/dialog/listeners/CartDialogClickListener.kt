package dialog.listeners

import android.view.View
import li.yapp.sdk.features.valvilia.presentation.view.dialog.YLCartDialog

// kind 0 opens the cart page before closing the dialog, any other kind only closes it
internal class CartDialogClickListener(
    val dialog: YLCartDialog,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // The cart page is opened before dismissal so the dialog callback is still
                // reachable.
                dialog.callback.openCartWeb()
                // Allowing state loss keeps the dismissal from throwing after the state is saved.
                dialog.dismissAllowingStateLoss()
            }
            else -> dialog.dismissAllowingStateLoss()
        }
    }
}
