/*
 * Holds the state for a shop list screen and turns loaded shop data into the cell list published
 * through `cells`. `reloadListData` fetches on an IO thread, stores the cells and design config on
 * the main thread, then calls `renderCells`. `renderCells` does nothing until both
 * `finishedGetLocation` and `finishedRequest` are true. Once it runs, it computes distances, the
 * distance-sorted `nearestCells` and the prefecture grouping that the section getters read. Detail
 * loading and favorite toggling report back only through `callBack`.
 */
package li.yapp.sdk.features.shop.presentation.viewmodel

import android.app.Application
import android.location.Location
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.InvocationTargetException
import li.yapp.sdk.R
import li.yapp.sdk.features.shop.domain.entity.YLShopCell
import li.yapp.sdk.features.shop.domain.entity.YLShopData
import li.yapp.sdk.features.shop.domain.entity.YLShopDetailData
import li.yapp.sdk.features.shop.domain.entity.YLShopListCell
import li.yapp.sdk.features.shop.domain.usecase.YLShopUseCase
import li.yapp.sdk.features.shop.presentation.view.YLShopFragment
import li.yapp.sdk.model.gson.YLAnalyticsScreen
import li.yapp.sdk.util.YLNetworkUtil

class YLShopViewModel (
    application: Application,
    val useCase: YLShopUseCase,
) : AndroidViewModel(application) {

    var screenNameId: String? = null
    var contentBackgroundColor: Int = 0
    var location: Location? = null
    /**
     * Gates `renderCells` together with `finishedRequest`; no method in this class sets it, so it
     * must be set to true before any render happens.
     */
    var finishedGetLocation: Boolean = false
    var finishedRequest: Boolean = false
    /**
     * True when the last list load ran while the device was offline; makes `renderCells` re-check
     * each cell's favorite state against the use case.
     */
    var isCache: Boolean = false
    var callBack: CallBack? = null
    var signature: String = ""
    var cells = MutableLiveData<List<YLShopCell>>()
    /**
     * Source list for every derived list below; replaced wholesale on each successful list load.
     */
    internal var allCells: List<YLShopCell> = listOf()
    /**
     * All cells sorted by ascending distance, cells without a distance last; only rebuilt when
     * `location` is non-null.
     */
    private var nearestCells: List<YLShopCell> = listOf()
    private var favoriteCells: List<YLShopCell> = listOf()
    /**
     * Key order is the order of `R.string.prefs_sort`, then unlisted prefectures in first-seen
     * order, then "" last; prefectures with no cells are left out.
     */
    private var cellsByPrefecture = LinkedHashMap<String, ArrayList<YLShopCell>>()
    var mapTransitionType: YLShopFragment.MapTransitionType = YLShopFragment.MapTransitionType.Map
    var analytics: YLAnalyticsScreen = YLAnalyticsScreen()

    var designConfig: YLShopData.DesignConfig = YLShopData.DesignConfig()

    interface CallBack {

        fun showNetworkWarning()
        fun showListErrorSnackbar()
        fun showDetailErrorSnackbar()
        fun setDetailData(detailData: YLShopDetailData)

        fun finishFavorite(favoriteId: String, isFavorite: Boolean)
        fun sendEventForShopFavorite(category: String?, label: String?, isFavorite: Boolean)
    }

    /**
     * Builds the view model through its (Application, YLShopUseCase) constructor by reflection;
     * any other class goes to the no-argument creation of `NewInstanceFactory`.
     */
    class Factory(private val application: Application, private val useCase: YLShopUseCase) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (YLShopViewModel::class.java.isAssignableFrom(modelClass)) {
                try {
                    // A subclass needs a public constructor with exactly these two parameter
                    // types, or this throws.
                    return modelClass.getConstructor(Application::class.java, YLShopUseCase::class.java).newInstance(application, useCase)
                } catch (e: NoSuchMethodException) {
                    throw RuntimeException("Cannot create an instance of $modelClass", e)
                } catch (e: IllegalAccessException) {
                    throw RuntimeException("Cannot create an instance of $modelClass", e)
                } catch (e: InstantiationException) {
                    throw RuntimeException("Cannot create an instance of $modelClass", e)
                } catch (e: InvocationTargetException) {
                    throw RuntimeException("Cannot create an instance of $modelClass", e)
                }
            }
            return super.create(modelClass)
        }

        companion object
    }

    /**
     * Also caches the result, so `getSectionCells` for the Favorite section returns an empty list
     * until this has been called.
     */
    fun createFavoriteSectionCells(): List<YLShopCell> {
        return allCells.filter { it.isFavorite }.also {
            favoriteCells = it
        }
    }

    fun createNearestSectionCells(): List<YLShopCell> {
        // Returns an empty list whenever `location` is null, even if `nearestCells` still holds an
        // earlier result.
        return location?.let {
            val nearestCellsSize = nearestCells.size
            // Caps the size at `MAX_NEAR_CELL_SIZE`: with 12 nearest cells the first 5 are
            // returned, with 3 all 3.
            val maxCellsCount = if (nearestCellsSize < MAX_NEAR_CELL_SIZE) {
                nearestCellsSize
            } else {
                MAX_NEAR_CELL_SIZE
            }
            nearestCells.subList(0, maxCellsCount)
        } ?: listOf()
    }

    /**
     * Flattens the grouped cells in map key order.
     */
    fun getPrefSectionCells(): List<YLShopCell> {
        val dataList: MutableList<YLShopCell> = mutableListOf()
        cellsByPrefecture.forEach { (_, value) ->
            if (value.isNotEmpty()) {
                dataList.addAll(value)
            }
        }
        return dataList
    }

    fun getSectionCells(cell: YLShopListCell): List<YLShopCell>? {
        return when (cell.sectionType) {
            // Null when the prefecture has no cells, because empty groups are never stored.
            YLShopListCell.SectionType.Pref -> cellsByPrefecture[cell.prefecture]
            YLShopListCell.SectionType.Nearest -> nearestCells
            YLShopListCell.SectionType.Favorite -> favoriteCells
        }
    }

    /**
     * True only when `nearestCells` holds exactly one cell.
     */
    val isSingleList: Boolean
        get() = nearestCells.size == 1

    fun reloadDetailData(requestUrl: String) {

        // Online state is sampled before the request starts and decides whether a network warning
        // is shown.
        val isOnline = YLNetworkUtil.isOnline(getApplication<Application>())
        useCase.reloadDetailData(requestUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { detailData ->
                    if (!isOnline) {
                        callBack?.showNetworkWarning()
                    }
                    callBack?.setDetailData(detailData)
                },
                {
                    callBack?.showDetailErrorSnackbar()
                }
            )
    }

    fun reloadListData(requestUrl: String) {

        val isOnline = YLNetworkUtil.isOnline(getApplication<Application>())
        useCase.reloadListData(requestUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { shopData ->
                    if (!isOnline) {
                        callBack?.showNetworkWarning()
                    }
                    // A result that arrives while offline is treated as cached data.
                    isCache = !isOnline
                    allCells = shopData.cells
                    designConfig = shopData.designConfig
                    finishedRequest = true
                    renderCells()
                },
                {
                    // On error `finishedRequest` stays unchanged, so nothing is rendered.
                    callBack?.showListErrorSnackbar()
                },
                {
                    // Completion also marks the request finished and renders, so a stream that
                    // ends without an item still renders the cells already held.
                    finishedRequest = true
                    renderCells()
                }
            )
    }

    fun renderCells() {

        if (!(finishedGetLocation && finishedRequest)) {
            return
        }

        // Cached data with a known location and no nearest list yet clears `signature`.
        if (isCache && location != null && nearestCells.isEmpty()) {
            signature = ""
        }

        // Cached cells may carry stale favorite flags. Each flag is reset from the use case, and
        // the callback is told about every change.
        if (isCache) {
            allCells.forEach { cell ->
                val favoriteId = cell.id
                val isFavorite = useCase.isFavorite(favoriteId)
                if (cell.isFavorite != isFavorite) {
                    cell.isFavorite = isFavorite
                    callBack?.finishFavorite(favoriteId, isFavorite)
                }
            }
        }

        val location = this.location
        if (location != null) {
            allCells.forEach { cell ->
                cell.latLng?.let { latLng ->
                    val result = FloatArray(3)
                    // `distanceBetween` writes the distance in meters into `result[0]`.
                    Location.distanceBetween(location.latitude, location.longitude, latLng.latitude, latLng.longitude, result)
                    val distanceMeter = result[0]
                    val distanceKm = distanceMeter / 1000
                    cell.distance = distanceKm
                    // Distance is compared in kilometers, so shops 100 km or farther keep whatever
                    // `distanceString` they already had.
                    if (distanceKm < MAX_DISPLAY_DISTANCE) {
                        // For example, 0.45 km gives "450.0 m" and 12.34 km gives "12.3 km";
                        // formatting uses the default locale.
                        cell.distanceString = if (distanceKm < 1) {
                            String.format("%.1f m", distanceMeter)
                        } else {
                            String.format("%.1f km", distanceKm)
                        }
                    }
                }
                // `nullsLast` places cells without coordinates, which have no distance set, at the
                // end.
                nearestCells = allCells.sortedWith(compareBy(nullsLast<Float>()) { it.distance })
            }
        }

        cellsByPrefecture = LinkedHashMap()
        val tmpCellsByPrefecture = LinkedHashMap<String, ArrayList<YLShopCell>>()
        // A comma-separated resource that seeds the key order, so listed prefectures come first.
        val prefectures = getApplication<Application>().getString(R.string.prefs_sort)
        prefectures.split(",").forEach { prefecture ->
            tmpCellsByPrefecture[prefecture] = ArrayList()
        }
        allCells.forEach {
            val prefecture = it.prefecture
            if (tmpCellsByPrefecture.containsKey(prefecture)) {
                tmpCellsByPrefecture[prefecture]?.add(it)
            } else {
                tmpCellsByPrefecture[prefecture] = ArrayList<YLShopCell>().apply { add(it) }
            }
        }
        // Cells without a prefecture are moved to the end
        if (tmpCellsByPrefecture.containsKey("")) {
            // Removing and reinserting the "" key moves it to the end of the insertion-ordered
            // map.
            tmpCellsByPrefecture.remove("")?.let { tmpCellsByPrefecture[""] = it }
        }
        tmpCellsByPrefecture.forEach { (key, value) ->
            if (value.isNotEmpty()) {
                cellsByPrefecture[key] = value
            }
        }

        // Without a location the flattened prefecture grouping is shown; with one, the full sorted
        // list is shown, not the capped nearest section.
        cells.value = if (this.location == null) {
            getPrefSectionCells()
        } else {
            nearestCells
        }
    }

    /**
     * On success the callback gets the new state plus an analytics event; on failure it gets the
     * opposite state, so the view can revert.
     */
    fun setFavorite(favoriteId: String, isFavorite: Boolean, category: String?, label: String?) {
        useCase.setFavorite(favoriteId, isFavorite)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    callBack?.finishFavorite(favoriteId, isFavorite)
                    callBack?.sendEventForShopFavorite(category, label, isFavorite)
                },
                {
                    callBack?.finishFavorite(favoriteId, !isFavorite)
                }
            )
    }

    companion object {

        /**
         * In kilometers, matching `distanceKm` in `renderCells`.
         */
        const val MAX_DISPLAY_DISTANCE = 100.0
        const val MAX_NEAR_CELL_SIZE = 5
    }
}
