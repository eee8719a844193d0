/*
 * Handles clicks on a shop list card. Mode 0 asks the callback to flip the shop's favorite state
 * by sending the opposite of isFavorite, and any other mode reports a card click.
 */
package shop.click

import android.view.View
import li.yapp.sdk.features.shop.presentation.view.customview.YLShopListCard

class YLShopListCardClickListener(val card: YLShopListCard, val mode: Int) : View.OnClickListener {

    /**
     * The clicked view may be null because it is never read.
     */
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                card.callBack?.favoriteClick(card.viewModel.shopId, !card.viewModel.isFavorite, card.viewModel.analyticsEvent?.category, card.viewModel.analyticsEvent?.label)
            }
            else -> {
                // Nothing happens when no callback is set.
                card.callBack?.onCardClick()
            }
        }
    }

}
