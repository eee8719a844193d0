/*
 * Click handler for the photo frame dialog buttons: mode 1 asks the view model to reload data,
 * while mode 0 and any other mode finish the hosting activity, if there is one.
 */
package photoframe

import android.view.View
import li.yapp.sdk.features.photoframe.presentation.view.YLPhotoFrameFragment

class DialogClickListener(
    val fragment: YLPhotoFrameFragment,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                fragment.activity?.finish()
            }
            1 -> {
                fragment.viewModel.reloadData()
            }
            else -> {
                fragment.activity?.finish()
            }
        }
    }
}
