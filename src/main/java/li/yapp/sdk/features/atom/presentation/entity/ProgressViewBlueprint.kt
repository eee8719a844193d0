/*
 * Carries only a tint colour, given as an ARGB colour int.
 */
package li.yapp.sdk.features.atom.presentation.entity

import androidx.annotation.ColorInt

data class ProgressViewBlueprint(@ColorInt val tintColor: Int) : ViewBlueprint
