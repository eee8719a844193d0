/*
 * Every item gives an id and an appearance, which items such as VerticalAItem narrow to their own
 * subtype.
 */
package li.yapp.sdk.features.atom.domain.entity.item

import li.yapp.sdk.features.atom.domain.entity.AtomObject
import li.yapp.sdk.features.atom.domain.entity.appearance.Appearance

/**
 * アイテム: one element of a block's list.
 */
interface Item : AtomObject {
    val id: String
    val appearance: Appearance
}
