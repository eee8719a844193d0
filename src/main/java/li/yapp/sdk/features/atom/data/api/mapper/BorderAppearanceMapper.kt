/*
 * Builds a Border from border.color and four border.width sides, with a transparent color and 0 dp
 * sides when keys are absent.
 */
package li.yapp.sdk.features.atom.data.api.mapper

import android.graphics.Color
import li.yapp.sdk.core.domain.util.Dp
import li.yapp.sdk.core.domain.util.RectDp
import li.yapp.sdk.features.atom.domain.entity.appearance.Border

class BorderAppearanceMapper : AppearanceMapper {

    fun mapToBorder(appearanceMap: Map<String, String>): Border = Border(
        color = appearanceMap["border.color"]?.run {
            // A present color goes through Color.parseColor, which throws on unrecognised strings
            // instead of falling back to transparent.
            Color.parseColor(this)
        } ?: Color.TRANSPARENT,
        width = RectDp(
            Dp(appearanceMap["border.width.left"]?.toFloat() ?: 0f),
            Dp(appearanceMap["border.width.top"]?.toFloat() ?: 0f),
            Dp(appearanceMap["border.width.right"]?.toFloat() ?: 0f),
            Dp(appearanceMap["border.width.bottom"]?.toFloat() ?: 0f)
        )
    )

}
