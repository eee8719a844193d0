/*
 * Holds price text box styling as ARGB color ints and sizes, and by default gives a white box with
 * zero border width and corner radius and black size-14 text.
 */
package li.yapp.sdk.features.valvilia.domain.entity.appearance

import android.graphics.Color

data class PriceTextBoxAppearance(
    val backgroundColor: Int = Color.WHITE,
    val borderColor: Int = Color.WHITE,
    val borderWidth: Float = 0f,
    val cornerRadius: Float = 0f,
    val fontColor: Int = Color.BLACK,
    val fontStyle: Int = 0,
    val fontSize: Int = 14,
    val tildeColor: Int = Color.BLACK
)
