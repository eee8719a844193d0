package li.yapp.sdk.features.valvilia.data.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * appearance API の結果：画面ごとのレイアウト木とリソース
 */
@Keep
data class AppearanceResponse(
    @SerializedName("list_view")
    val listViewAppearance: AppearanceInfo,
    @SerializedName("detail_view")
    val detailViewAppearance: AppearanceInfo,
    @SerializedName("search_view")
    val searchViewAppearance: AppearanceInfo,
    @SerializedName("search_category_view")
    val searchCategoryViewAppearance: AppearanceInfo,
    @SerializedName("search_brand_view")
    val searchBrandViewAppearance: AppearanceInfo,
    @SerializedName("search_size_view")
    val searchSizeViewAppearance: AppearanceInfo,
    @SerializedName("search_color_view")
    val searchColorViewAppearance: AppearanceInfo,
    @SerializedName("search_freeword_view")
    val freeWordSearchViewAppearance: AppearanceInfo
)
