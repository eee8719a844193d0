package li.yapp.sdk.features.atom.domain.entity.group

import li.yapp.sdk.features.atom.domain.entity.appearance.WrapGroupAppearance
import li.yapp.sdk.features.atom.domain.entity.block.Block

/**
 * block1つを保持する Group
 */
data class WrapGroup(
    override val id: String,
    override val appearance: WrapGroupAppearance,
    val block: Block
): Group
