package li.yapp.sdk.core.domain.util

/**
 * An aspect ratio, width to height (16:9 is Ratio(16f, 9f)).
 */
data class Ratio(val width: Float, val height: Float) {

    /**
     * The ratio in the "width:height" form ConstraintLayout takes.
     */
    val dimensionRatio: String
        get() = "$width:$height"
}
