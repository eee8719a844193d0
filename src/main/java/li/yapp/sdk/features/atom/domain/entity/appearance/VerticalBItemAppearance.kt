package li.yapp.sdk.features.atom.domain.entity.appearance

import li.yapp.sdk.core.domain.util.Dp
import li.yapp.sdk.core.domain.util.RectDp

/**
 * 縦型B要素の見た目の設定
 * @param background 背景
 * @param border 枠線
 * @param margin 外側の余白
 * @param padding 内側の余白
 * @param cornerRadius 角丸の半径
 * @param elevation 影の高さ
 * @param image 画像の設定
 * @param imageMargin 画像の外側の余白
 * @param text1 テキストの設定(1つ目)
 * @param text1Margin テキストの外側の余白(1つ目)
 * @param text2 テキストの設定(2つ目)
 * @param text2Margin テキストの外側の余白(2つ目)
 */
data class VerticalBItemAppearance(
    val background: Background,
    val border: Border,
    val margin: RectDp,
    val padding: RectDp,
    val cornerRadius: Dp,
    val elevation: Dp,
    val image: Image,
    val imageMargin: RectDp,
    val text1: Text,
    val text1Margin: RectDp,
    val text2: Text,
    val text2Margin: RectDp
) : Appearance
