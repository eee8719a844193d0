/*
 * Contract for spaces, AtomObjects holding groups, with a nested ScreenAnalytics value pairing a
 * screen name and its ID.
 */
package li.yapp.sdk.features.atom.domain.entity.space

import li.yapp.sdk.features.atom.domain.entity.AtomObject
import li.yapp.sdk.features.atom.domain.entity.appearance.Appearance
import li.yapp.sdk.features.atom.domain.entity.group.Group

/**
 * スペース
 */
interface Space : AtomObject {
    val id: String
    val appearance: Appearance
    /**
     * MainSpace supplies this list from its constructor.
     */
    val groups: List<Group>

    /**
     * Spaceの解析用ID
     */
    data class ScreenAnalytics(
        val screenName: String,
        val screenNameId: String
    )
}
