package li.yapp.sdk.features.shop.domain.entity

import li.yapp.sdk.model.gson.YLAnalyticsScreen

/** 店舗一覧: the list feed's shops with its screen analytics and the list colours. */
data class YLShopData(
    val signature: String = "",
    val id: String = "",
    val analytics: YLAnalyticsScreen = YLAnalyticsScreen(),
    val cells: List<YLShopCell> = listOf(),
    val designConfig: DesignConfig = DesignConfig()
) {
    /** テンプレートカラー情報 */
    data class DesignConfig(
        val contentBackgroundColor: Int = 0,
        val listBackgroundColor: Int = 0,
        val listNameColor: Int = 0,
        val sectionBackgroundColor: Int = 0,
        val sectionTitleColor: Int = 0,
        val listInfoColor: Int = 0,
        val listBorderColor: Int = 0,
        val listFavoriteColor: Int = 0
    )
}
