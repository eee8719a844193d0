/*
 * Reports a failed shop load through the view model's callback. Mode 0 shows the detail snackbar,
 * and any other mode shows the list snackbar. The error value is not examined, and nothing happens
 * when no callback is set.
 */
package app.shop

import io.reactivex.functions.Consumer

import li.yapp.sdk.features.shop.presentation.viewmodel.YLShopViewModel

class ShopErrorConsumer(
    private val viewModel: YLShopViewModel,
    private val mode:Int
):Consumer<Any>{

    override fun accept(o: Any) {
        when(mode){
            0->{//reloadDetailData
                viewModel.callBack?.showDetailErrorSnackbar()
            }
            else->{//reloadListData
                viewModel.callBack?.showListErrorSnackbar()
            }
        }

    }
}
