/*
 * Holds a list border's ARGB color and width, defaulting to black and 1f.
 */
package li.yapp.sdk.features.valvilia.domain.entity.appearance

import android.graphics.Color

data class ListBorderAppearance(
    val borderColor: Int = Color.BLACK,
    val borderWidth: Float = 1f,
)
