package li.yapp.sdk.features.atom.domain.entity.item

import li.yapp.sdk.features.atom.domain.entity.action.Action
import li.yapp.sdk.features.atom.domain.entity.analytics.EventAnalytics
import li.yapp.sdk.features.atom.domain.entity.appearance.VerticalDItemAppearance

/**
 * 縦積みのDItem: 2つのテキストとアクションを持つアイテム
 */
data class VerticalDItem(
    override val id: String,
    override val appearance: VerticalDItemAppearance,
    val text1: String,
    val text2: String,
    val action: Action,
    val eventTracking: EventAnalytics
) : Item
