/*
 * Backs the shop detail card. setCell stores the shop and pushes its name, summary and address
 * into LiveData; only when the detail feed's data is passed does it also ask the callback to
 * render photos and rows. The read-only properties read the stored shop, and setFavorite writes
 * through to that same object.
 */
package li.yapp.sdk.features.shop.presentation.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import li.yapp.sdk.features.shop.data.api.YLShopJSON
import li.yapp.sdk.features.shop.domain.entity.YLShopDetailData
import li.yapp.sdk.features.shop.presentation.viewmodel.YLShopListCardViewModel.Companion.parseColor
import li.yapp.sdk.model.gson.YLAnalyticsEvent
import li.yapp.sdk.model.gson.YLAnalyticsScreen
import li.yapp.sdk.model.gson.YLLink

/**
 * The shop detail card: the shop's name, summary and address, and once the shop's detail feed
 * has come, its photos and rows, which the card renders.
 */
class YLShopDetailCardViewModel(config: Map<String, String>) {

    interface CallBack {
        fun render(images: List<YLLink>, cells: List<YLShopJSON.Entry>)
        fun clickRouteButton(latLng: LatLng)
    }

    var callBack: CallBack? = null

    val progressVisibility: MutableLiveData<Int> = MutableLiveData(View.VISIBLE)
    val buttonContainerVisibility: MutableLiveData<Int> = MutableLiveData(View.GONE)
    val imageListVisibility: MutableLiveData<Int> = MutableLiveData(View.GONE)
    val detailVisibility: MutableLiveData<Int> = MutableLiveData(View.GONE)

    val shopName: MutableLiveData<String> = MutableLiveData()
    val shopSummary: MutableLiveData<String> = MutableLiveData()
    val shopAddress: MutableLiveData<String> = MutableLiveData()
    /**
     * A missing setting gives null; a colour string that Color.parseColor can't read throws
     * IllegalArgumentException when the view model is built.
     */
    val shopNameColor: MutableLiveData<Int?> = MutableLiveData(parseColor(config[KEY_TABLE_VIEW_CELL_TEXT_COLOR]))

    private var data = YLShopDetailData()

    val shopId: String get() = data.id
    val isFavorite: Boolean get() = data.isFavorite
    val latLng: LatLng? get() = data.latLng
    val images: List<YLLink> get() = data.images
    val analyticsEvent: YLAnalyticsEvent? get() = data.analyticsEvent

    /**
     * The shop's analytics as the screen the expanded card is sent as (the feeds' analytics are
     * screens); null before a shop is set.
     */
    var analyticsScreen: YLAnalyticsScreen? = null
        private set

    /**
     * A list cell shows the name, summary and address; the detail feed's data also renders the
     * photos and rows.
     */
    fun setCell(cell: YLShopDetailData, isDetailData: Boolean = false) {
        data = cell
        shopName.value = cell.name
        shopSummary.value = cell.summary
        shopAddress.value = cell.address
        // A safe cast: an event that isn't a screen, or no event at all, leaves this null.
        analyticsScreen = cell.analyticsEvent as? YLAnalyticsScreen
        if (isDetailData) {
            // Nothing is rendered when callBack is still null at this point.
            callBack?.render(cell.images, cell.cells)
        }
    }

    fun setFavorite(isFavorite: Boolean) {
        // Changes the object passed to setCell itself, so any holder of that same YLShopDetailData
        // sees the new value.
        data.isFavorite = isFavorite
    }

    companion object {
        private const val KEY_TABLE_VIEW_CELL_TEXT_COLOR = "tableviewcell-text-color"
    }
}
