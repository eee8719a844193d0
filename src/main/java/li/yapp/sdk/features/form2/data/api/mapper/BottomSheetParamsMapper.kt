/*
 * Turns the JSON description of a bottom-sheet select component into an InputSelectComponentInfo
 * that holds both the data (key, title, required flag, preselected values, option groups,
 * selection limit, group style) and a complete SelectComponentInfo.Appearance. The first
 * mapToEntity reads those values and builds the list-item, group-header and validation-error
 * styles, then calls the second overload for the sheet's own look. That second overload only needs
 * the BottomSheet block of the JSON, so BottomSheetShopParamsMapper reuses it through an injected
 * instance. Neither method keeps state between calls, and every colour string goes through
 * Color.parseColor, so one malformed colour makes the whole mapping throw.
 */
package li.yapp.sdk.features.form2.data.api.mapper

import android.app.Application
import android.graphics.Color
import li.yapp.sdk.features.form2.data.api.FormLayoutInfoJSON
import li.yapp.sdk.features.form2.domain.entity.appearance.BackgroundShapeAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.BottomSheetAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.ButtonAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.ErrorAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.LineAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.MarginAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.PaddingAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.TextAppearance
import li.yapp.sdk.features.form2.domain.entity.components.InputSelectComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.SelectComponentInfo

/**
 * Has no fields of its own; the dp conversion (dpToPx) and font-weight mapping (toTextWeight) used
 * below come from BaseMapper, which receives the Application.
 */
internal class BottomSheetParamsMapper(
    application: Application
) : BaseMapper(
    application = application
) {

    /**
     * InputSelectComponentInfoへの変換処理
     *
     * @param width コンテンツ幅
     * @param bottomSheetParams 選択ボトムシート型のフォームコンポーネント情報
     * @param errorAppearance バリデーションエラーメッセージのUI定義情報
     * @return InputSelectComponentInfo
     */
    fun mapToEntity(
        width: Float,
        bottomSheetParams: FormLayoutInfoJSON.Entry.Group.Component.BottomSheetParams,
        errorAppearance: FormLayoutInfoJSON.Error.Appearance
    ): InputSelectComponentInfo {
        val multiple = bottomSheetParams.multiple
        // toMutableList builds a new list, so changes to the entity's selection list do not reach
        // the JSON object.
        val defaultValue = bottomSheetParams.values.toMutableList()
        val key = bottomSheetParams.key
        val label = bottomSheetParams.title
        val required = bottomSheetParams.required
        // The readonly flag is passed through unchanged.
        val editable = bottomSheetParams.readonly
        // The JSON gives no placeholder, so it is empty; the preselected values travel separately
        // as defaultValue.
        val initialValue = ""
        // Each optGroup becomes one ItemGroup with its options kept in JSON order; an option's
        // value becomes the item id and its label the shown name, while the description stays
        // empty because plain options have no second line.
        val sources = bottomSheetParams.optGroups.map {
            SelectComponentInfo.ItemGroup(
                name = it.label,
                items = it.options.map { option ->
                    SelectComponentInfo.Item(
                        id = option.value,
                        name = option.label,
                        description = ""
                    )
                }.toMutableList()
            )
        }.toMutableList()
        // A missing or non-positive limit means no cap: a limit of 3 gives maxCount 3, while null,
        // 0 or -1 all give Int.MAX_VALUE.
        val itemCount = bottomSheetParams.limit?.takeIf { it > 0 } ?: Int.MAX_VALUE
        val itemCountRegulation = SelectComponentInfo.Regulation(
            maxCount = itemCount
        )
        // Only these two exact strings pick another style; any other value, including an unknown
        // or misspelt one, falls back to tabs.
        val groupStyle = when (bottomSheetParams.option) {
            "hide_group" -> {
                SelectComponentInfo.GroupStyle.None
            }
            "expansion" -> {
                SelectComponentInfo.GroupStyle.Section
            }
            else -> {
                SelectComponentInfo.GroupStyle.Tab
            }
        }
        // Items sit with no vertical margin, so the space between rows comes only from the fixed
        // padding below.
        val itemSpacing = MarginAppearance(
            top = 0,
            bottom = 0
        )
        // The padding is fixed at 10 dp on the sides and 20 dp at the top and bottom, converted
        // with dpToPx; nothing in the JSON changes it.
        val itemPadding = PaddingAppearance(
            left = dpToPx(10),
            right = dpToPx(10),
            top = dpToPx(20),
            bottom = dpToPx(20)
        )
        // Only the colour comes from the JSON; size 16, normal weight and left alignment are
        // fixed.
        val itemText = TextAppearance(
            color = Color.parseColor(bottomSheetParams.appearance.listItem.fontColor),
            size = 16f,
            weight = TextAppearance.Weight.Normal,
            align = TextAppearance.Align.Left
        )
        // The corner radius and border width are dp values from listItem converted with dpToPx,
        // and the underline is zero width and colour 0.
        val itemBackground = BackgroundShapeAppearance(
            color = Color.parseColor(bottomSheetParams.appearance.listItem.backgroundColor),
            cornerRadius = BackgroundShapeAppearance.CornerRadius.Pixel(dpToPx(bottomSheetParams.appearance.listItem.cornerRadius)),
            border = LineAppearance(
                color = Color.parseColor(bottomSheetParams.appearance.listItem.border.color),
                width = dpToPx(bottomSheetParams.appearance.listItem.border.width)
            ),
            underline = LineAppearance(0, 0)
        )
        // The clear button is always enabled here, whatever the readonly or required flags say.
        val allowDeletion = true
        val deleteColor = Color.parseColor(bottomSheetParams.appearance.listItem.removeButtonColor)
        // Group titles take listItem's groupTitleFontColor at a fixed size 12 in bold, smaller
        // than the 16 used for items.
        val itemHeaderText = TextAppearance(
            color = Color.parseColor(bottomSheetParams.appearance.listItem.groupTitleFontColor),
            size = 12f,
            weight = TextAppearance.Weight.Bold,
            align = TextAppearance.Align.Left
        )
        // Delegates to the overload below, so this component and the shop component build their
        // sheet styling the same way.
        val bottomSheetAppearance = mapToEntity(
            bottomSheet = bottomSheetParams.appearance.bottomSheet
        )
        // Unlike the list-item text, the error text size comes straight from the JSON and its
        // weight string is mapped by toTextWeight.
        val validationErrorText = TextAppearance(
            color = Color.parseColor(errorAppearance.font.color),
            size = errorAppearance.font.size,
            weight = toTextWeight(errorAppearance.font.weight),
            align = TextAppearance.Align.Left
        )
        // The error box has square corners and no border or underline; only its fill colour comes
        // from the JSON.
        val validationErrorBackground = BackgroundShapeAppearance(
            color = Color.parseColor(errorAppearance.backgroundColor),
            cornerRadius = BackgroundShapeAppearance.CornerRadius.Pixel(0),
            border = LineAppearance(0, 0),
            underline = LineAppearance(0, 0)
        )
        // The error icon takes the icon colour, drawn on the icon background colour.
        val validationErrorStyle = ErrorAppearance(
            text = validationErrorText,
            background = validationErrorBackground,
            iconBackgroundColor = Color.parseColor(errorAppearance.icon.backgroundColor),
            iconColor = Color.parseColor(errorAppearance.icon.color)
        )
        // The list shows no placeholder of its own: no placeholder colour, icon or background.
        val appearance = SelectComponentInfo.Appearance(
            margin = itemSpacing,
            elementPadding = itemPadding,
            text = itemText,
            background = itemBackground,
            enableClearButton = allowDeletion,
            clearButtonColor = deleteColor,
            group = itemHeaderText,
            placeholderTextColor = 0,
            placeHolderIconUrl = null,
            placeHolderBackground = null,
            bottomSheet = bottomSheetAppearance,
            error = validationErrorStyle
        )
        // The width is passed on as widthPercent without any change or range check.
        return InputSelectComponentInfo(
            widthPercent = width,
            key = key,
            name = label,
            required = required,
            multipleSelection = multiple,
            readonly = editable,
            selectionIds = defaultValue,
            itemGroups = sources,
            placeholder = initialValue,
            regulation = itemCountRegulation,
            groupStyle = groupStyle,
            appearance = appearance
        )
    }

    /**
     * コンポーネント内のダイアログのUIを定義するクラスへの変換処理
     *
     * @param bottomSheet bottomSheetの共通のUIを定義する情報
     * @return コンポーネント内のダイアログのUI定義情報
     */
    fun mapToEntity(
        bottomSheet: FormLayoutInfoJSON.Entry.Group.Component.Common.BottomSheetAppearance.BottomSheet
    ): BottomSheetAppearance {
        // Every colour here comes from the one BottomSheet block: borderColor is used twice, for
        // the 1 dp tab border and as the knob's fill, and fontColor three times, for item text,
        // empty-state text and the empty-state button.
        val backgroundColor = Color.parseColor(bottomSheet.backgroundColor)
        val itemText = TextAppearance(
            color = Color.parseColor(bottomSheet.fontColor),
            size = 16f,
            weight = TextAppearance.Weight.Normal,
            align = TextAppearance.Align.Left
        )
        // Secondary text uses detailTextFontColor at size 12, below the 16 used for the main item
        // text.
        val itemDetail = TextAppearance(
            color = Color.parseColor(bottomSheet.detailTextFontColor),
            size = 12f,
            weight = TextAppearance.Weight.Normal,
            align = TextAppearance.Align.Left
        )
        // selectedTextFontColor becomes the selected text colour and selectedTabColor the selected
        // tab background.
        val tabSelectedColor = Color.parseColor(bottomSheet.selectedTextFontColor)
        val indicatorColor = Color.parseColor(bottomSheet.selectedTabColor)
        val tabBorderLine = LineAppearance(
            color = Color.parseColor(bottomSheet.borderColor),
            width = dpToPx(1)
        )
        // The knob is filled with the border colour and gets Percent(1f) as its corner radius,
        // with no border or underline.
        val searchBoxAppearance = BackgroundShapeAppearance(
            color = Color.parseColor(bottomSheet.borderColor),
            cornerRadius = BackgroundShapeAppearance.CornerRadius.Percent(1f),
            border = LineAppearance(0, 0),
            underline = LineAppearance(0, 0)
        )
        val searchBoxTextAppearance = TextAppearance(
            color = Color.parseColor(bottomSheet.fontColor),
            size = 14f,
            weight = TextAppearance.Weight.Normal,
            align = TextAppearance.Align.Center
        )
        // The button label is size 15, one step above the empty-state message at 14, and both are
        // centred.
        val searchHintAppearance = TextAppearance(
            color = Color.parseColor(bottomSheet.fontColor),
            size = 15f,
            weight = TextAppearance.Weight.Normal,
            align = TextAppearance.Align.Center
        )
        // A fill colour of 0 is fully transparent as an Android ARGB int, so the button shows only
        // as a 1 dp outline in the font colour.
        val clearButtonAppearance = BackgroundShapeAppearance(
            color = 0,
            cornerRadius = BackgroundShapeAppearance.CornerRadius.Percent(1f),
            border = LineAppearance(
                color = Color.parseColor(bottomSheet.fontColor),
                width = dpToPx(1)
            ),
            underline = LineAppearance(0, 0)
        )
        // The empty state uses the centred 14-size style for its message and the outlined style
        // for its button; the third ButtonAppearance argument is passed positionally as null.
        val emptyView = BottomSheetAppearance.Empty(
            text = searchBoxTextAppearance,
            button = ButtonAppearance(
                text = searchHintAppearance,
                background = clearButtonAppearance,
                null
            )
        )
        return BottomSheetAppearance(
            backgroundColor = backgroundColor,
            text = itemText,
            secondaryText = itemDetail,
            selectedTextColor = tabSelectedColor,
            selectedTabBackground = indicatorColor,
            border = tabBorderLine,
            knob = searchBoxAppearance,
            empty = emptyView
        )
    }
}
