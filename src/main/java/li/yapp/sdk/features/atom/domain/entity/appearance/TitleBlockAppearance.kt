package li.yapp.sdk.features.atom.domain.entity.appearance

import li.yapp.sdk.core.domain.util.Dp
import li.yapp.sdk.core.domain.util.RectDp

/**
 * 見出しブロックの設定
 * @param background 背景
 * @param border 枠線
 * @param margin 外側の余白
 * @param padding 内側の余白
 * @param cornerRadius 角丸の半径
 * @param elevation 影の高さ
 * @param text テキストの設定
 */
data class TitleBlockAppearance(
    val background: Background,
    val border: Border,
    val margin: RectDp,
    val padding: RectDp,
    val cornerRadius: Dp,
    val elevation: Dp,
    val text: Text
) : Appearance
