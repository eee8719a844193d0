package li.yapp.sdk.features.shop.domain.entity

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import li.yapp.sdk.features.shop.data.api.YLShopJSON
import li.yapp.sdk.model.gson.YLAnalyticsEvent
import li.yapp.sdk.model.gson.YLLink

/** 店舗詳細: one shop as the map, its list card and its detail card show it. */
data class YLShopDetailData(
    val id: String = "",
    val name: String = "",
    val summary: String = "",
    val description: String = "",
    val address: String = "",
    val tags: List<YLShopCell.YLShopTag> = listOf(),
    val showFavorite: Boolean = false,
    var isFavorite: Boolean = false,
    val latLng: LatLng? = null,
    val distanceString: String = "",
    val link: YLLink = YLLink(),
    val cells: List<YLShopJSON.Entry> = listOf(),
    val images: List<YLLink> = listOf(),
    val analyticsEvent: YLAnalyticsEvent? = null,
    val designConfig: DesignConfig = DesignConfig()
) {
    /** The map pin drawn for this shop, while it is on the map. */
    var marker: Marker? = null

    /** テンプレートカラー情報 */
    data class DesignConfig(
        val contentBackgroundColor: Int = 0,
        val detailBackgroundColor: Int = 0,
        val detailNameColor: Int = 0,
        val detailAddressColor: Int = 0,
        val detailDescriptionColor: Int = 0,
        val detailButtonColor: Int = 0,
        val detailBorderColor: Int = 0,
        val detailButtonImageColor: Int = 0,
        val detailButtonTextColor: Int = 0,
        val detailSlideBarColor: Int = 0
    )
}
