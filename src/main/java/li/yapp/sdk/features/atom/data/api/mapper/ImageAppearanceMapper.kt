/*
 * Reads an Image appearance from keys under a prefix the caller passes in. Defaults are width 1,
 * ratio 1:1, an inscribed trim for absent or unknown types, and a white no-image background.
 */
package li.yapp.sdk.features.atom.data.api.mapper

import android.graphics.Color
import li.yapp.sdk.core.domain.util.Ratio
import li.yapp.sdk.features.atom.domain.entity.appearance.Image

class ImageAppearanceMapper : AppearanceMapper {

    fun mapToImage(
        appearanceMap: Map<String, String>,
        paramName: String
    ): Image = Image(
        width = appearanceMap["$paramName.width"]?.toFloat() ?: 1f,
        aspectRatio = appearanceMap["$paramName.aspectRatio"]?.split(":")?.run {
            // "16:9" becomes Ratio(16f, 9f), while a value without a colon throws
            // IndexOutOfBoundsException at this[1].
            Ratio(this[0].toFloat(), this[1].toFloat())
        } ?: Ratio(1f, 1f),
        trimType = when (appearanceMap["$paramName.trim.type"]) {
            "inscribed" -> Image.TrimType.Inscribed
            "circumscribed" -> Image.TrimType.Circumscribed
            else -> Image.TrimType.Inscribed
        },
        noImageBackgroundColor = appearanceMap["$paramName.noImage.backgroundColor"]?.run {
            Color.parseColor(this)
        } ?: Color.WHITE
    )

}
