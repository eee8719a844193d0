/*
 * Assembles the three block appearance entities from flat string maps. Background, border and text
 * parsing go to the injected mappers, and margin, padding and gap come from the inherited
 * getRectDp and getSizeDp helpers. Horizontal-scroll and title blocks take a second map for item
 * settings, while the grid reads everything from one map. Missing numeric keys fall back to 0 dp,
 * one column or a width of 1.
 */
package li.yapp.sdk.features.atom.data.api.mapper

import li.yapp.sdk.core.domain.util.Dp
import li.yapp.sdk.core.domain.util.RectDp
import li.yapp.sdk.core.domain.util.SizeDp
import li.yapp.sdk.features.atom.domain.entity.appearance.GridBlockAppearance
import li.yapp.sdk.features.atom.domain.entity.appearance.HorizontalScrollBlockAppearance
import li.yapp.sdk.features.atom.domain.entity.appearance.TitleBlockAppearance

class BlockAppearanceMapper(
    private val backgroundAppearanceMapper: BackgroundAppearanceMapper,
    private val borderAppearanceMapper: BorderAppearanceMapper,
    private val textAppearanceMapper: TextAppearanceMapper
) : AppearanceMapper {

    /**
     * Only gap.x is read, as a single Dp. The item width comes from the item map and defaults to
     * 1f rather than 0.
     */
    fun mapToHorizontalScrollAppearance(
        blockAppearanceMap: Map<String, String>,
        itemAppearanceMap: Map<String, String>
    ): HorizontalScrollBlockAppearance = HorizontalScrollBlockAppearance(
        backgroundAppearanceMapper.mapToBackground(blockAppearanceMap),
        borderAppearanceMapper.mapToBorder(blockAppearanceMap),
        Dp(blockAppearanceMap["gap.x"]?.toFloat() ?: 0f),
        getRectDp(blockAppearanceMap, "margin"),
        getRectDp(blockAppearanceMap, "padding"),
        Dp(blockAppearanceMap["radius"]?.toFloat() ?: 0f),
        Dp(blockAppearanceMap["shadow.elevation"]?.toFloat() ?: 0f),
        itemAppearanceMap["width"]?.toFloat() ?: 1f
    )

    /**
     * colLength defaults to one column. gap is a SizeDp built from gap.x and gap.y, so gap.x = "4"
     * alone gives (4 dp, 0 dp).
     */
    fun mapToGridBlockAppearance(appearanceMap: Map<String, String>): GridBlockAppearance =
        GridBlockAppearance(
            backgroundAppearanceMapper.mapToBackground(appearanceMap),
            borderAppearanceMapper.mapToBorder(appearanceMap),
            appearanceMap["colLength"]?.toInt() ?: 1,
            getSizeDp(appearanceMap, "gap"),
            getRectDp(appearanceMap, "margin"),
            getRectDp(appearanceMap, "padding"),
            Dp(appearanceMap["radius"]?.toFloat() ?: 0f),
            Dp(appearanceMap["shadow.elevation"]?.toFloat() ?: 0f)
        )

    /**
     * Box styling is read from the block map, while text styling comes from the item map under the
     * mainText prefix.
     */
    fun mapToTitleBlockAppearance(
        blockAppearanceMap: Map<String, String>,
        itemAppearanceMap: Map<String, String>
    ): TitleBlockAppearance =
        TitleBlockAppearance(
            backgroundAppearanceMapper.mapToBackground(blockAppearanceMap),
            borderAppearanceMapper.mapToBorder(blockAppearanceMap),
            getRectDp(blockAppearanceMap, "margin"),
            getRectDp(blockAppearanceMap, "padding"),
            Dp(blockAppearanceMap["radius"]?.toFloat() ?: 0f),
            Dp(blockAppearanceMap["shadow.elevation"]?.toFloat() ?: 0f),
            textAppearanceMapper.mapToText(itemAppearanceMap, "mainText")
        )

}
