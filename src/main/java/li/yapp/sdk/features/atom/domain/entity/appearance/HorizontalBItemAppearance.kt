package li.yapp.sdk.features.atom.domain.entity.appearance

import li.yapp.sdk.core.domain.util.Dp
import li.yapp.sdk.core.domain.util.RectDp

/**

`HorizontalBItem` の外観。([Appearance])
@property background 背景
@property border 罫線
@property margin マージン
@property padding パディング
@property cornerRadius 角丸の半径
@property elevation 影の大きさ
@property image 画像の外観
@property imageMargin 画像のマージン
@property text1 テキスト1
@property text1Margin テキスト1のマージン
@property text2 テキスト2
@property text2Margin テキスト2のマージン
*/
data class HorizontalBItemAppearance(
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
