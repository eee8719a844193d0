/*
 * Common contract for pages: each page is an AtomObject with an id.
 */
package li.yapp.sdk.features.atom.domain.entity.page

import li.yapp.sdk.features.atom.domain.entity.AtomObject
import li.yapp.sdk.features.atom.domain.entity.appearance.Appearance

/**
 * Page
 */
interface Page : AtomObject {
    val id: String
    /**
     * BasicPage overrides this with BasicPageAppearance.
     */
    val appearance: Appearance
}
