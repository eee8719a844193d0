/*
 * Adjusts the dialog's bottom sheet once it is shown. It finds the sheet's container, sets it to
 * the application display height minus the top-margin dimension, gives its behavior the same peek
 * height, and expands it.
 */
package dialogs

import android.content.Context
import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import li.yapp.sdk.R
import li.yapp.sdk.util.YLWindowUtil
import li.yapp.sdk.view.dialog.YLFragmentBaseBottomSheetDialog

/**
 * Sizes the bottom sheet of a [YLFragmentBaseBottomSheetDialog] to the display height minus the top margin.
 */
class BottomSheetShowListener(val dialog: YLFragmentBaseBottomSheetDialog) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        // Any dialog that is not a BottomSheetDialog is ignored.
        val d = di as? BottomSheetDialog ?: return
        val bottomSheetDialog: BottomSheetDialog = d
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {

            val context: Context? = dialog.context
            // With no context the height is 0. Otherwise the float margin is subtracted and the
            // result is truncated, so 2000 - 48.5 gives 1951.
            val displayHeight: Int = if (null == context) 0
            else (YLWindowUtil.
            getApplicationDisplayHeight(context)
                    - dialog.resources.getDimension(R.dimen.dialog_fragment_bottom_sheet_margin_top)).toInt()

            // Give the sheet and its behavior the computed height, then expand it
            bottomSheet.layoutParams.height = displayHeight
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            // The peek height equals the full height, so the sheet keeps the same height even if
            // it is not expanded.
            bottomSheetBehavior.peekHeight = displayHeight
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
