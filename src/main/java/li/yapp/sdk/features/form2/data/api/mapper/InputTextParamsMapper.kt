/*
 * Turns the JSON parameters of a text input into an InputTextComponentInfo entity for the form's
 * domain layer. The first mapToEntity picks the input type and copies content, length and regex
 * rules. It then hands the appearance JSON and the form-wide error appearance to the second
 * overload, which builds every color, text style and shape. That overload is public, and
 * NameParamsMapper calls it to reuse one input style for several fields. Colors go through
 * Color.parseColor, so a malformed color string throws IllegalArgumentException and aborts the
 * whole mapping.
 */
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

/**
 * Holds no state of its own beyond what it passes to BaseMapper; each call builds a fresh entity
 * from its arguments.
 */
internal class InputTextParamsMapper(application: Application) :
    BaseMapper(application) {
    /**
     * Builds the entity for one text field; errorAppearance is not read here but forwarded to the
     * appearance overload, which uses it only for the error state. A maxLength of 0 or below means
     * no upper limit: 0 becomes Int.MAX_VALUE while 20 stays 20. minLength is copied as it is.
     */
    fun mapToEntity(
        width: Float,
        inputTextParams: InputTextParams,
        errorAppearance: FormLayoutInfoJSON.Error.Appearance,
    ): InputTextComponentInfo {
        // An unrecognized type string falls back to Normal just like "none", so an unexpected
        // value never fails the mapping. Only Number and Password carry a flag: Number keeps
        // cameraButton and Password keeps passwordButton, while ZipCode and Email take neither.
        val type = when (inputTextParams.type) {
            "none" -> InputTextComponentInfo.Type.Normal
            "number" -> InputTextComponentInfo.Type.Number(inputTextParams.cameraButton)
            "password" -> InputTextComponentInfo.Type.Password(inputTextParams.passwordButton)
            "zip_code" -> InputTextComponentInfo.Type.ZipCode
            "email" -> InputTextComponentInfo.Type.Email
            else -> InputTextComponentInfo.Type.Normal
        }
        // No text field is readonly; the JSON gives no readonly flag for it. Width is passed through
        // unchanged.
        return InputTextComponentInfo(
            widthPercent = width,
            key = inputTextParams.key,
            name = inputTextParams.title,
            required = inputTextParams.required,
            value = inputTextParams.value,
            placeholder = inputTextParams.placeholder,
            type = type,
            readonly = false,
            regulation = InputTextComponentInfo.Regulation(
                minLength = inputTextParams.minLength,
                maxLength = inputTextParams.maxLength.takeIf { it > 0 } ?: Int.MAX_VALUE,
                regexps = inputTextParams.regexps.map {
                    // Each regex rule keeps its own error message, and the list keeps the JSON
                    // order.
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
     * Builds two background shapes: backgroundShape from the idle colors and backgroundTintShape
     * from the active ones, both with the same corner radius passed through dpToPx. The radius is
     * converted as a Float, but border and underline widths are cut to Int first, so a width of
     * 1.5 is handled as 1 before conversion.
     */
    fun mapToEntity(
        appearance: InputAppearance,
        errorAppearance: FormLayoutInfoJSON.Error.Appearance,
    ): InputTextComponentInfo.Appearance {
        // All three text styles built below (input, title and error) share this left alignment; no
        // alignment field of the JSON is read.
        val justify = TextAppearance.Align.Left
        // The input text takes its idle color from font, while textTintColor comes from
        // active.fontColor. The error background borrows the input's corner radius and border
        // width but takes its colors from errorAppearance, with a transparent, zero-width
        // underline. The background effect is always None.
        return InputTextComponentInfo.Appearance(
            margin = appearance.margin.toMarginAppearance(),
            padding = appearance.padding.toPaddingAppearance(),
            text = TextAppearance(
                color = Color.parseColor(appearance.font.color),
                size = appearance.font.size,
                weight = toTextWeight(appearance.font.weight),
                align = justify
            ),
            textTintColor = Color.parseColor(
                appearance.active.fontColor
            ),
            itemTitle = TextAppearance(
                color = Color.parseColor(appearance.title.font.color),
                size = appearance.title.font.size,
                weight = toTextWeight(appearance.title.font.weight),
                align = justify
            ),
            placeholderTextColor = Color.parseColor(appearance.placeholderColor),
            iconTintColor = Color.parseColor(appearance.iconColor),
            backgroundShape = BackgroundShapeAppearance(
                color = Color.parseColor(appearance.backgroundColor),
                cornerRadius = CornerRadius.Pixel(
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
                color = Color.parseColor(appearance.active.backgroundColor),
                cornerRadius = CornerRadius.Pixel(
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
                    size = errorAppearance.font.size,
                    weight = toTextWeight(errorAppearance.font.weight),
                    align = justify
                ),
                background = BackgroundShapeAppearance(
                    color = Color.parseColor(errorAppearance.backgroundColor),
                    cornerRadius = CornerRadius.Pixel(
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
                iconColor = Color.parseColor(errorAppearance.icon.color),
            ),
        )
    }
}
