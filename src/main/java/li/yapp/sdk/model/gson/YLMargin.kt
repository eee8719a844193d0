/*
 * Parses an edge string into four whole numbers and scales them to pixels on request. A YLMargin
 * never changes after it is built; withDensity returns a new one.
 */
package li.yapp.sdk.model.gson

import android.content.Context

/**
 * Four edge sizes of a feed's appearance, read from a string of four numbers in the CSS order
 * "top right bottom left" (one number stands for all four edges).
 */
class YLMargin(
    val left: Int = 0,
    val top: Int = 0,
    val right: Int = 0,
    val bottom: Int = 0,
) {
    /** The same edges in pixels, for sizes given in dp. */
    fun withDensity(context: Context): YLMargin {
        // Each edge is truncated after scaling: 5 at density 1.5 gives 7.
        val density = context.resources.displayMetrics.density
        return YLMargin(
            (left * density).toInt(),
            (top * density).toInt(),
            (right * density).toInt(),
            (bottom * density).toInt(),
        )
    }

    companion object {
        /** An empty or unreadable string gives no margin. */
        fun parse(value: String?): YLMargin {
            // Tokens that are not whole numbers are dropped before the count, so "10 x 20" leaves
            // two numbers and gives no margin, and "1.5" leaves none.
            val sizes = value?.trim()?.split(Regex("\\s+"))?.mapNotNull { it.toIntOrNull() } ?: listOf()
            return when (sizes.size) {
                1 -> YLMargin(sizes[0], sizes[0], sizes[0], sizes[0])
                // "1 2 3 4" gives top 1, right 2, bottom 3 and left 4.
                4 -> YLMargin(left = sizes[3], top = sizes[0], right = sizes[1], bottom = sizes[2])
                else -> YLMargin()
            }
        }
    }
}
