/*
 * Groups an input field's text color, style and size with the matching settings for its
 * placeholder text.
 */
package li.yapp.sdk.features.valvilia.domain.entity.appearance

data class EditTextAppearance(
    val fontColor: Int,
    val fontStyle: Int,
    val fontSize: Int,
    val placeholderText: String,
    val placeholderFontColor: Int,
    val placeholderFontStyle: Int,
    val placeholderFontSize: Int
)
