package li.yapp.sdk.features.atom.domain.entity.appearance

import li.yapp.sdk.core.domain.util.Dp
import li.yapp.sdk.core.domain.util.RectDp
import li.yapp.sdk.core.domain.util.SizeDp

/**
 * GridBlockアトムの外観を決定します
 */
data class GridBlockAppearance(
    /**
     * 背景
     */
    val background: Background,

    /**
     * 枠線
     */
    val border: Border,

    /**
     * カラム数
     */
    val columnCount: Int,

    /**
     * グリッド間のギャップ
     */
    val gap: SizeDp,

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
) : Appearance
