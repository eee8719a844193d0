package li.yapp.sdk.features.atom.domain.entity.group

import li.yapp.sdk.features.atom.domain.entity.AtomObject
import li.yapp.sdk.features.atom.domain.entity.appearance.Appearance

/**
 * id と appearance を持つ Group の model
 */
interface Group: AtomObject {
    /**
     * Shared by all Group subtypes so callers read id without matching subtypes.
     */
    val id: String
    val appearance: Appearance
}
