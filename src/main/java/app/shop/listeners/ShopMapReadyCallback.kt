/*
 * Configures the map once it is ready: the my-location layer is turned on only when the shop
 * permissions are granted, padding comes from the fragment, and listeners are set for marker
 * clicks and camera moves. It then stores the map on the fragment and focuses, positions and shows
 * it, depending on visibility and on whether cells are loaded.
 */
package app.shop.listeners

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import app.callbacks.MultiCallback
import app.dispatch2.DispatchTask
import app.pointcard.listeners.MultiRoleHandler
import li.yapp.sdk.features.shop.presentation.view.YLShopFragment
import li.yapp.sdk.features.shop.presentation.view.YLShopMapFragment
import li.yapp.sdk.helper.YLPermissionHelper

class ShopMapReadyCallback(
    private val fragment: YLShopMapFragment
) : OnMapReadyCallback {

    override fun onMapReady(googleMap: GoogleMap) {
        fragment.context?.also {
            if (YLPermissionHelper.hasPermissions(it, YLShopFragment.getPermissions())) {
                googleMap.isMyLocationEnabled = true
            }
        }
        // The built-in my-location button stays hidden even when the location layer is enabled.
        googleMap.uiSettings.isMyLocationButtonEnabled = false
        googleMap.setPadding(
            0,
            fragment.mapPaddingTop,
            0,
            fragment.mapPaddingBottom
        )
        googleMap.setOnMarkerClickListener(MultiCallback(fragment))
        googleMap.setOnCameraMoveStartedListener(MultiRoleHandler.INSTANCE_1)
        googleMap.setOnCameraIdleListener(MultiRoleHandler.INSTANCE_2)
        googleMap.setOnCameraMoveListener(
            DispatchTask(fragment, googleMap)
        )
        fragment.googleMap = googleMap
        if (fragment.isVisibleToUser) {
            fragment.focusCurrentCell()
        }
        fragment.moveCameraToCurrentCell()
        if (fragment.viewModel.cells.value != null) {
            fragment.showMap()
        }
        // When the fragment is not visible to the user, the map is cleared, and this happens after
        // the camera has already been positioned.
        if (!fragment.isVisibleToUser) {
            fragment.googleMap?.clear()
        }
    }
}
