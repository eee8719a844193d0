package li.yapp.sdk.features.atom.domain.entity.page

import li.yapp.sdk.features.atom.domain.entity.appearance.BasicPageAppearance
import li.yapp.sdk.features.atom.domain.entity.space.MainSpace

/**
 * Page
 *
 * 返却するvalueオブジェクト
 *
 * @param id ID
 * @param appearance 外観
 * @param mainSpace メインスペース。Spaceを格納する。
 */
data class BasicPage(
    override val id: String,
    override val appearance: BasicPageAppearance,
    val mainSpace: MainSpace
) : Page
