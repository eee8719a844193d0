/*
 * Click handler for the shop screen whose action code picks one of five behaviours: open the shop
 * list dialog, collapse the map, reload the data, request map detail, or open the system location
 * settings.
 */
package app.shop.listeners

import android.content.Intent
import android.provider.Settings
import android.view.View
import li.yapp.sdk.features.shop.presentation.view.ChangeShopNavigationBarCallback
import li.yapp.sdk.features.shop.presentation.view.YLShopFragment
import li.yapp.sdk.features.shop.presentation.view.YLShopListFragment
import li.yapp.sdk.view.dialog.YLSlideFadeDialog

class ShopClickListener(
    private val fragment: YLShopFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Only one dialog at a time: while a dialog is stored on the fragment, clicks do
                // nothing, and without a view model no dialog is built.
                if (fragment.slideFadeDialog == null) {
                    fragment.viewModel?.also { viewModel ->
                        val dialog = YLSlideFadeDialog.newInstance(
                            viewModel.designConfig.contentBackgroundColor
                        ).also {
                            // The list fragment is filled from three view model cell sections and
                            // reports back to the shop fragment through its callBack.
                            it.fragment = YLShopListFragment.newInstance(
                                viewModel.createFavoriteSectionCells(),
                                viewModel.createNearestSectionCells(),
                                viewModel.getPrefSectionCells(),
                                viewModel.designConfig
                            ).also { listFragment ->
                                listFragment.callBack = fragment
                            }
                            it.callBack = ChangeShopNavigationBarCallback(
                                fragment
                            )
                        }
                        dialog.show(
                            fragment.requireFragmentManager(),
                            ""
                        )
                        // Stored after show, so the guard above blocks further dialogs while this
                        // one is kept.
                        fragment.slideFadeDialog = dialog
                    }
                }
            }
            1 -> fragment.mapFragment.changeDisplayFromExpand()
            2 -> {
                // Progress is shown before reloadData starts.
                fragment.addProgress()
                fragment.reloadData()
            }
            3 -> fragment.mapFragment.requestDetail()
            else -> fragment.startActivity(
                Intent(
                    Settings.ACTION_LOCATION_SOURCE_SETTINGS
                )
            )
        }
    }
}
