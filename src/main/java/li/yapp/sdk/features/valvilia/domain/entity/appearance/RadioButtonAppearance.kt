/*
 * Holds radio button ARGB colors for the normal and active states, defaulting to white and black.
 */
package li.yapp.sdk.features.valvilia.domain.entity.appearance

import android.graphics.Color

data class RadioButtonAppearance(
    val buttonColor: Int = Color.WHITE,
    val activeButtonColor: Int = Color.BLACK,
)
