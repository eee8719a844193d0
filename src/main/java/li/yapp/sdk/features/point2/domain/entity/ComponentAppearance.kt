package li.yapp.sdk.features.point2.domain.entity

import android.graphics.Color
import android.graphics.Rect

/**
 * Componentのスタイル情報
 */
data class ComponentAppearance(
    val color: Int = Color.TRANSPARENT,
    val imageUrl: String = "",
    val cornerRadius: Float = 0f,
    val elevation: Float = 0f,
    val margin: Rect = Rect(0, 0, 0, 0),
    val padding: Rect = Rect(0, 0, 0, 0),
)
