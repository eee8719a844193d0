package li.yapp.sdk.features.form2.data.api.mapper

import android.app.Application
import android.graphics.Color
import li.yapp.sdk.features.form2.data.api.FormLayoutInfoJSON
import li.yapp.sdk.features.form2.data.api.FormLayoutInfoJSON.Entry.Group.Component.Common.InputAppearance
import li.yapp.sdk.features.form2.data.api.FormLayoutInfoJSON.Entry.Group.Component.InputTextParams
import li.yapp.sdk.features.form2.domain.entity.appearance.BackgroundShapeAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.BackgroundShapeAppearance.CornerRadius
import li.yapp.sdk.features.form2.domain.entity.appearance.ErrorAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.LineAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.TextAppearance
import li.yapp.sdk.features.form2.domain.entity.components.InputTextComponentInfo

internal class InputTextParamsMapper(application: Application) :
    BaseMapper(application) {
    fun mapToEntity(
        width: Float,
        inputTextParams: InputTextParams,
        errorAppearance: FormLayoutInfoJSON.Error.Appearance,
    ): InputTextComponentInfo {
        // Unknown or missing type strings fall back to Normal, the same as "none". Only Number and
        // Password carry the flag for their extra button.
        val type = when (inputTextParams.type) {
            "none" -> InputTextComponentInfo.Type.Normal
            "number" -> InputTextComponentInfo.Type.Number(inputTextParams.cameraButton)
            "password" -> InputTextComponentInfo.Type.Password(inputTextParams.passwordButton)
            "zip_code" -> InputTextComponentInfo.Type.ZipCode
            "email" -> InputTextComponentInfo.Type.Email
            else -> InputTextComponentInfo.Type.Normal
        }
        // Every field starts disabled whatever the JSON says. Width is passed through unchanged.
        return InputTextComponentInfo(
            width = width,
            key = inputTextParams.key,
            title = inputTextParams.title,
            required = inputTextParams.required,
            value = inputTextParams.value,
            placeholder = inputTextParams.placeholder,
            type = type,
            isEnabled = false,
            regulation = InputTextComponentInfo.Regulation(
                minimumOfCharacters = inputTextParams.minLength,
                maximumOfCharacters = inputTextParams.maxLength.takeIf { it > 0 } ?: Int.MAX_VALUE,
                listOfRegExps = inputTextParams.regexps.map {
                    // Each pattern keeps its own error message and the list order is preserved. An
                    // empty list gives no pattern checks.
                    InputTextComponentInfo.RegExp(
                        regexp = it.regexp,
                        errorMessage = it.errorMessage
                    )
                }
            ),
            appearance = mapToEntity(inputTextParams.appearance, errorAppearance),
        )
    }

    /**
     * Color.parseColor throws IllegalArgumentException on any malformed color string, so one bad
     * color in the appearance or error JSON fails the whole mapping.
     */
    fun mapToEntity(
        appearance: InputAppearance,
        errorAppearance: FormLayoutInfoJSON.Error.Appearance,
    ): InputTextComponentInfo.Appearance {
        // All three text styles (input, title, error) are always left-aligned. No alignment is
        // read from the JSON.
        val justify = TextAppearance.Align.Left
        // Border and underline widths are truncated to whole dp before conversion, while the
        // corner radius keeps its fraction. For example, a width of 1.5 becomes 1 dp.
        return InputTextComponentInfo.Appearance(
            margin = toMarginAppearance(appearance.margin),
            padding = toPaddingAppearance(appearance.padding),
            font = TextAppearance(
                color = Color.parseColor(appearance.font.color),
                fontSize = appearance.font.size,
                fontWeight = toTextWeight(appearance.font.weight),
                justify = justify
            ),
            activeFontColor = Color.parseColor(
                appearance.active.fontColor
            ),
            title = TextAppearance(
                color = Color.parseColor(appearance.title.font.color),
                fontSize = appearance.title.font.size,
                fontWeight = toTextWeight(appearance.title.font.weight),
                justify = justify
            ),
            placeholderColor = Color.parseColor(appearance.placeholderColor),
            iconColor = Color.parseColor(appearance.iconColor),
            backgroundShape = BackgroundShapeAppearance(
                fillColor = Color.parseColor(appearance.backgroundColor),
                corner = CornerRadius.Pixel(
                    dpToPx(appearance.cornerRadius.toFloat())
                ),
                border = LineAppearance(
                    color = Color.parseColor(appearance.border.color),
                    width = dpToPx(appearance.border.width.toInt())
                ),
                underline = LineAppearance(
                    color = Color.parseColor(appearance.underline.color),
                    width = dpToPx(appearance.underline.width.toInt())
                )
            ),
            backgroundTintShape = BackgroundShapeAppearance(
                fillColor = Color.parseColor(appearance.active.backgroundColor),
                corner = CornerRadius.Pixel(
                    dpToPx(appearance.cornerRadius.toFloat())
                ),
                border = LineAppearance(
                    color = Color.parseColor(appearance.active.border.color),
                    width = dpToPx(appearance.active.border.width.toInt())
                ),
                underline = LineAppearance(
                    color = Color.parseColor(appearance.active.underline.color),
                    width = dpToPx(appearance.active.underline.width.toInt())
                )
            ),
            backgroundEffect = InputTextComponentInfo.BackgroundEffect.None,
            error = ErrorAppearance(
                text = TextAppearance(
                    color = Color.parseColor(errorAppearance.font.color),
                    fontSize = errorAppearance.font.size,
                    fontWeight = toTextWeight(errorAppearance.font.weight),
                    justify = justify
                ),
                background = BackgroundShapeAppearance(
                    fillColor = Color.parseColor(errorAppearance.backgroundColor),
                    corner = CornerRadius.Pixel(
                        dpToPx(appearance.cornerRadius.toFloat())
                    ),
                    border = LineAppearance(
                        color = Color.parseColor(errorAppearance.borderColor),
                        width = dpToPx(appearance.border.width.toInt())
                    ),
                    underline = LineAppearance(
                        color = Color.TRANSPARENT,
                        width = 0,
                    ),
                ),
                iconBackgroundColor = Color.parseColor(errorAppearance.icon.backgroundColor),
                iconTitleColor = Color.parseColor(errorAppearance.icon.color),
            ),
        )
    }
}
