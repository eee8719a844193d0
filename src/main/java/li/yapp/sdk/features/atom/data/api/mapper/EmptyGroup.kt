/*
 * Provides a placeholder Group with an empty id and an anonymous Appearance that has no
 * properties.
 */
package li.yapp.sdk.features.atom.data.api.mapper

import li.yapp.sdk.features.atom.domain.entity.appearance.Appearance
import li.yapp.sdk.features.atom.domain.entity.group.Group

internal class EmptyGroup : Group {
    override val id: String = ""
    override val appearance: Appearance = object : Appearance {}
}
