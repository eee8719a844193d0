package li.yapp.sdk.features.atom.domain.entity.appearance

import li.yapp.sdk.core.domain.util.Dp
import li.yapp.sdk.core.domain.util.RectDp

/**
 * 縦型A要素の見た目の設定
 * @param background 背景
 * @param border 枠線
 * @param margin 外側の余白
 * @param padding 内側の余白
 * @param cornerRadius 角丸の半径
 * @param elevation 影の高さ
 * @param image 画像の設定
 * @param imageMargin 画像の外側の余白
 * @param text テキストの設定
 * @param textMargin テキストの外側の余白
 */
data class VerticalAItemAppearance(
    val background: Background,
    val border: Border,
    val margin: RectDp,
    val padding: RectDp,
    val cornerRadius: Dp,
    val elevation: Dp,
    val image: Image,
    val imageMargin: RectDp,
    val text: Text,
    val textMargin: RectDp
) : Appearance
