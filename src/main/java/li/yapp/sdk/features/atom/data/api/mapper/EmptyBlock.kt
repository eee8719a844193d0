/*
 * Provides a placeholder Block whose id is empty and whose appearance is an EmptyBlockAppearance.
 */
package li.yapp.sdk.features.atom.data.api.mapper

import li.yapp.sdk.features.atom.domain.entity.appearance.Appearance
import li.yapp.sdk.features.atom.domain.entity.block.Block

internal class EmptyBlock : Block {
    override val id: String = ""
    override val appearance: Appearance = EmptyBlockAppearance()
}
