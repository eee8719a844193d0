/*
 * Maps the image tint properties; a missing ImageColor takes ImageAppearance's default.
 */
package li.yapp.sdk.features.valvilia.data.api.mapper.appearance

import li.yapp.sdk.features.valvilia.data.api.AppearanceInfo
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.extension.findColorProperty
import li.yapp.sdk.features.valvilia.domain.entity.appearance.ImageAppearance

/**
 * Tint colours of an icon; the active colour falls back to the normal one.
 */
class ImageAppearanceMapper {

    fun mapToEntity(properties: List<AppearanceInfo.Property>): ImageAppearance {
        // A missing ActiveImageColor copies whatever color became, default included, so the two
        // differ only when ActiveImageColor is set.
        val color = properties.findColorProperty("ImageColor", ImageAppearance().color)
        return ImageAppearance(
            color = color,
            activeColor = properties.findColorProperty("ActiveImageColor", color)
        )
    }
}
