package li.yapp.sdk.features.atom.domain.entity.appearance

import li.yapp.sdk.core.domain.util.RectDp

/**
 * メイン領域の見た目の設定
 * @param background 背景
 * @param margin 外側の余白
 * @param padding 内側の余白
 */
data class MainSpaceAppearance(
    val background: Background,
    val margin: RectDp,
    val padding: RectDp
) : Appearance
