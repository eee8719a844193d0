package li.yapp.sdk.features.atom.domain.entity.item

import li.yapp.sdk.features.atom.domain.entity.action.Action
import li.yapp.sdk.features.atom.domain.entity.analytics.EventAnalytics
import li.yapp.sdk.features.atom.domain.entity.appearance.VerticalEItemAppearance

/**
 * 縦積みのEItem
 *
 * 返却するvalueオブジェクト
 *
 * @param id ID
 * @param appearance 外観
 * @param text1 第1テキスト
 * @param text2 第2テキスト
 * @param text3 第3テキスト
 * @param action アイテムにアクセスしたときに引き起こされる動作
 * @param eventTracking イベントトラッキング
 */
data class VerticalEItem(
    override val id: String,
    override val appearance: VerticalEItemAppearance,
    val text1: String,
    val text2: String,
    val text3: String,
    val action: Action,
    val eventTracking: EventAnalytics
) : Item
