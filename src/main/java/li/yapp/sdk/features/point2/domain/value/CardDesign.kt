/*
 * Point card layout choices as bare constants: three designs plus UNKNOWN, none carrying data.
 */
package li.yapp.sdk.features.point2.domain.value

/**
 * カードデザイン (landscape, portrait or hybrid)
 */
enum class CardDesign {
    LANDSCAPE,
    PORTRAIT,
    HYBRID,
    UNKNOWN
}
