/*
 * Click handler for the image pager dialog: every kind value, 0 or not, ends in the same dismiss()
 * call.
 */
package dialog.listeners

import android.view.View
import li.yapp.sdk.features.valvilia.presentation.view.dialog.YLValviLiaImagePagerDialog

class ImagePagerClickListener(
    val dialog: YLValviLiaImagePagerDialog,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> dialog.dismiss()
            else -> dialog.dismiss()
        }
    }
}
