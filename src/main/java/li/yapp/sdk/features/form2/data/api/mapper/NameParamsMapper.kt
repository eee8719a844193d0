/*
 * Maps a JSON name block into an InputNameComponentInfo made of a last-name and a first-name
 * field, plus a kana pair when the type asks for it. The style is built once through
 * InputTextParamsMapper's appearance overload. createNameField then copies that style per field,
 * changing only the margin and the corner set of its idle, active and error shapes. Last-name
 * fields get the left corners and first-name fields the right ones. The outer margin is set on the
 * component, not on the fields.
 */
package li.yapp.sdk.features.form2.data.api.mapper

import android.app.Application
import java.util.EnumSet
import li.yapp.sdk.R
import li.yapp.sdk.features.form2.data.api.FormLayoutInfoJSON
import li.yapp.sdk.features.form2.data.api.FormLayoutInfoJSON.Entry.Group.Component.NameParams
import li.yapp.sdk.features.form2.domain.entity.appearance.BackgroundShapeAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.ErrorAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.MarginAppearance
import li.yapp.sdk.features.form2.domain.entity.components.InputNameComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.InputTextComponentInfo

/**
 * Only the appearance overload of inputTextParamsMapper is used here; its type mapping and length
 * rules are not.
 */
internal class NameParamsMapper(
    application: Application,
    val inputTextParamsMapper: InputTextParamsMapper,
) :
    BaseMapper(application) {

    /**
     * Fills four field slots in a fixed order; the two kana slots stay null unless isKanaEnabled.
     */
    fun mapToEntity(
        width: Float,
        nameParams: NameParams,
        errorAppearance: FormLayoutInfoJSON.Error.Appearance,
    ): InputNameComponentInfo {

        // One shared appearance serves all fields, so a malformed color in nameParams.appearance
        // or errorAppearance throws here before any field is built.
        val appearance = inputTextParamsMapper.mapToEntity(nameParams.appearance, errorAppearance)

        // Only "full_name_kana" turns on the kana row; "full_name" and any other value give just
        // the two name fields.
        val isKanaEnabled: Boolean = when (nameParams.type) {
            "full_name" -> false
            "full_name_kana" -> true
            else -> false
        }

        // Pixel size read from a dimension resource and used as the top margin of the kana fields
        // only.
        val spaceHeight =
            application.resources.getDimensionPixelSize(R.dimen.form2_input_name_field_vertical_margin)
        // Every name field is plain text, whatever the JSON holds.
        val defaultType = InputTextComponentInfo.Type.Normal
        // Last name takes TopLeft and BottomLeft; marginTop defaults to 0 here, so the first row
        // gets no gap above it.
        val lastName = createNameField(
            element = nameParams.lastName,
            type = defaultType,
            appearance = appearance,
            uniqueCorner = EnumSet.of(
                BackgroundShapeAppearance.Corner.TopLeft,
                BackgroundShapeAppearance.Corner.BottomLeft
            )
        )
        // First name takes the right-hand pair, mirroring the last-name field beside it.
        val firstName = createNameField(
            element = nameParams.firstName,
            type = defaultType,
            appearance = appearance,
            uniqueCorner = EnumSet.of(
                BackgroundShapeAppearance.Corner.TopRight,
                BackgroundShapeAppearance.Corner.BottomRight,
            )
        )
        // Kana fields repeat the name row's corner split and add spaceHeight above. lastNameKana
        // and firstNameKana are not read at all when kana is off.
        val lastNameKana = if (isKanaEnabled) createNameField(
            element = nameParams.lastNameKana,
            type = defaultType,
            appearance = appearance,
            marginTop = spaceHeight,
            uniqueCorner = EnumSet.of(
                BackgroundShapeAppearance.Corner.TopLeft,
                BackgroundShapeAppearance.Corner.BottomLeft,
            )
        ) else null
        val firstNameKana = if (isKanaEnabled) createNameField(
            element = nameParams.firstNameKana,
            type = defaultType,
            appearance = appearance,
            marginTop = spaceHeight,
            uniqueCorner = EnumSet.of(
                BackgroundShapeAppearance.Corner.TopRight,
                BackgroundShapeAppearance.Corner.BottomRight,
            )
        ) else null

        // required is false for the component and, inside createNameField, for every field,
        // whatever NameParams contains. The component margin comes straight from the JSON, while
        // each field's own margin was replaced in createNameField.
        return InputNameComponentInfo(
            widthPercent = width,
            name = nameParams.title,
            required = false,
            lastNameFieldInfo = lastName,
            firstNameFieldInfo = firstName,
            appearance = InputNameComponentInfo.Appearance(
                margin = nameParams.appearance.margin.toMarginAppearance()
            ),
            lastNameKanaFieldInfo = lastNameKana,
            firstNameKanaFieldInfo = firstNameKana
        )
    }

    /**
     * Each field gets widthPercent 1.0 and no length limits: the bounds Int.MIN_VALUE and
     * Int.MAX_VALUE accept any length, so only the element's regexps can reject input.
     */
    fun createNameField(
        element: NameParams.Element,
        type: InputTextComponentInfo.Type,
        appearance: InputTextComponentInfo.Appearance,
        marginTop: Int = 0,
        uniqueCorner: EnumSet<BackgroundShapeAppearance.Corner>,
    ): InputTextComponentInfo {
        // The same corner set is copied into the idle, active and error shapes, so all three
        // states of a field use it.
        return InputTextComponentInfo(
            widthPercent = 1.0f,
            key = element.key,
            name = element.title,
            required = false,
            value = element.value,
            placeholder = element.placeholder,
            type = type,
            readonly = false,
            regulation = InputTextComponentInfo.Regulation(
                minLength = Int.MIN_VALUE,
                maxLength = Int.MAX_VALUE,
                regexps = element.regexps.map {
                    // Rules keep the JSON order and their own messages; an empty list adds no
                    // pattern check.
                    InputTextComponentInfo.RegExp(
                        regexp = it.regexp,
                        errorMessage = it.errorMessage
                    )
                }
            ),
            // margin for name fields is for separation between normal and kana
            appearance = appearance.copy(
                margin = MarginAppearance(
                    top = marginTop,
                    bottom = 0
                ),
                backgroundShape = appearance.backgroundShape.copy(
                    corners = uniqueCorner
                ),
                backgroundTintShape = appearance.backgroundTintShape.copy(
                    corners = uniqueCorner
                ),
                error = appearance.error.copy(
                    background = appearance.error.background.copy(
                        corners = uniqueCorner
                    )
                )
            ),
        )
    }
}
