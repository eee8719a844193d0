/*
 * Click handler that reloads the fragment's data, and any type other than 0 also hides the network
 * warning snackbar after reloading.
 */
package app.weldetor.tasks

import android.view.View
import li.yapp.sdk.fragment.YLBaseFragment

class ReloadClickListener(val fragment: YLBaseFragment, val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> fragment.reloadData()
            else -> {
                fragment.reloadData()
                fragment.hideNetworkWarningSnackbar()
            }
        }
    }
}
