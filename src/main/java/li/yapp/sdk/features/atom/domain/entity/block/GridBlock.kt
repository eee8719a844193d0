package li.yapp.sdk.features.atom.domain.entity.block

import kotlinx.coroutines.flow.Flow
import li.yapp.sdk.features.atom.domain.entity.appearance.GridBlockAppearance
import li.yapp.sdk.features.atom.domain.entity.item.Item

/**
 * グリッドブロック
 * itemsをグリッド状に表示するブロック。
 */
data class GridBlock(
    override val id: String,
    override val appearance: GridBlockAppearance,
    val items: Flow<List<Item>>
): Block
