/*
 * Applies a loaded shop result to YLShopViewModel. Mode 0 expects YLShopDetailData and hands it to
 * the callback. Any other mode expects YLShopData and copies its fields into the view model before
 * rendering. In both modes, a result not taken from the cache triggers the network warning.
 */
package app.shop

import io.reactivex.functions.Consumer

import li.yapp.sdk.features.shop.domain.entity.YLShopData
import li.yapp.sdk.features.shop.domain.entity.YLShopDetailData
import li.yapp.sdk.features.shop.presentation.viewmodel.YLShopViewModel

class ShopDataConsumer(
    private val fromCache:Boolean,
    private val viewModel: YLShopViewModel,
    private val mode:Int
):Consumer<Any>{

    override fun accept(o: Any) {
        when(mode){
            0->{//reloadDetailData

                // This cast throws ClassCastException if the value is not detail data.
                val data=o as YLShopDetailData
                if (!fromCache) {
                    viewModel.callBack?.showNetworkWarning()
                }
                // The background color is stored before the detail data reaches the callback.
                viewModel.contentBackgroundColor = data.designConfig.contentBackgroundColor
                viewModel.callBack?.setDetailData(data)

            }
            else->{//reloadListData
                // This cast throws ClassCastException if the value is not list data.
                val data=o as YLShopData

                if (!fromCache) {
                    viewModel.callBack?.showNetworkWarning()
                }

                // finishedRequest is set and renderCells is called only after every field has been
                // copied from data.
                viewModel.apply {
                    signature=data.signature
                    analytics=data.analytics
                    screenNameId = data.id
                    //デザイン設定
                    designConfig = data.designConfig
                    //背景色
                    contentBackgroundColor = data.designConfig.contentBackgroundColor
                    //セルデータ
                    allCells=data.cells

                    //リクエスト完了
                    finishedRequest = true
                    //全てのセルを描画します
                    renderCells()
                }
            }
        }
    }
}
