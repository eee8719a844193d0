/*
 * Backs one shop card in the map's list: setCell keeps the shop and shows its name, the read-only
 * properties read it back, and setFavorite changes that same object. parseColor is shared with the
 * detail card.
 */
package li.yapp.sdk.features.shop.presentation.viewmodel

import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import li.yapp.sdk.features.shop.domain.entity.YLShopDetailData
import li.yapp.sdk.model.gson.YLAnalyticsEvent

/**
 * One shop card of the map's list: its name in the text colour of the app's design settings.
 */
class YLShopListCardViewModel(config: Map<String, String>) {

    val shopName: MutableLiveData<String> = MutableLiveData()
    /**
     * Read once when the view model is built; a missing setting leaves null.
     */
    val shopNameColor: MutableLiveData<Int?> = MutableLiveData(parseColor(config[KEY_TABLE_VIEW_CELL_TEXT_COLOR]))

    private var data = YLShopDetailData()

    val cell: YLShopDetailData get() = data
    val shopId: String get() = data.id
    val isFavorite: Boolean get() = data.isFavorite
    val analyticsEvent: YLAnalyticsEvent? get() = data.analyticsEvent

    fun setCell(cell: YLShopDetailData) {
        data = cell
        shopName.value = cell.name
    }

    fun setFavorite(isFavorite: Boolean) {
        // Writes into the object given to setCell, so the change shows wherever that object is
        // held.
        data.isFavorite = isFavorite
    }

    companion object {
        private const val KEY_TABLE_VIEW_CELL_TEXT_COLOR = "tableviewcell-text-color"

        /** Null when the design settings name no colour, so the layout's own colour stays. */
        internal fun parseColor(color: String?): Int? = color?.let { Color.parseColor(it) }
    }
}
