/*
 * Builds the shop search list from three groups of shops. setCells converts each group into list
 * cells tagged with their section and index. Every change of cells or search text rebuilds the
 * whole list through the use case, which receives the three sections, a header colour config and
 * the current filter. Taps on a shop cell and on cancel go to callback, which is read at tap time.
 */
package li.yapp.sdk.features.shop.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.InvocationTargetException
import li.yapp.sdk.features.shop.domain.entity.YLShopCell
import li.yapp.sdk.features.shop.domain.entity.YLShopData
import li.yapp.sdk.features.shop.domain.entity.YLShopListCell
import li.yapp.sdk.features.shop.domain.entity.YLShopSectionCell
import li.yapp.sdk.features.shop.domain.usecase.YLShopListUseCase

/**
 * The shop search list: the favorite, nearest and prefecture sections, filtered by the search
 * text.
 */
class YLShopListViewModel(
    private val useCase: YLShopListUseCase
) : ViewModel() {

    interface CallBack {
        fun onShopCellClick(cell: YLShopListCell)
        fun onCancelClick()
    }

    var callback: CallBack? = null

    /**
     * Mixed items from the use case, published anew on each render.
     */
    val cells: MutableLiveData<List<Any>> = MutableLiveData()

    /**
     * Read when setCells builds rows and at each render, so it must be set before setCells for the
     * rows to take its colours.
     */
    private var designConfig = YLShopData.DesignConfig()
    private var favoriteSectionCells: List<YLShopListCell> = listOf()
    private var nearestSectionCells: List<YLShopListCell> = listOf()
    private var prefSectionCells: List<YLShopListCell> = listOf()
    private var filter = ""

    fun setDesignConfig(designConfig: YLShopData.DesignConfig) {
        this.designConfig = designConfig
    }

    /**
     * A null group gives an empty section; all three sections are replaced, then the list is
     * rebuilt with the current filter.
     */
    fun setCells(favoriteCells: List<YLShopCell>?, nearestCells: List<YLShopCell>?, prefCells: List<YLShopCell>?) {
        favoriteSectionCells = createListCells(favoriteCells, YLShopListCell.SectionType.Favorite)
        nearestSectionCells = createListCells(nearestCells, YLShopListCell.SectionType.Nearest)
        prefSectionCells = createListCells(prefCells, YLShopListCell.SectionType.Pref)
        render()
    }

    /**
     * Keeps the text, so a later setCells also renders with it.
     */
    fun filter(text: String) {
        filter = text
        render()
    }

    fun onCancelClick() {
        callback?.onCancelClick()
    }

    /**
     * Header colours are read from designConfig here, so they follow its latest value even though
     * row colours are fixed at setCells.
     */
    private fun render() {
        cells.value = useCase.createCells(
            favoriteSectionCells,
            nearestSectionCells,
            prefSectionCells,
            YLShopSectionCell.DesignConfig(
                MutableLiveData(designConfig.sectionBackgroundColor),
                MutableLiveData(designConfig.sectionTitleColor)
            ),
            filter
        )
    }

    /**
     * A prefecture cell's index counts within its own prefecture, the index the map's section
     * list of that prefecture shows it at.
     */
    private fun createListCells(cells: List<YLShopCell>?, sectionType: YLShopListCell.SectionType): List<YLShopListCell> {
        // One colour config is shared by every cell built in this call.
        val cellDesignConfig = YLShopListCell.DesignConfig(
            MutableLiveData(designConfig.listBackgroundColor),
            MutableLiveData(designConfig.listNameColor),
            MutableLiveData(designConfig.listInfoColor),
            MutableLiveData(designConfig.listBorderColor),
            MutableLiveData(designConfig.listFavoriteColor)
        )
        // Example for prefectures A, B, A: indices 0, 0 and 1; the other sections use the list
        // position, giving 0, 1 and 2.
        val prefectureCounts = HashMap<String, Int>()
        return cells?.mapIndexed { index, cell ->
            val sectionIndex = if (sectionType == YLShopListCell.SectionType.Pref) {
                val count = prefectureCounts[cell.prefecture] ?: 0
                prefectureCounts[cell.prefecture] = count + 1
                count
            } else index
            // The click handler reads callback at tap time, so a callback set after the cells were
            // made still receives the tap.
            YLShopListCell(
                cell.id,
                cell.name,
                cell.summary,
                cell.address,
                cell.prefecture,
                cell.distanceString,
                cell.isFavorite,
                sectionType,
                sectionIndex,
                cellDesignConfig
            ) { callback?.onShopCellClick(it) }
        } ?: listOf()
    }

    /**
     * Builds the view model by reflection through its constructor that takes the use case; any
     * other class goes to the plain NewInstanceFactory.
     */
    class Factory(private val useCase: YLShopListUseCase) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return if (YLShopListViewModel::class.java.isAssignableFrom(modelClass)) {
                try {
                    // Each of the four reflective failures is rethrown as a RuntimeException that
                    // keeps the cause.
                    modelClass.getConstructor(YLShopListUseCase::class.java).newInstance(useCase)
                } catch (e: NoSuchMethodException) {
                    throw RuntimeException("Cannot create an instance of $modelClass", e)
                } catch (e: IllegalAccessException) {
                    throw RuntimeException("Cannot create an instance of $modelClass", e)
                } catch (e: InstantiationException) {
                    throw RuntimeException("Cannot create an instance of $modelClass", e)
                } catch (e: InvocationTargetException) {
                    throw RuntimeException("Cannot create an instance of $modelClass", e)
                }
            } else {
                super.create(modelClass)
            }
        }
    }
}
