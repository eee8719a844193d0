/*
 * Holds the state behind a shop map screen: the shop details published through LiveData, the
 * selected index, visibility values for the map, the empty message and the list, and an initial
 * camera bounds. setCells receives raw cells whose first entry is the current location, derives
 * bounds from up to four nearest shops, then publishes the list as sorted by the use case and
 * resets the selection to 0. Position, id and selection lookups all read that published list. The
 * nested Factory builds the view model with its use case.
 */
package li.yapp.sdk.features.shop.presentation.viewmodel

import android.graphics.Color
import android.location.Location
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import java.lang.reflect.InvocationTargetException
import kotlin.math.abs
import kotlin.math.min
import li.yapp.sdk.features.shop.domain.entity.YLShopCell
import li.yapp.sdk.features.shop.domain.entity.YLShopDetailData
import li.yapp.sdk.features.shop.domain.usecase.YLShopMapUseCase
import li.yapp.sdk.util.logd

class YLShopMapViewModel(
    private val useCase: YLShopMapUseCase
) : ViewModel() {

    /**
     * Stays null unless setCells got a located first cell plus at least one later cell with a
     * location.
     */
    var initialBounds: LatLngBounds? = null
    var signature = ""
    val cells: MutableLiveData<List<YLShopDetailData>> = MutableLiveData()
    val defaultZoomLevel = 13F
    var zoomLevel = defaultZoomLevel
    var mapVisibility: MutableLiveData<Int> = MutableLiveData<Int>().apply { value = View.INVISIBLE }
    var emptyMessageVisibility: MutableLiveData<Int> = MutableLiveData<Int>().apply { value = View.GONE }
    var shopListVisibility: MutableLiveData<Int> = MutableLiveData<Int>().apply { value = View.VISIBLE }
    val fakeViewBackgroundColor: MutableLiveData<Int> = MutableLiveData()
    var designConfig: DesignConfig = DesignConfig()
    /**
     * setCells resets this to 0 and setSectionCells sets it to the section index; currentCell
     * indexes the list with it, so an index past the end throws.
     */
    var currentIndex = 0

    /**
     * Only removes the map markers; the cell list itself is kept.
     */
    fun clearAllMarker() {
        cells.value?.forEach { cell ->
            cell.marker?.remove()
        }
    }

    fun getCell(position: Int): YLShopDetailData? {
        return cells.value?.get(position)
    }

    val currentCell: YLShopDetailData?
        get() = cells.value?.get(currentIndex)

    /**
     * Linear scan returning the first matching index, or -1 when nothing matches or no list is
     * set.
     */
    fun getIndex(id: String): Int {
        cells.value?.forEachIndexed { index, it ->
            if (it.id == id) {
                return index
            }
        }

        return -1
    }

    fun setCells(cells: List<YLShopCell>) {
        "[setCells] cells=$cells".logd()

        val intCellSize = 1
        initialBounds = null
        // Local LatLng of the first cell; it shadows the currentCell property inside this method.
        val currentCell = cells.getOrNull(0)?.latLng
        // The first cell holds the current location, so at least one shop with a location after
        // it is needed to build bounds.
        if (null != currentCell && intCellSize < cells.size && cells.drop(1).any { it.latLng != null }) {
            // 現在地から近い店舗(最大4つ)の最大緯度と最大経度を抜き出す
            val latLonSortedArray = cells.mapNotNull { it.latLng }.drop(1).sortedBy {
                // Shops are sorted by their distance in metres from the current location.
                val results = FloatArray(1)  //Location.distanceBetweenの第5引数には1以上のサイズのFloatArrayが必要
                Location.distanceBetween(currentCell.latitude, currentCell.longitude, it.latitude, it.longitude, results)
                results[0]
            }.take(min(4, cells.size - 1))    // cells[0]は現在地のデータのため除く
            // Picks the nearest shops' latitude that lies farthest from the current latitude, in
            // either direction; longitude is handled the same way below.
            val maxLatitude = latLonSortedArray.maxByOrNull {
                abs(it.latitude - currentCell.latitude)
            }?.latitude ?: latLonSortedArray[0].latitude
            val maxLongitude = latLonSortedArray.maxByOrNull {
                abs(it.longitude - currentCell.longitude)
            }?.longitude ?: latLonSortedArray[0].longitude

            /*
             * 現在地を中心として、最も離れた店舗の緯度・経度を現在地の反対側にも折り返し、
             * 現在地と近い店舗を含む範囲を作る。
             */
            val latLonSouthwest = LatLng(
                if (maxLatitude < currentCell.latitude) {
                    maxLatitude
                } else {
                    // 現在地を挟んで反対側に折り返す
                    currentCell.latitude - (maxLatitude - currentCell.latitude)
                },
                if (maxLongitude < currentCell.longitude) {
                    maxLongitude
                } else {
                    // 現在地を挟んで反対側に折り返す
                    currentCell.longitude - (maxLongitude - currentCell.longitude)
                }
            )

            // The box is symmetric around the current location, e.g. current latitude 35.00 and
            // farthest 35.02 give south 34.98 and north 35.02, while a farthest latitude of 34.97
            // gives south 34.97 and north 35.03.
            val latLonNortheast = LatLng(
                if (currentCell.latitude < maxLatitude) {
                    maxLatitude
                } else {
                    // 現在地を挟んで反対側に折り返す
                    currentCell.latitude - (maxLatitude - currentCell.latitude)
                },
                if (currentCell.longitude < maxLongitude) {
                    maxLongitude
                } else {
                    // 現在地を挟んで反対側に折り返す
                    currentCell.longitude - (maxLongitude - currentCell.longitude)
                }
            )

            initialBounds = LatLngBounds(latLonSouthwest, latLonNortheast)
        }

        // An empty list leaves the published cells and the background colour untouched.
        if (cells.isNotEmpty()) {
            fakeViewBackgroundColor.value = cells[0].designConfig.detailBackgroundColor
            this.cells.value = useCase.sortCells(cells)
        }
        // The selection is reset even when the list was empty.
        currentIndex = 0
    }

    /**
     * Changes the first matching item in place without setting a new value, so observers of cells
     * are not notified.
     */
    fun setFavorite(favoriteId: String, isFavorite: Boolean) {
        cells.value?.let { cell ->
            cell.find { item ->
                item.id == favoriteId
            }?.let { data ->
                data.isFavorite = isFavorite
            }
        }
    }

    /**
     * Unlike setCells, this neither recomputes initialBounds nor updates the background colour.
     */
    fun setSectionCells(cells: List<YLShopCell>, sectionIndex: Int) {
        this.currentIndex = sectionIndex
        this.cells.value = useCase.sortCells(cells)
    }

    fun setDesignConfig(applicationDesignConfig: Map<String, String>) {
        // A missing key leaves the colour unchanged; a value Color.parseColor cannot read throws
        // IllegalArgumentException.
        applicationDesignConfig[DESIGN_CONFIG_TABLE_VIEW_BACKGROUND_COLOR]?.let {
            designConfig.contentBackgroundColor.value = Color.parseColor(it)
        }
    }

    fun setShopListVisibility(isShow: Boolean) {
        if (isShow) {
            shopListVisibility.value = View.VISIBLE
        } else {
            shopListVisibility.value = View.GONE
        }
    }

    class Factory(private val useCase: YLShopMapUseCase) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            "[create] modelClass=$modelClass".logd()
            return if (YLShopMapViewModel::class.java.isAssignableFrom(modelClass)) {
                try {
                    // Needs a public constructor that takes exactly a YLShopMapUseCase; each
                    // reflection failure is rethrown as RuntimeException.
                    modelClass.getConstructor(YLShopMapUseCase::class.java).newInstance(useCase)
                } catch (e: NoSuchMethodException) {
                    throw RuntimeException("Cannot create an instance of ${modelClass}", e)
                } catch (e: IllegalAccessException) {
                    throw RuntimeException("Cannot create an instance of ${modelClass}", e)
                } catch (e: InstantiationException) {
                    throw RuntimeException("Cannot create an instance of ${modelClass}", e)
                } catch (e: InvocationTargetException) {
                    throw RuntimeException("Cannot create an instance of ${modelClass}", e)
                }
            } else {
                // Any other view model class falls back to NewInstanceFactory, which uses a no-arg
                // constructor.
                super.create(modelClass)
            }
        }
    }

    /**
     * Data class equality compares the LiveData instance, not the colour it holds.
     */
    data class DesignConfig(
        val contentBackgroundColor: MutableLiveData<Int> = MutableLiveData()
    )

    companion object {
        private const val DESIGN_CONFIG_TABLE_VIEW_BACKGROUND_COLOR = "tableview-background-color"
    }
}
