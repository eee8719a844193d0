package li.yapp.sdk.features.point2.domain.entity

import android.graphics.Color

/**
 * ポイントカードの背景スタイル情報
 */
data class BackgroundAppearance (
    val color : Int = Color.TRANSPARENT,
    val imageUrls : List<String> = listOf(),
    val movieUrl : String = ""
)
