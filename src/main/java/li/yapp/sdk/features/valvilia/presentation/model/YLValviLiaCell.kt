/*
 * Holds one product cell in the list and sends its taps to the callback. A favorite toggle sends
 * the favorite id, and a cell tap opens the detail either as a web page or natively. The favorite
 * state is kept on the cell and is pushed to whichever switch the cell is bound to.
 */
package li.yapp.sdk.features.valvilia.presentation.model

import li.yapp.sdk.view.custom.YLPelvaLinView

/**
 * 商品一覧の1セル
 *
 * @property price 表示する価格（セール中ならセール価格）
 * @property isSale セール中か
 * @property favoriteId お気に入りID（お気に入りIDの接頭辞 + 商品ID）
 * @property isDetailWebView 詳細をWebViewで開くか
 */
data class YLValviLiaCell(
    val id: String,
    val name: String,
    val brand: String,
    val price: String,
    val taxText: String,
    val imageUrl: String,
    val isNew: Boolean,
    val isSale: Boolean,
    val inStock: Boolean,
    val favoriteId: String,
    val apiBaseUrl: String,
    val tabBarId: String,
    val isDetailWebView: Boolean,
    val webViewUrl: String,
    val callback: Callback,
    var isFavorite: Boolean = false
) {
    /**
     * The favorite switch this cell is bound to; set on every bind, as holders are reused.
     */
    var favoriteView: YLPelvaLinView? = null
        private set

    fun setFavoriteView(view: YLPelvaLinView) {
        favoriteView = view
        // The switch is set from isFavorite only here, at bind time. changeFavoriteStatus changes
        // neither isFavorite nor the switch.
        view.changeSwitchStatus(isFavorite)
    }

    fun changeFavoriteStatus() {
        callback.changeFavoriteStatus(favoriteId)
    }

    /**
     * Opens the product in the web view when the list says so, otherwise in the native detail.
     */
    fun onClick() {
        if (isDetailWebView) {
            callback.openValviLiaLiteDetail(webViewUrl)
        } else {
            callback.openValviLiaDetail(id)
        }
    }

    interface Callback {
        fun changeFavoriteStatus(favoriteId: String)
        fun openValviLiaDetail(productId: String)
        fun openValviLiaLiteDetail(url: String)
    }
}
