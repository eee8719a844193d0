/*
 * On a failed favorite change, reports completion with the opposite of the requested state, so the
 * UI goes back to its previous state; the error itself is not read.
 */
package app.shop

import io.reactivex.functions.Consumer

import li.yapp.sdk.features.shop.presentation.viewmodel.YLShopViewModel

class ShopFavoriteErrorConsumer(
    private val viewModel: YLShopViewModel,
    private val favoriteId:String,
    private val favorite:Boolean
):Consumer<Any>{

    override fun accept(o: Any) {
        //元に戻す
        viewModel.callBack?.finishFavorite(favoriteId,!favorite)
    }
}
