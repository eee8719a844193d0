/*
 * Implements the slide-fade dialog's dismiss callback for one shop fragment, which it holds for as
 * long as the dialog keeps this callback.
 */
package li.yapp.sdk.features.shop.presentation.view

import li.yapp.sdk.view.dialog.YLSlideFadeDialog

/**
 * When the shop search dialog closes, the shop page forgets it and shows the map's navigation
 * bar again.
 */
class ChangeShopNavigationBarCallback(
    private val fragment: YLShopFragment
) : YLSlideFadeDialog.CallBack {

    override fun onDismiss() {
        fragment.slideFadeDialog = null
        fragment.changeShopMapNavigationBar()
    }
}
