/*
 * Holds a border color and its line width as a RectDp.
 */
package li.yapp.sdk.features.atom.domain.entity.appearance

import li.yapp.sdk.core.domain.util.RectDp

data class Border(
    /**
     * 色
     */
    val color: Int,

    /**
     * 線幅
     */
    val width: RectDp,
)
