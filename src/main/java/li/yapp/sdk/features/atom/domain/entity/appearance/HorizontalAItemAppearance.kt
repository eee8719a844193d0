package li.yapp.sdk.features.atom.domain.entity.appearance

import li.yapp.sdk.core.domain.util.Dp
import li.yapp.sdk.core.domain.util.RectDp

/**
 * HorizontalAItemアトムの外観を決定します
 */
data class HorizontalAItemAppearance(
    /**
     * 背景
     */
    val background: Background,

    /**
     * 枠線
     */
    val border: Border,

    /**
     * 外形のマージン
     */
    val margin: RectDp,

    /**
     * 外形のパディング
     */
    val padding: RectDp,

    /**
     * 角丸半径
     */
    val cornerRadius: Dp,

    /**
     * 影の強さ
     */
    val elevation: Dp,

    /**
     * 画像のスタイル
     */
    val image: Image,

    /**
     * 画像のマージン
     */
    val imageMargin: RectDp,

    /**
     * テキストのスタイル
     */
    val text: Text,

    /**
     * テキストのマージン
     */
    val textMargin: RectDp,
) : Appearance
