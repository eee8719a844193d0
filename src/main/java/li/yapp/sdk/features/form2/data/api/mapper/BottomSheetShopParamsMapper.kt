/*
 * Turns the JSON description of a shop-select component into an InputShopSelectComponentInfo. Shop
 * groups become item groups whose items carry the shop address as a description, while the limit,
 * group style, list-item and error styles follow the same rules as BottomSheetParamsMapper. The
 * sheet look is not built here but taken from the injected BottomSheetParamsMapper's BottomSheet
 * overload. On top of the plain select data, every shop's coordinates are gathered into a map
 * keyed by shop value. No state is kept between calls.
 */
package li.yapp.sdk.features.form2.data.api.mapper

import android.app.Application
import android.graphics.Color
import com.google.android.gms.maps.model.LatLng
import li.yapp.sdk.features.form2.data.api.FormLayoutInfoJSON
import li.yapp.sdk.features.form2.domain.entity.appearance.BackgroundShapeAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.ErrorAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.LineAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.MarginAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.PaddingAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.TextAppearance
import li.yapp.sdk.features.form2.domain.entity.components.InputShopSelectComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.SelectComponentInfo

/**
 * form2のcomponent下に定義された ShopSelect Componentの変換処理
 */
internal class BottomSheetShopParamsMapper(
    application: Application,
    private val bottomSheetParamsMapper: BottomSheetParamsMapper
) : BaseMapper(
    application = application
) {

    /**
     * ShopSelect Component情報を変換する
     *
     * @param width コンテンツ幅
     * @param bottomSheetShopParams ShopSelect Component情報
     * @param errorAppearance バリデーションエラーメッセージのUI定義情報
     * @return InputShopSelectComponentInfo
     */
    fun mapToEntity(
        width: Float,
        bottomSheetShopParams: FormLayoutInfoJSON.Entry.Group.Component.BottomSheetShopParams,
        errorAppearance: FormLayoutInfoJSON.Error.Appearance
    ): InputShopSelectComponentInfo {
        val multiple = bottomSheetShopParams.multiple
        // toMutableList builds a new list, so the entity's selection list is separate from the
        // JSON values.
        val defaultValue = bottomSheetShopParams.values.toMutableList()
        val key = bottomSheetShopParams.key
        val label = bottomSheetShopParams.title
        val required = bottomSheetShopParams.required
        // Each shop becomes an item whose id is its value, name its title and description its
        // address, the field that plain options leave empty.
        val sources = bottomSheetShopParams.shopGroups.map {
            SelectComponentInfo.ItemGroup(
                name = it.title,
                items = it.shops.map { shop ->
                    SelectComponentInfo.Item(
                        id = shop.value,
                        name = shop.title,
                        description = shop.address
                    )
                }.toMutableList()
            )
        }.toMutableList()
        // Same rule as the plain select: a limit of 5 gives maxCount 5, while null, 0 or a
        // negative limit give Int.MAX_VALUE.
        val itemCount = bottomSheetShopParams.limit?.takeIf { it > 0 } ?: Int.MAX_VALUE
        val itemCountRegulation = SelectComponentInfo.Regulation(
            maxCount = itemCount
        )
        // Only "hide_group" and "expansion" match exactly; any other option value yields tabs.
        val groupStyle = when(bottomSheetShopParams.option) {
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
        // The margin and padding are the same fixed values as in BottomSheetParamsMapper: no
        // vertical margin, 10 dp on the sides, 20 dp at the top and bottom.
        val itemSpacing = MarginAppearance(
            top = 0,
            bottom = 0
        )
        val itemPadding = PaddingAppearance(
            left = dpToPx(10),
            right = dpToPx(10),
            top = dpToPx(20),
            bottom = dpToPx(20)
        )
        val itemText = TextAppearance(
            color = Color.parseColor(bottomSheetShopParams.appearance.listItem.fontColor),
            size = 16f,
            weight = TextAppearance.Weight.Normal,
            align = TextAppearance.Align.Left
        )
        // Each Color.parseColor call throws IllegalArgumentException on an unknown colour string,
        // which aborts the whole mapping.
        val itemBackground = BackgroundShapeAppearance(
            color = Color.parseColor(bottomSheetShopParams.appearance.listItem.backgroundColor),
            cornerRadius = BackgroundShapeAppearance.CornerRadius.Pixel(dpToPx(bottomSheetShopParams.appearance.listItem.cornerRadius)),
            border = LineAppearance(
                color = Color.parseColor(bottomSheetShopParams.appearance.listItem.border.color),
                width = dpToPx(bottomSheetShopParams.appearance.listItem.border.width)
            ),
            underline = LineAppearance(0, 0)
        )
        // The clear button is always enabled, as in the plain select.
        val allowDeletion = true
        val deleteColor = Color.parseColor(bottomSheetShopParams.appearance.listItem.removeButtonColor)
        val itemHeaderText = TextAppearance(
            color = Color.parseColor(bottomSheetShopParams.appearance.listItem.groupTitleFontColor),
            size = 12f,
            weight = TextAppearance.Weight.Bold,
            align = TextAppearance.Align.Left
        )
        // The sheet styling comes from the other mapper's BottomSheet overload, so this class
        // needs a BottomSheetParamsMapper at construction.
        val bottomSheetAppearance = bottomSheetParamsMapper.mapToEntity(
            bottomSheet = bottomSheetShopParams.appearance.bottomSheet
        )
        // The error text size comes from the JSON and its weight string goes through toTextWeight
        // from BaseMapper.
        val validationErrorText = TextAppearance(
            color = Color.parseColor(errorAppearance.font.color),
            size = errorAppearance.font.size,
            weight = toTextWeight(errorAppearance.font.weight),
            align = TextAppearance.Align.Left
        )
        val validationErrorBackground = BackgroundShapeAppearance(
            color = Color.parseColor(errorAppearance.backgroundColor),
            cornerRadius = BackgroundShapeAppearance.CornerRadius.Pixel(0),
            border = LineAppearance(0, 0),
            underline = LineAppearance(0, 0)
        )
        // The error icon colours are taken as in BottomSheetParamsMapper.
        val validationErrorStyle = ErrorAppearance(
            text = validationErrorText,
            background = validationErrorBackground,
            iconBackgroundColor = Color.parseColor(errorAppearance.icon.backgroundColor),
            iconColor = Color.parseColor(errorAppearance.icon.color)
        )
        // The placeholder fields stay zero or null, as in the plain select, because this component
        // shows no placeholder.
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
        // Collects the shops of all groups into one list in group order, so the map below covers
        // every shop shown in any group.
        val locations = mutableListOf<FormLayoutInfoJSON.Entry.Group.Component.BottomSheetShopParams.ShopGroup.Shop>()
            .apply {
                bottomSheetShopParams.shopGroups.forEach {
                    addAll(it.shops)
                }
            }
            .map {
                it.value to LatLng(it.latitude.toDouble(), it.longitude.toDouble())
            }
            .toMap()
        // Unlike BottomSheetParamsMapper, readonly is always false here (the JSON has no readonly
        // flag for shops). The placeholder is also always empty.
        return InputShopSelectComponentInfo(
            widthPercent = width,
            key = key,
            name = label,
            required = required,
            multipleSelection = multiple,
            readonly = false, //TODO 変更可能でも問題ない…？
            selectionIds = defaultValue,
            itemGroups = sources,
            placeholder = "",
            regulation = itemCountRegulation,
            groupStyle = groupStyle,
            appearance = appearance,
            locationMap = locations
        )
    }
}
