/*
 * Converts an address component from the form layout JSON into an InputAddressComponentInfo made
 * of a zip code text field, a prefecture selector, a city text field and up to three extra address
 * lines. One input appearance is built through InputTextParamsMapper, and every field and the
 * selector take a copy of it that changes only the corners, corner radius or top margin. The
 * selector's bottom sheet comes from BottomSheetParamsMapper. The type string decides how many
 * extra address lines exist, and those not enabled are passed on as null.
 */
package li.yapp.sdk.features.form2.data.api.mapper

import android.app.Application
import li.yapp.sdk.R
import li.yapp.sdk.features.form2.data.api.FormLayoutInfoJSON
import li.yapp.sdk.features.form2.domain.entity.appearance.BackgroundShapeAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.MarginAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.TextAppearance
import li.yapp.sdk.features.form2.domain.entity.components.InputAddressComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.InputSelectComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.InputTextComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.SelectComponentInfo
import java.util.EnumSet
import javax.inject.Inject

/**
 * Holds only the injected mappers and the Application, so each mapToEntity call builds a fresh
 * entity from its arguments.
 */
internal class AddressParamsMapper @Inject constructor(
    application: Application,
    private val inputTextParamsMapper: InputTextParamsMapper,
    private val bottomSheetParamsMapper: BottomSheetParamsMapper,
) : BaseMapper(application) {

    /**
     * The width applies to the selector and to the whole component, while every text field is set
     * to full width (1f) instead.
     */
    fun mapToEntity(
        width: Float,
        addressParams: FormLayoutInfoJSON.Entry.Group.Component.AddressParams,
        errorAppearance: FormLayoutInfoJSON.Error.Appearance
    ): InputAddressComponentInfo {
        // Computed once so that padding, text, placeholder colour and error styling match across
        // all fields and the selector.
        val inputAppearance = inputTextParamsMapper.mapToEntity(addressParams.appearance.input, errorAppearance)

        // Each known type enables the address lines in order. For example,
        // "zip_code_prefecture_city_address1_2" gives (true, true, false), so address1 and
        // address2 are built and address3 is null. Any other string builds none of them.
        val (useSeparatedAddress1, useSeparatedAddress2, useSeparatedAddress3) = when (addressParams.type) {
            "zip_code_prefecture_city_address1" -> Triple(true, false, false)
            "zip_code_prefecture_city_address1_2" -> Triple(true, true, false)
            "zip_code_prefecture_city_address1_3" -> Triple(true, true, true)
            else -> Triple(false, false, false)
        }

        // Pixel gap placed above each extra address line only; the zip code and city fields keep a
        // margin of 0.
        val addressMargin = application.resources.getDimensionPixelSize(R.dimen.form2_input_address_field_vertical_margin)

        // Only the left corners are rounded here and only the right ones on the city field, while
        // the selector has a corner radius of 0 on both its normal and error backgrounds.
        val zipCode = createAddressField(
            addressParams.zipCode,
            InputTextComponentInfo.Type.ZipCode,
            inputAppearance,
            EnumSet.of(BackgroundShapeAppearance.Corner.TopLeft, BackgroundShapeAppearance.Corner.BottomLeft)
        )

        // The prefecture selector takes a single, editable selection, with an empty stored value
        // treated as no selection rather than a selected blank.
        val prefecture = InputSelectComponentInfo(
            widthPercent = width,
            key = addressParams.prefecture.key,
            name = addressParams.prefecture.title,
            required = false,
            multipleSelection = false,
            readonly = false,
            selectionIds = listOfNotNull(addressParams.prefecture.value.takeUnless { it.isEmpty() }).toMutableList(),
            itemGroups = listOf(
                SelectComponentInfo.ItemGroup(
                    name = "",
                    items = addressParams.prefectureOptions.map {
                        // Arguments in order are the option value, the option title and an empty
                        // string; the stored prefecture value placed in selectionIds is a value,
                        // not a title.
                        SelectComponentInfo.Item( it.value,it.title, "")
                    }.toList()
                )
            ),
            placeholder = addressParams.prefecture.placeholder,
            regulation = SelectComponentInfo.Regulation(
                maxCount = Int.MAX_VALUE
            ),
            groupStyle = SelectComponentInfo.GroupStyle.None,
            appearance = SelectComponentInfo.Appearance(
                margin = MarginAppearance(0, 0),
                elementPadding = inputAppearance.padding,
                text = inputAppearance.text,
                background = inputAppearance.backgroundShape.copy(
                    cornerRadius = BackgroundShapeAppearance.CornerRadius.Pixel(0)
                ),
                enableClearButton = false,
                clearButtonColor = inputAppearance.text.color,
                group = TextAppearance(
                    color = 0,
                    size = 0f,
                    weight = TextAppearance.Weight.Normal,
                    align = TextAppearance.Align.Left
                ),
                placeholderTextColor = inputAppearance.placeholderTextColor,
                placeHolderIconUrl = null,
                placeHolderBackground = null,
                bottomSheet = bottomSheetParamsMapper.mapToEntity(addressParams.appearance.bottomSheet),
                error = inputAppearance.error.copy(
                    background = inputAppearance.error.background.copy(
                        cornerRadius = BackgroundShapeAppearance.CornerRadius.Pixel(0)
                    )
                )
            )
        )

        // Mirrors the zip code field by rounding only the right-hand corners.
        val city = createAddressField(
            addressParams.city,
            InputTextComponentInfo.Type.Normal,
            inputAppearance,
            EnumSet.of(BackgroundShapeAppearance.Corner.TopRight, BackgroundShapeAppearance.Corner.BottomRight)
        )

        // Unlike zip code and city, each extra line rounds all four corners and has addressMargin
        // above it.
        val address1 = if (useSeparatedAddress1) {
            createAddressField(
                addressParams.address1,
                InputTextComponentInfo.Type.Normal,
                inputAppearance,
                EnumSet.allOf(BackgroundShapeAppearance.Corner::class.java),
                addressMargin
            )
        } else {
            // Reached when the type does not enable address1.
            null
        }

        val address2 = if (useSeparatedAddress2) {
            createAddressField(
                addressParams.address2,
                InputTextComponentInfo.Type.Normal,
                inputAppearance,
                EnumSet.allOf(BackgroundShapeAppearance.Corner::class.java),
                addressMargin
            )
        } else {
            null
        }

        val address3 = if (useSeparatedAddress3) {
            createAddressField(
                addressParams.address3,
                InputTextComponentInfo.Type.Normal,
                inputAppearance,
                EnumSet.allOf(BackgroundShapeAppearance.Corner::class.java),
                addressMargin
            )
        } else {
            null
        }

        // required is false here and on every field whatever the JSON says. The component margin
        // comes from the input margin string, so only its first and third values are used.
        return InputAddressComponentInfo(
            widthPercent = width,
            name = addressParams.title,
            required = false,
            zipCodeFieldInfo = zipCode,
            prefectureFieldInfo = prefecture,
            cityFieldInfo = city,
            address1FieldInfo = address1,
            address2FieldInfo = address2,
            address3FieldInfo = address3,
            appearance = InputAddressComponentInfo.Appearance(
                margin = addressParams.appearance.input.margin.toMarginAppearance()
            )
        )
    }

    /**
     * Builds one editable address text field at full width. Its margin is the gap above it only,
     * none below, and the chosen corners go to both the background and its tint so they
     * stay in step.
     */
    private fun createAddressField(
        fieldInfo: FormLayoutInfoJSON.Entry.Group.Component.AddressParams.Element,
        type: InputTextComponentInfo.Type,
        commonAppearance: InputTextComponentInfo.Appearance,
        corners: EnumSet<BackgroundShapeAppearance.Corner>,
        fieldMargin: Int = 0
    ) = InputTextComponentInfo(
        widthPercent = 1f,
        key = fieldInfo.key,
        name = fieldInfo.title,
        required = false,
        readonly = false,
        value = fieldInfo.value,
        placeholder = fieldInfo.placeholder,
        type = type,
        regulation = InputTextComponentInfo.Regulation(
            minLength = Int.MIN_VALUE,
            maxLength = Int.MAX_VALUE,
            regexps = listOf()
        ),
        appearance = commonAppearance.copy(
            margin = MarginAppearance(fieldMargin, 0),
            backgroundShape = commonAppearance.backgroundShape.copy(
                corners = corners
            ),
            backgroundTintShape = commonAppearance.backgroundTintShape.copy(
                corners = corners
            )
        )
    )

}
