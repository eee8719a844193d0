/*
 * Maps a container's appearance properties onto ContainerAppearance, using the entity's own
 * defaults when a property is absent.
 */
package li.yapp.sdk.features.valvilia.data.api.mapper.appearance

import li.yapp.sdk.features.valvilia.data.api.AppearanceInfo
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.extension.findColorProperty
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.extension.findFloatProperty
import li.yapp.sdk.features.valvilia.domain.entity.appearance.ContainerAppearance

/**
 * Background, border and corner of a container; each active colour falls back to its normal one.
 */
class ContainerAppearanceMapper {

    fun mapToEntity(properties: List<AppearanceInfo.Property>): ContainerAppearance {
        // One default instance supplies every fallback, so ContainerAppearance's defaults are the
        // defaults here.
        val default = ContainerAppearance()
        // Example: a given BackgroundColor with no ActiveBackgroundColor makes both colours the
        // given one; with neither, both take the default.
        val backgroundColor = properties.findColorProperty("BackgroundColor", default.backgroundColor)
        // Border colours chain the same way, from active to normal to default; width and corner
        // radius fall back to the defaults only.
        val borderColor = properties.findColorProperty("BorderColor", default.borderColor)
        return ContainerAppearance(
            backgroundColor = backgroundColor,
            activeBackgroundColor = properties.findColorProperty("ActiveBackgroundColor", backgroundColor),
            borderColor = borderColor,
            activeBorderColor = properties.findColorProperty("ActiveBorderColor", borderColor),
            borderWidth = properties.findFloatProperty("BorderWidth", default.borderWidth),
            cornerRadius = properties.findFloatProperty("CornerRadius", default.cornerRadius)
        )
    }
}
