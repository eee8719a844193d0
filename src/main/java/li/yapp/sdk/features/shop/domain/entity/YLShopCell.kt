/*
 * Holds one shop entry for display: text fields, tags, location, link, images, colors and an
 * analytics event, each defaulting to an empty or zero value so a cell can be built from partial
 * data. YLShopTag pairs a tag name with a color int, and DesignConfig groups list and detail
 * colors, all 0 unless given.
 */
package li.yapp.sdk.features.shop.domain.entity

import com.google.android.gms.maps.model.LatLng
import li.yapp.sdk.model.gson.YLAnalyticsEvent
import li.yapp.sdk.model.gson.YLLink

/** 店舗セル項目 */
data class YLShopCell constructor(
    val id: String = "",
    val name: String = "",
    val summary: String = "",
    val info: String = "",
    var prefecture: String = "",
    val address: String = "",
    val description: String = "",
    val tags: List<YLShopTag> = mutableListOf(),
    val showFavorite: Boolean = false,
    var isFavorite: Boolean = false,
    val latLng: LatLng? = null,
    val link: YLLink = YLLink(),
    val images: List<YLLink> = mutableListOf(),
    val designConfig: DesignConfig = DesignConfig(),
    val event: YLAnalyticsEvent = YLAnalyticsEvent()
) {
    /**
     * Declared in the body, not the constructor, so it is left out of equals, hashCode, toString
     * and copy; a copy() starts again at null.
     */
    var distance: Float? = null
    /**
     * Like distance, outside data-class equality and copy, and empty until a caller assigns it.
     */
    var distanceString: String = ""

    companion object

    /** 店舗タグ */
    data class YLShopTag(val name: String, val color: Int)

    /** テンプレートカラー情報 */
    data class DesignConfig(
        val contentBackgroundColor: Int = 0,
        val listBackgroundColor: Int = 0,
        val listNameColor: Int = 0,
        val listInfoColor: Int = 0,
        val listDistanceColor: Int = 0,
        val listFavoriteColor: Int = 0,
        val listBorderColor: Int = 0,
        val detailBackgroundColor: Int = 0,
        val detailNameColor: Int = 0,
        val detailAddressColor: Int = 0,
        val detailDescriptionColor: Int = 0,
        val detailDistanceColor: Int = 0,
        val detailButtonColor: Int = 0,
        val detailButtonImageColor: Int = 0,
        val detailButtonTextColor: Int = 0,
        val detailSlideBarColor: Int = 0
    )
}
