/*
 * Turns a property list into a TextAppearance. The normal font colour, weight and size resolve
 * first, and the active variants then use those resolved values as their fallbacks. Hidden and
 * ShowTaxLabel set the two visibility flags.
 */
package li.yapp.sdk.features.valvilia.data.api.mapper.appearance

import li.yapp.sdk.features.valvilia.data.api.AppearanceInfo
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.extension.findBooleanProperty
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.extension.findColorProperty
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.extension.findIntProperty
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.extension.findTextStyleProperty
import li.yapp.sdk.features.valvilia.domain.entity.appearance.TextAppearance

/**
 * Font colour, weight and size, with active variants that fall back to the normal values.
 */
class TextAppearanceMapper {

    fun mapToEntity(properties: List<AppearanceInfo.Property>): TextAppearance {
        val default = TextAppearance()
        val fontColor = properties.findColorProperty("FontColor", default.fontColor)
        val fontStyle = properties.findTextStyleProperty("FontWeight", default.fontStyle)
        // FontSize must be a whole number: "14.5" fails toIntOrNull and gives the default size.
        val fontSize = properties.findIntProperty("FontSize", default.fontSize)
        // Example: FontColor "#FF0000" with no ActiveFontColor gives red for both fields, not the
        // default colour. isVisible is the inverse of Hidden, so it stays true unless Hidden reads
        // "true" in any case.
        return TextAppearance(
            fontColor = fontColor,
            fontStyle = fontStyle,
            fontSize = fontSize,
            activeFontColor = properties.findColorProperty("ActiveFontColor", fontColor),
            activeFontStyle = properties.findTextStyleProperty("ActiveFontWeight", fontStyle),
            activeFontSize = properties.findIntProperty("ActiveFontSize", fontSize),
            isVisible = !properties.findBooleanProperty("Hidden", false),
            isShowTaxLabelVisible = properties.findBooleanProperty("ShowTaxLabel", default.isShowTaxLabelVisible)
        )
    }
}
