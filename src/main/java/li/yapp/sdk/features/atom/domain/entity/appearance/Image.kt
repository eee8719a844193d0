/*
 * Image sizing as a Float width and a Ratio, one of two trim modes, and an Int background color.
 */
package li.yapp.sdk.features.atom.domain.entity.appearance

import li.yapp.sdk.core.domain.util.Ratio

data class Image(
    val width: Float,
    val aspectRatio: Ratio,
    val trimType: TrimType,
    val noImageBackgroundColor: Int
) {
    enum class TrimType {
        Inscribed,
        Circumscribed
    }
}
