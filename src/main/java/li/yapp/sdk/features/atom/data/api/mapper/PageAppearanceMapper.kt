/*
 * Builds a BasicPageAppearance with default constructor arguments and reads no input map.
 */
package li.yapp.sdk.features.atom.data.api.mapper

import li.yapp.sdk.features.atom.domain.entity.appearance.BasicPageAppearance

class PageAppearanceMapper : AppearanceMapper {
    fun mapToBasicPageAppearance(): BasicPageAppearance {
        return BasicPageAppearance()
    }
}
