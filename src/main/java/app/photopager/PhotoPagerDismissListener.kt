/*
 * Closes the given YLPhotoPagerDialog on click; the mode is kept but does not change the outcome.
 */
package app.photopager

import android.view.View

import li.yapp.sdk.features.shop.presentation.view.dialog.YLPhotoPagerDialog

class PhotoPagerDismissListener(
    private val dialog: YLPhotoPagerDialog,
    private val mode: Int
) : View.OnClickListener{
    /**
     * The clicked view may be null and is not used.
     */
    override fun onClick(view: View?) {
        //どちらのモードでもダイアログを閉じる
        when (mode) {
            0 -> dialog.dismiss()
            else -> dialog.dismiss()
        }
    }
}
