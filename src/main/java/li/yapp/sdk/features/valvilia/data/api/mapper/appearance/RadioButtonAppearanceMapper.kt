/*
 * Maps ButtonColor and ActiveButtonColor to a RadioButtonAppearance, each falling back to the
 * default instance's colour when absent or unparsable.
 */
package li.yapp.sdk.features.valvilia.data.api.mapper.appearance

import li.yapp.sdk.features.valvilia.data.api.AppearanceInfo
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.extension.findColorProperty
import li.yapp.sdk.features.valvilia.domain.entity.appearance.RadioButtonAppearance

class RadioButtonAppearanceMapper {

    fun mapToEntity(properties: List<AppearanceInfo.Property>): RadioButtonAppearance {
        // If a name appears twice in the list, the last entry wins, as in every find helper.
        val default = RadioButtonAppearance()
        return RadioButtonAppearance(
            buttonColor = properties.findColorProperty("ButtonColor", default.buttonColor),
            activeButtonColor = properties.findColorProperty("ActiveButtonColor", default.activeButtonColor)
        )
    }
}
