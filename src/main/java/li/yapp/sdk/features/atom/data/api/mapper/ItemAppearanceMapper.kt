/*
 * Turns one flat string-to-string appearance map into one of eight item appearance types:
 * Horizontal A to C and Vertical A to E. Every method reads the same shared values: background and
 * border through their mappers, plus the "margin", "padding", "radius" and "shadow.elevation"
 * keys. Each then adds per-element values whose keys start with an element name: "mainImage",
 * "mainText", "subText" or "optionText". Image and text settings are handed to the image and text
 * mappers along with that prefix, and rect values go through getRectDp. The class keeps no state
 * of its own beyond the four injected mappers.
 */
package li.yapp.sdk.features.atom.data.api.mapper

import li.yapp.sdk.core.domain.util.Dp
import li.yapp.sdk.features.atom.domain.entity.appearance.HorizontalAItemAppearance
import li.yapp.sdk.features.atom.domain.entity.appearance.HorizontalBItemAppearance
import li.yapp.sdk.features.atom.domain.entity.appearance.HorizontalCItemAppearance
import li.yapp.sdk.features.atom.domain.entity.appearance.VerticalAItemAppearance
import li.yapp.sdk.features.atom.domain.entity.appearance.VerticalBItemAppearance
import li.yapp.sdk.features.atom.domain.entity.appearance.VerticalCItemAppearance
import li.yapp.sdk.features.atom.domain.entity.appearance.VerticalDItemAppearance
import li.yapp.sdk.features.atom.domain.entity.appearance.VerticalEItemAppearance

/**
 * LayoutAppearanceMapper picks which of these methods to call from the requested appearance class,
 * and passes it the first map of its properties array.
 */
class ItemAppearanceMapper(
    private val backgroundMapper: BackgroundAppearanceMapper,
    private val borderMapper: BorderAppearanceMapper,
    private val imageMapper: ImageAppearanceMapper,
    private val textMapper: TextAppearanceMapper
) : AppearanceMapper {

    /**
     * Reads one image and one text from the map. For example, {"radius":"8"} with no
     * "shadow.elevation" gives cornerRadius Dp(8F) and elevation Dp(0F). A value such as "8px"
     * makes toFloat throw NumberFormatException, because only a missing key falls back to 0F.
     */
    fun mapToHorizontalAItemAppearance(appearanceMap: Map<String, String>): HorizontalAItemAppearance {
        // Background and border receive the whole map with no prefix argument, so whatever keys
        // they read share one namespace with the prefixed element keys.
        return HorizontalAItemAppearance(
            background = backgroundMapper.mapToBackground(appearanceMap),
            border = borderMapper.mapToBorder(appearanceMap),
            margin = getRectDp(appearanceMap, "margin"),
            padding = getRectDp(appearanceMap, "padding"),
            cornerRadius = Dp(appearanceMap["radius"]?.toFloat() ?: 0F),
            elevation = Dp(appearanceMap["shadow.elevation"]?.toFloat() ?: 0F),
            image = imageMapper.mapToImage(appearanceMap, "mainImage"),
            imageMargin = getRectDp(appearanceMap, "mainImage.margin"),
            text = textMapper.mapToText(appearanceMap, "mainText"),
            textMargin = getRectDp(appearanceMap, "mainText.margin")
        )
    }

    /**
     * Uses the same shared keys as the A variant. text1 reads the "mainText" prefix and text2 the
     * "subText" prefix, each with its own "<prefix>.margin" rect.
     */
    fun mapToHorizontalBItemAppearance(appearanceMap: Map<String, String>): HorizontalBItemAppearance {
        return HorizontalBItemAppearance(
            background = backgroundMapper.mapToBackground(appearanceMap),
            border = borderMapper.mapToBorder(appearanceMap),
            margin = getRectDp(appearanceMap, "margin"),
            padding = getRectDp(appearanceMap, "padding"),
            cornerRadius = Dp(appearanceMap["radius"]?.toFloat() ?: 0F),
            elevation = Dp(appearanceMap["shadow.elevation"]?.toFloat() ?: 0F),
            image = imageMapper.mapToImage(appearanceMap, "mainImage"),
            imageMargin = getRectDp(appearanceMap, "mainImage.margin"),
            text1 = textMapper.mapToText(appearanceMap, "mainText"),
            text1Margin = getRectDp(appearanceMap, "mainText.margin"),
            text2 = textMapper.mapToText(appearanceMap, "subText"),
            text2Margin = getRectDp(appearanceMap, "subText.margin")
        )
    }

    /**
     * Extends the B layout with text3 from the "optionText" prefix, so one map carries three text
     * blocks with separate fonts, alignment, line counts and margins.
     */
    fun mapToHorizontalCItemAppearance(appearanceMap: Map<String, String>): HorizontalCItemAppearance {
        return HorizontalCItemAppearance(
            background = backgroundMapper.mapToBackground(appearanceMap),
            border = borderMapper.mapToBorder(appearanceMap),
            margin = getRectDp(appearanceMap, "margin"),
            padding = getRectDp(appearanceMap, "padding"),
            cornerRadius = Dp(appearanceMap["radius"]?.toFloat() ?: 0F),
            elevation = Dp(appearanceMap["shadow.elevation"]?.toFloat() ?: 0F),
            image = imageMapper.mapToImage(appearanceMap, "mainImage"),
            imageMargin = getRectDp(appearanceMap, "mainImage.margin"),
            text1 = textMapper.mapToText(appearanceMap, "mainText"),
            text1Margin = getRectDp(appearanceMap, "mainText.margin"),
            text2 = textMapper.mapToText(appearanceMap, "subText"),
            text2Margin = getRectDp(appearanceMap, "subText.margin"),
            text3 = textMapper.mapToText(appearanceMap, "optionText"),
            text3Margin = getRectDp(appearanceMap, "optionText.margin")
        )
    }

    /**
     * Reads exactly the same keys as mapToHorizontalAItemAppearance; only the returned type
     * differs, so key changes must be made in both for the two to stay in step.
     */
    fun mapToVerticalAItemAppearance(appearanceMap: Map<String, String>): VerticalAItemAppearance {
        return VerticalAItemAppearance(
            background = backgroundMapper.mapToBackground(appearanceMap),
            border = borderMapper.mapToBorder(appearanceMap),
            margin = getRectDp(appearanceMap, "margin"),
            padding = getRectDp(appearanceMap, "padding"),
            cornerRadius = Dp(appearanceMap["radius"]?.toFloat() ?: 0F),
            elevation = Dp(appearanceMap["shadow.elevation"]?.toFloat() ?: 0F),
            image = imageMapper.mapToImage(appearanceMap, "mainImage"),
            imageMargin = getRectDp(appearanceMap, "mainImage.margin"),
            text = textMapper.mapToText(appearanceMap, "mainText"),
            textMargin = getRectDp(appearanceMap, "mainText.margin")
        )
    }

    /**
     * Reads the same keys as mapToHorizontalBItemAppearance, wrapped in the vertical type.
     */
    fun mapToVerticalBItemAppearance(appearanceMap: Map<String, String>): VerticalBItemAppearance {
        return VerticalBItemAppearance(
            background = backgroundMapper.mapToBackground(appearanceMap),
            border = borderMapper.mapToBorder(appearanceMap),
            margin = getRectDp(appearanceMap, "margin"),
            padding = getRectDp(appearanceMap, "padding"),
            cornerRadius = Dp(appearanceMap["radius"]?.toFloat() ?: 0F),
            elevation = Dp(appearanceMap["shadow.elevation"]?.toFloat() ?: 0F),
            image = imageMapper.mapToImage(appearanceMap, "mainImage"),
            imageMargin = getRectDp(appearanceMap, "mainImage.margin"),
            text1 = textMapper.mapToText(appearanceMap, "mainText"),
            text1Margin = getRectDp(appearanceMap, "mainText.margin"),
            text2 = textMapper.mapToText(appearanceMap, "subText"),
            text2Margin = getRectDp(appearanceMap, "subText.margin")
        )
    }

    /**
     * Reads the same keys as mapToHorizontalCItemAppearance, wrapped in the vertical type.
     */
    fun mapToVerticalCItemAppearance(appearanceMap: Map<String, String>): VerticalCItemAppearance {
        return VerticalCItemAppearance(
            background = backgroundMapper.mapToBackground(appearanceMap),
            border = borderMapper.mapToBorder(appearanceMap),
            margin = getRectDp(appearanceMap, "margin"),
            padding = getRectDp(appearanceMap, "padding"),
            cornerRadius = Dp(appearanceMap["radius"]?.toFloat() ?: 0F),
            elevation = Dp(appearanceMap["shadow.elevation"]?.toFloat() ?: 0F),
            image = imageMapper.mapToImage(appearanceMap, "mainImage"),
            imageMargin = getRectDp(appearanceMap, "mainImage.margin"),
            text1 = textMapper.mapToText(appearanceMap, "mainText"),
            text1Margin = getRectDp(appearanceMap, "mainText.margin"),
            text2 = textMapper.mapToText(appearanceMap, "subText"),
            text2Margin = getRectDp(appearanceMap, "subText.margin"),
            text3 = textMapper.mapToText(appearanceMap, "optionText"),
            text3Margin = getRectDp(appearanceMap, "optionText.margin")
        )
    }

    /**
     * Reads no image keys, so "mainImage" and "mainImage.margin" are ignored; only "mainText" and
     * "subText" feed text1 and text2.
     */
    fun mapToVerticalDItemAppearance(appearanceMap: Map<String, String>): VerticalDItemAppearance {
        return VerticalDItemAppearance(
            background = backgroundMapper.mapToBackground(appearanceMap),
            border = borderMapper.mapToBorder(appearanceMap),
            margin = getRectDp(appearanceMap, "margin"),
            padding = getRectDp(appearanceMap, "padding"),
            cornerRadius = Dp(appearanceMap["radius"]?.toFloat() ?: 0F),
            elevation = Dp(appearanceMap["shadow.elevation"]?.toFloat() ?: 0F),
            text1 = textMapper.mapToText(appearanceMap, "mainText"),
            text1Margin = getRectDp(appearanceMap, "mainText.margin"),
            text2 = textMapper.mapToText(appearanceMap, "subText"),
            text2Margin = getRectDp(appearanceMap, "subText.margin"),
        )
    }

    /**
     * Like the D variant, it reads no image, and it adds text3 from the "optionText" prefix.
     */
    fun mapToVerticalEItemAppearance(appearanceMap: Map<String, String>): VerticalEItemAppearance {
        return VerticalEItemAppearance(
            background = backgroundMapper.mapToBackground(appearanceMap),
            border = borderMapper.mapToBorder(appearanceMap),
            margin = getRectDp(appearanceMap, "margin"),
            padding = getRectDp(appearanceMap, "padding"),
            cornerRadius = Dp(appearanceMap["radius"]?.toFloat() ?: 0F),
            elevation = Dp(appearanceMap["shadow.elevation"]?.toFloat() ?: 0F),
            text1 = textMapper.mapToText(appearanceMap, "mainText"),
            text1Margin = getRectDp(appearanceMap, "mainText.margin"),
            text2 = textMapper.mapToText(appearanceMap, "subText"),
            text2Margin = getRectDp(appearanceMap, "subText.margin"),
            text3 = textMapper.mapToText(appearanceMap, "optionText"),
            text3Margin = getRectDp(appearanceMap, "optionText.margin")
        )
    }
}
