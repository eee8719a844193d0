/*
 * Holds four Dp sides and derives summaries from them by Dp comparison, so a negative side counts
 * as unset for isSet.
 */
package li.yapp.sdk.core.domain.util

/**
 * One dp length per side (margins, paddings, border widths).
 */
data class RectDp(val left: Dp, val top: Dp, val right: Dp, val bottom: Dp) {

    /**
     * True when any side is longer than 0.
     */
    val isSet: Boolean
        get() = left > ZERO || top > ZERO || right > ZERO || bottom > ZERO

    /**
     * Example: left 4, top 2, right 8 and bottom 6 give min 2 and max 8.
     */
    val min: Dp
        get() = minOf(minOf(left, top), minOf(right, bottom))

    val max: Dp
        get() = maxOf(maxOf(left, top), maxOf(right, bottom))

    /**
     * RectDp of 1, 1, 1, 2 is false here, while EMPTY is true.
     */
    val areAllEdgeValuesSame: Boolean
        get() = left == top && top == right && right == bottom

    operator fun plus(other: RectDp): RectDp =
        RectDp(left + other.left, top + other.top, right + other.right, bottom + other.bottom)

    companion object {
        private val ZERO = Dp(0f)

        val EMPTY = RectDp(ZERO, ZERO, ZERO, ZERO)
    }
}
