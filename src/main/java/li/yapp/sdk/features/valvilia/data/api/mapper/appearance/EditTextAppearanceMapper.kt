/*
 * Maps an input field's appearance properties: the text mapper reads the same list for the typed
 * text, and each placeholder property falls back to the matching text value.
 */
package li.yapp.sdk.features.valvilia.data.api.mapper.appearance

import li.yapp.sdk.features.valvilia.data.api.AppearanceInfo
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.extension.findColorProperty
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.extension.findIntProperty
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.extension.findProperty
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.extension.findTextStyleProperty
import li.yapp.sdk.features.valvilia.domain.entity.appearance.EditTextAppearance

/**
 * The input text takes the text properties; the placeholder has its own, falling back to them.
 */
class EditTextAppearanceMapper(
    private val textAppearanceMapper: TextAppearanceMapper
) {

    fun mapToEntity(properties: List<AppearanceInfo.Property>): EditTextAppearance {
        // Mapped first because the placeholder's fallbacks come from it.
        val text = textAppearanceMapper.mapToEntity(properties)
        // Example: FontSize set and no PlaceholderFontSize gives the placeholder the same size;
        // with neither set, both take the text mapper's default. PlaceholderText has no fallback
        // to the text side.
        return EditTextAppearance(
            fontColor = text.fontColor,
            fontStyle = text.fontStyle,
            fontSize = text.fontSize,
            placeholderText = properties.findProperty("PlaceholderText", ""),
            placeholderFontColor = properties.findColorProperty("PlaceholderFontColor", text.fontColor),
            placeholderFontStyle = properties.findTextStyleProperty("PlaceholderFontWeight", text.fontStyle),
            placeholderFontSize = properties.findIntProperty("PlaceholderFontSize", text.fontSize)
        )
    }
}
