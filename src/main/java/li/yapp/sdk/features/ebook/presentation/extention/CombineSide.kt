/*
 * Left puts the second page at x 0 and shifts the base to the right.
 */
package li.yapp.sdk.features.ebook.presentation.extention

/**
 * The side of a spread on which the second page goes.
 */
enum class CombineSide {
    Left,
    Right
}
