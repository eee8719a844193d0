/*
 * Holds a button's color, which is transparent unless one is given.
 */
package li.yapp.sdk.features.point2.domain.entity

import android.graphics.Color

data class ButtonAppearance (
    val color: Int = Color.TRANSPARENT
)
