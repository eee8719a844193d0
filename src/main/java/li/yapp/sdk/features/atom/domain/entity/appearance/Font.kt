/*
 * Holds a text color, an Sp text size and an Int typeface style.
 */
package li.yapp.sdk.features.atom.domain.entity.appearance

import li.yapp.sdk.core.domain.util.Sp

data class Font(
    /**
     * 色
     */
    val color: Int,

    /**
     * 文字サイズ
     */
    val size: Sp,

    /**
     * 書体のスタイル
     */
    val typeface: Int,
)
