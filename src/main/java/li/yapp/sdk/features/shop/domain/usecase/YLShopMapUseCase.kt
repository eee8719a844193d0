/*
 * Turns the list's shop cells into the detail data that the map, its list cards and its detail
 * card use, one per cell in the same order. Every field is copied straight across; the detail rows
 * are left at their empty default.
 */
package li.yapp.sdk.features.shop.domain.usecase

import li.yapp.sdk.features.shop.domain.entity.YLShopCell
import li.yapp.sdk.features.shop.domain.entity.YLShopDetailData

/**
 * The map's shops: the list cells as the map, its list cards and its detail card take them.
 */
class YLShopMapUseCase {

    /**
     * Keeps the order of the given cells, so a page index of the list is the index of its cell.
     */
    fun sortCells(cells: List<YLShopCell>): List<YLShopDetailData> = cells.map { cell ->
        val config = cell.designConfig
        // The colours are passed by position, so their order must follow DesignConfig's
        // constructor; since all are Int, a swap would colour the wrong part without a compile
        // error.
        YLShopDetailData(
            id = cell.id,
            name = cell.name,
            summary = cell.summary,
            description = cell.description,
            address = cell.address,
            tags = cell.tags,
            showFavorite = cell.showFavorite,
            isFavorite = cell.isFavorite,
            latLng = cell.latLng,
            distanceString = cell.distanceString,
            link = cell.link,
            images = cell.images,
            analyticsEvent = cell.event,
            designConfig = YLShopDetailData.DesignConfig(
                config.contentBackgroundColor,
                config.detailBackgroundColor,
                config.detailNameColor,
                config.detailAddressColor,
                config.detailDescriptionColor,
                config.detailButtonColor,
                config.listBorderColor,
                config.detailButtonImageColor,
                config.detailButtonTextColor,
                config.detailSlideBarColor
            )
        )
    }
}
