package li.yapp.sdk.core.domain.util

/**
 * A text size in scale-independent pixels.
 */
data class Sp(val value: Float)
