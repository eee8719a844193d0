/*
 * Holds default helpers shared by the appearance mappers, which read dotted sub-keys of a flat
 * string map into Dp values.
 */
package li.yapp.sdk.features.atom.data.api.mapper

import li.yapp.sdk.core.domain.util.Dp
import li.yapp.sdk.core.domain.util.RectDp
import li.yapp.sdk.core.domain.util.SizeDp

interface AppearanceMapper {

    /**
     * A missing key gives 0 dp, while a non-numeric value makes toFloat throw
     * NumberFormatException.
     */
    fun getSizeDp(appearanceMap: Map<String, String>, paramName: String): SizeDp = SizeDp(
        Dp(appearanceMap["$paramName.x"]?.toFloat() ?: 0f),
        Dp(appearanceMap["$paramName.y"]?.toFloat() ?: 0f)
    )

    /**
     * For example, margin.left = "8" gives Dp(8f), and an absent margin.top gives Dp(0f).
     */
    fun getRectDp(appearanceMap: Map<String, String>, paramName: String): RectDp = RectDp(
        Dp(appearanceMap["$paramName.left"]?.toFloat() ?: 0f),
        Dp(appearanceMap["$paramName.top"]?.toFloat() ?: 0f),
        Dp(appearanceMap["$paramName.right"]?.toFloat() ?: 0f),
        Dp(appearanceMap["$paramName.bottom"]?.toFloat() ?: 0f)
    )

}
