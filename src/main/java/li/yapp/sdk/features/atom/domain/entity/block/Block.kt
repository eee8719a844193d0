/*
 * Every block gives an id and an appearance, and an implementation may narrow the appearance to
 * its own Appearance subtype.
 */
package li.yapp.sdk.features.atom.domain.entity.block

import li.yapp.sdk.features.atom.domain.entity.AtomObject
import li.yapp.sdk.features.atom.domain.entity.appearance.Appearance

/**
 * ブロック: the part of a group that holds a title or a list of items.
 */
interface Block : AtomObject {
    val id: String
    val appearance: Appearance
}
