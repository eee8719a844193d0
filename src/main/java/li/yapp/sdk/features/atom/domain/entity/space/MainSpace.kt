package li.yapp.sdk.features.atom.domain.entity.space

import li.yapp.sdk.features.atom.domain.entity.appearance.MainSpaceAppearance
import li.yapp.sdk.features.atom.domain.entity.group.Group

/**
 * MainSpace
 *
 * Groupを格納する。
 * 返却するvalueオブジェクト
 *
 * @param id ID
 * @param appearance 外観
 * @param groups グループ
 * @param screenAnalytics スクリーンアナリティクス
 */
data class MainSpace(
    override val id: String,
    override val appearance: MainSpaceAppearance,
    override val groups: List<Group>,
    val screenAnalytics: Space.ScreenAnalytics
) : Space
