/*
 * Runs after a favorite change succeeds. It updates the isFavorite flag of the first cell in
 * allCells whose id equals favoriteId, then, if a callback is set, reports completion and sends
 * the analytics event. If no cell matches, the cells stay unchanged but the callback is still
 * notified.
 */
package app.shop

import io.reactivex.functions.Action

import li.yapp.sdk.features.shop.presentation.viewmodel.YLShopViewModel

class ShopFavoriteAction(
    private val viewModel: YLShopViewModel,
    private val favoriteId:String,
    private val favorite:Boolean,
    private val screenId:String,
    private val analyticsCategory:String
):Action{

    override fun run() {
        //最初に一致したセルのお気に入り状態を更新する
        viewModel.allCells.firstOrNull { it.id==favoriteId }?.isFavorite = favorite

        // The callback is read once, so the null check and both calls use the same instance.
        val callBack=viewModel.callBack
        if(callBack!=null){
            //お気に入りの処理完了を通知
            callBack.finishFavorite(favoriteId,favorite)

            //イベント送信
            callBack.sendEventForShopFavorite(screenId, analyticsCategory, favorite)
        }

    }

}
