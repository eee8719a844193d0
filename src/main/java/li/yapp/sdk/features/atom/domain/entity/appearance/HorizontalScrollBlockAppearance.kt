/*
 * Immutable styling for a horizontally scrolling block: the box fields of the item appearances
 * plus a Dp gap and a Float itemWidth.
 */
package li.yapp.sdk.features.atom.domain.entity.appearance

import li.yapp.sdk.core.domain.util.Dp
import li.yapp.sdk.core.domain.util.RectDp

data class HorizontalScrollBlockAppearance(
    val background: Background,
    val border: Border,
    val gap: Dp,
    val margin: RectDp,
    val padding: RectDp,
    val cornerRadius: Dp,
    val elevation: Dp,
    val itemWidth: Float
) : Appearance
