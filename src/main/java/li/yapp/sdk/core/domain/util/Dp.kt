/*
 * Wraps dp lengths in a value type with arithmetic and ordering, and converts them to pixels only
 * at display time, through the device's display metrics.
 */
package li.yapp.sdk.core.domain.util

import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

/**
 * A length in density-independent pixels, as the content server gives sizes.
 */
data class Dp(val value: Float) : Comparable<Dp> {

    operator fun plus(other: Dp): Dp = Dp(value + other.value)

    operator fun minus(other: Dp): Dp = Dp(value - other.value)

    operator fun times(times: Int): Dp = Dp(value * times)

    /**
     * This is float division, so Dp(10f) / 3 is about 3.33, not 3. A divisor of 0 gives infinity
     * or NaN rather than an exception.
     */
    operator fun div(divisor: Int): Dp = Dp(value / divisor)

    override fun compareTo(other: Dp): Int = value.compareTo(other.value)

    /**
     * The length in pixels on the given display, rounded to whole pixels.
     */
    fun toPixel(resources: Resources): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
            .roundToInt()
}

/**
 * Lets sizes be written as 16.dp.
 */
val Int.dp: Dp
    get() = Dp(toFloat())

fun getDp(value: Float): Dp = Dp(value)
