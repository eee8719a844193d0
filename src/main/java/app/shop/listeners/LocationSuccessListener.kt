/*
 * Handles the result of a location lookup for the shop screen: a null location shows a not-found
 * snackbar, and otherwise the location is stored on the view model. In both cases the view model
 * is then marked finished and its cells are rendered again.
 */
package app.shop.listeners

import android.location.Location
import com.google.android.gms.tasks.OnSuccessListener
import li.yapp.sdk.R
import li.yapp.sdk.features.shop.presentation.view.YLShopFragment

class LocationSuccessListener(
    private val fragment: YLShopFragment
) : OnSuccessListener<Location> {

    override fun onSuccess(location: Location?) {
        if (location == null) {
            fragment.showLocationNotFoundSnackbar(
                R.string.common_message_not_found_location
            )
        } else {
            fragment.viewModel?.also {
                it.location = location
            }
        }
        fragment.viewModel?.also {
            it.finishedGetLocation = true
            it.renderCells()
        }
    }
}
