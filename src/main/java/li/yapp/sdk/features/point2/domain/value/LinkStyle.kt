/*
 * How a point card link opens, as bare constants: two styles plus UNKNOWN.
 */
package li.yapp.sdk.features.point2.domain.value

/**
 * リンクの開き方 (bottom_sheet or full_screen)
 */
enum class LinkStyle {
    BOTTOM_SHEET,
    FULL_SCREEN,
    UNKNOWN
}
