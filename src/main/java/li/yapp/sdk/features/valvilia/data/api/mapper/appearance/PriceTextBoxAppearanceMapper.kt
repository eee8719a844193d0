/*
 * Builds a price text box's appearance from one property list. The same list goes to the container
 * mapper for the box's colours, border and corner radius and to the text mapper for font colour,
 * style and size, and TildeColor is read from it directly.
 */
package li.yapp.sdk.features.valvilia.data.api.mapper.appearance

import li.yapp.sdk.features.valvilia.data.api.AppearanceInfo
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.extension.findColorProperty
import li.yapp.sdk.features.valvilia.domain.entity.appearance.PriceTextBoxAppearance

/**
 * The box takes the container properties, its text the text properties, plus the tilde colour.
 */
class PriceTextBoxAppearanceMapper(
    private val containerAppearanceMapper: ContainerAppearanceMapper,
    private val textAppearanceMapper: TextAppearanceMapper
) {

    fun mapToEntity(properties: List<AppearanceInfo.Property>): PriceTextBoxAppearance {
        // Both sub-mappers read the whole list and each picks out the names it knows. Only the
        // fields copied below are kept, so the text mapper's active variants and visibility flags
        // are dropped.
        val container = containerAppearanceMapper.mapToEntity(properties)
        val text = textAppearanceMapper.mapToEntity(properties)
        // A missing or unparsable TildeColor falls back to the tilde colour of a default
        // PriceTextBoxAppearance.
        return PriceTextBoxAppearance(
            backgroundColor = container.backgroundColor,
            borderColor = container.borderColor,
            borderWidth = container.borderWidth,
            cornerRadius = container.cornerRadius,
            fontColor = text.fontColor,
            fontStyle = text.fontStyle,
            fontSize = text.fontSize,
            tildeColor = properties.findColorProperty("TildeColor", PriceTextBoxAppearance().tildeColor)
        )
    }
}
