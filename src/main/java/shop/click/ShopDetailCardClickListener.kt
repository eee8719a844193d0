/*
 * Routes clicks on a shop detail card by a mode code given at creation. Mode 0 opens a route, mode
 * 1 toggles the favorite state, and any other code reports a card click.
 */
package shop.click

import android.view.View
import li.yapp.sdk.features.shop.presentation.view.customview.YLShopDetailCard

class ShopDetailCardClickListener(val card: YLShopDetailCard, val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // With no coordinates the click does nothing.
                card.viewModel.latLng?.let {
                    card.clickRouteButton(it)
                }
            }
            1 -> {
                // Sends the opposite of isFavorite, so a shop that is a favorite asks for removal.
                // A null analyticsEvent sends null category and label.
                card.callBack?.favoriteClick(card.viewModel.shopId, !card.viewModel.isFavorite, card.viewModel.analyticsEvent?.category, card.viewModel.analyticsEvent?.label)
            }
            // Mode 2 and every unlisted code end in the same onCardClick call.
            2 -> {
                card.callBack?.onCardClick()
            }
            else -> {
                card.callBack?.onCardClick()
            }
        }
    }
}
