/*
 * Maps a list's border colour and width from its appearance properties, each falling back to
 * ListBorderAppearance's own default when absent; unlike the container, there is no active colour.
 */
package li.yapp.sdk.features.valvilia.data.api.mapper.appearance

import li.yapp.sdk.features.valvilia.data.api.AppearanceInfo
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.extension.findColorProperty
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.extension.findFloatProperty
import li.yapp.sdk.features.valvilia.domain.entity.appearance.ListBorderAppearance

class ListBorderAppearanceMapper {

    fun mapToEntity(properties: List<AppearanceInfo.Property>): ListBorderAppearance {
        // One default instance supplies both fallbacks.
        val default = ListBorderAppearance()
        return ListBorderAppearance(
            borderColor = properties.findColorProperty("BorderColor", default.borderColor),
            borderWidth = properties.findFloatProperty("BorderWidth", default.borderWidth)
        )
    }
}
