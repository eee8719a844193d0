/*
 * Holds normal and active ARGB image colors, both defaulting to opaque black.
 */
package li.yapp.sdk.features.valvilia.domain.entity.appearance

import android.graphics.Color

data class ImageAppearance(
    val color: Int = Color.BLACK,
    val activeColor: Int = Color.BLACK,
)
