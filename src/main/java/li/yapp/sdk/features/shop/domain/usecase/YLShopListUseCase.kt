/*
 * Builds the flat row list for a shop list screen from three groups of shop cells, in the fixed
 * order favorites, nearest, then prefecture. Each group first passes through the same
 * case-insensitive text filter, and a group left empty adds no header at all. The favorite and
 * nearest groups each get one localized header, while the prefecture group gets a header at every
 * change of prefecture.
 */
package li.yapp.sdk.features.shop.domain.usecase

import android.app.Application

import li.yapp.sdk.R
import li.yapp.sdk.features.shop.domain.entity.YLShopListCell
import li.yapp.sdk.features.shop.domain.entity.YLShopSectionCell

class YLShopListUseCase(
    private val application: Application
) {

    companion object

    /**
     * Returns a mixed List<Any> of YLShopSectionCell headers and YLShopListCell rows. The
     * prefecture pass compares each cell only with the previous one, so input should be grouped by
     * prefecture. For example, prefectures A, A, B give header A, cell, cell, header B, cell, but
     * A, B, A gives three headers.
     */
    fun createCells(
        favoriteSectionCells: List<YLShopListCell>,
        nearestSectionCells: List<YLShopListCell>,
        prefSectionCells: List<YLShopListCell>,
        sectionDesignConfig: YLShopSectionCell.DesignConfig,
        filter: String = ""
    ): List<Any> {

        val cells = mutableListOf<Any>()
        val favoriteCells = filterCells(favoriteSectionCells, filter)
        if (favoriteCells.isNotEmpty()) {
            cells.add(YLShopSectionCell(application.getString(R.string.shop_list_favorite_shop_section), sectionDesignConfig))
            cells.addAll(favoriteCells)
        }
        val nearSectionCells = filterCells(nearestSectionCells, filter)
        if (nearSectionCells.isNotEmpty()) {
            cells.add(YLShopSectionCell(application.getString(R.string.shop_list_near_shop_section), sectionDesignConfig))
            cells.addAll(nearSectionCells)
        }
        val prefCells = filterCells(prefSectionCells, filter)
        if (prefCells.isNotEmpty()) {
            // A section header is inserted whenever the prefecture changes
            var currentPrefecture = ""
            prefCells.forEach {
                if (it.prefecture != currentPrefecture) {
                    currentPrefecture = it.prefecture
                    cells.add(YLShopSectionCell(currentPrefecture, sectionDesignConfig))
                }
                cells.add(it)
            }
        }
        return cells
    }

    /**
     * A cell is kept when the lowercased filter is a substring of its lowercased name, summary or
     * address. An empty filter returns the input list itself, unfiltered.
     */
    private fun filterCells(cells: List<YLShopListCell>, filter: String): List<YLShopListCell> {
        return if (filter.isNotEmpty()) {
            cells.filter {
                filter.lowercase() in it.name.lowercase() ||
                        filter.lowercase() in it.summary.lowercase() ||
                        filter.lowercase() in it.address.lowercase()
            }
        } else cells
    }

}
