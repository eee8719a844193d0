/*
 * Handles clicks on one entry of a shop detail card. The order of the constructor parameters
 * chooses the mode: entry first gives a row click, card first gives a button click.
 */
package shop.click

import android.view.View
import li.yapp.sdk.features.shop.data.api.YLShopJSON
import li.yapp.sdk.features.shop.presentation.view.customview.YLShopDetailCard

class ShopDetailClickListener private constructor(
    val mode: Int,
    val cell: YLShopJSON.Entry,
    val card: YLShopDetailCard
) : View.OnClickListener {

    constructor(cell: YLShopJSON.Entry, card: YLShopDetailCard) : this(0, cell, card)

    constructor(card: YLShopDetailCard, cell: YLShopJSON.Entry) : this(1, cell, card)

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val url = cell.urlLink
                // Row clicks whose urlLink is null or empty are ignored.
                if (url != null && url.isNotEmpty()) {
                    card.callBack?.onRowClick(url)
                }
            }
            else -> {
                // Passes the whole entry, not only its URL.
                card.callBack?.onButtonClick(cell)
            }
        }
    }
}
