/*
 * Builds the domain date input from its JSON params. The type string picks the parts asked for,
 * min and max become one regulation, and each field's stored value is split into year, month and
 * day strings. The text-input mapper styles the input, and its result is copied into the date
 * appearance field by field.
 */
package li.yapp.sdk.features.form2.data.api.mapper

import android.app.Application
import li.yapp.sdk.features.form2.data.api.FormLayoutInfoJSON
import li.yapp.sdk.features.form2.domain.entity.components.InputDateComponentInfo
import org.joda.time.LocalDate
import java.util.EnumSet

/**
 * Maps a date component from the form layout JSON. Each field of the component is one date,
 * entered as year, month and day parts; the type names the parts asked for ("year_month" asks for
 * year and month), and a type naming none of them asks for all three.
 */
internal class DateParamsMapper(application: Application) : BaseMapper(application) {

    // The date input is styled like a text input.
    private val inputTextParamsMapper = InputTextParamsMapper(application)

    fun mapToEntry(
        width: Float,
        param: FormLayoutInfoJSON.Entry.Group.Component.DateParams,
        errorAppearance: FormLayoutInfoJSON.Error.Appearance,
    ): InputDateComponentInfo {
        // Matching is by substring, so "year_month" yields Year and Month, while a type such as
        // "date" matches nothing and gets all three. The same set instance is handed to every
        // field.
        val inputType = EnumSet.noneOf(InputDateComponentInfo.InputType::class.java).apply {
            if (param.type.contains("year")) add(InputDateComponentInfo.InputType.Year)
            if (param.type.contains("month")) add(InputDateComponentInfo.InputType.Month)
            if (param.type.contains("day")) add(InputDateComponentInfo.InputType.Day)
            if (isEmpty()) addAll(EnumSet.allOf(InputDateComponentInfo.InputType::class.java))
        }
        // An empty min or max leaves that side open.
        val regulation = InputDateComponentInfo.Regulation(
            minDate = if (param.min.isEmpty()) LocalDate(1, 1, 1) else LocalDate.parse(param.min),
            maxDate = if (param.max.isEmpty()) LocalDate(9999, 12, 31) else LocalDate.parse(param.max)
        )
        // Only the text-input appearance is mapped here; the date appearance below reuses its
        // values one by one.
        val textAppearance = inputTextParamsMapper.mapToEntity(param.appearance, errorAppearance)
        // The regulation is shared by all fields. LocalDate.parse takes ISO text and throws
        // IllegalArgumentException otherwise, so a malformed min or max fails the whole mapping.
        return InputDateComponentInfo(
            widthPercent = width,
            name = param.title,
            required = param.required,
            fields = param.fields.map { field ->
                // A value is sent as "yyyy-MM-dd" with 0 for a part not asked for, and read back
                // the same way; a 0 or missing part starts empty.
                val parts = field.value.split("-").map { part ->
                    part.toIntOrNull()?.takeIf { it > 0 }?.toString() ?: ""
                }
                // An empty value splits into a single empty part, so all three parts come out
                // blank. A value with fewer than three parts leaves the later ones blank through
                // getOrNull. Required and readonly come from the component, not from the field.
                InputDateComponentInfo.Field(
                    key = field.key,
                    name = field.title,
                    required = param.required,
                    readonly = param.readonly,
                    inputType = inputType,
                    year = parts.getOrNull(0) ?: "",
                    month = parts.getOrNull(1) ?: "",
                    day = parts.getOrNull(2) ?: "",
                    yearPlaceholder = param.year.placeholder,
                    monthPlaceholder = param.month.placeholder,
                    dayPlaceholder = param.day.placeholder,
                    regulation = regulation
                )
            },
            appearance = InputDateComponentInfo.Appearance(
                margin = textAppearance.margin,
                padding = textAppearance.padding,
                text = textAppearance.text,
                textTintColor = textAppearance.textTintColor,
                itemTitle = textAppearance.itemTitle,
                placeholderTextColor = textAppearance.placeholderTextColor,
                backgroundShape = textAppearance.backgroundShape,
                backgroundTintShape = textAppearance.backgroundTintShape,
                backgroundEffect = textAppearance.backgroundEffect,
                error = textAppearance.error
            )
        )
    }
}
