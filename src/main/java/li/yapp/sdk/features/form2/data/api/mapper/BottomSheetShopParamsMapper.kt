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
        // The field mapping matches BottomSheetParamsMapper, except that each item's detail line
        // shows the shop address.
        val multiple = bottomSheetShopParams.multiple
        val defaultValue = bottomSheetShopParams.values.toList()
        val key = bottomSheetShopParams.key
        val label = bottomSheetShopParams.title
        val required = bottomSheetShopParams.required
        val sources = bottomSheetShopParams.shopGroups.map {
            SelectComponentInfo.ItemGroup(
                title = it.title,
                items = it.shops.map { shop ->
                    SelectComponentInfo.Item(
                        value = shop.value,
                        title = shop.title,
                        detail = shop.address
                    )
                }.toMutableList()
            )
        }.toMutableList()
        // A missing or non-positive limit means no cap, so Int.MAX_VALUE is used. For example,
        // limit 2 caps at 2, while limit null means unlimited.
        val itemCount = bottomSheetShopParams.limit?.takeIf { it > 0 } ?: Int.MAX_VALUE
        val itemCountRegulation = SelectComponentInfo.Regulation(
            itemCount = itemCount
        )
        // Any option other than "hide_group" or "expansion" falls back to tabs.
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
            textSize = 16f,
            fontWeight = TextAppearance.Weight.Normal,
            align = TextAppearance.Align.Left
        )
        val itemBackground = BackgroundShapeAppearance(
            backgroundColor = Color.parseColor(bottomSheetShopParams.appearance.listItem.backgroundColor),
            cornerRadius = BackgroundShapeAppearance.CornerRadius.Pixel(dpToPx(bottomSheetShopParams.appearance.listItem.cornerRadius)),
            border = LineAppearance(
                color = Color.parseColor(bottomSheetShopParams.appearance.listItem.border.color),
                width = dpToPx(bottomSheetShopParams.appearance.listItem.border.width)
            ),
            bottomBorder = LineAppearance(0, 0)
        )
        val allowDeletion = true
        val deleteColor = Color.parseColor(bottomSheetShopParams.appearance.listItem.removeButtonColor)
        val itemHeaderText = TextAppearance(
            color = Color.parseColor(bottomSheetShopParams.appearance.listItem.groupTitleFontColor),
            textSize = 12f,
            fontWeight = TextAppearance.Weight.Bold,
            align = TextAppearance.Align.Left
        )
        val bottomSheetAppearance = bottomSheetParamsMapper.mapToEntity(
            bottomSheet = bottomSheetShopParams.appearance.bottomSheet
        )
        val validationErrorText = TextAppearance(
            color = Color.parseColor(errorAppearance.font.color),
            textSize = errorAppearance.font.size,
            fontWeight = errorAppearance.font.weight.toTextWeight(),
            align = TextAppearance.Align.Left
        )
        val validationErrorBackground = BackgroundShapeAppearance(
            backgroundColor = Color.parseColor(errorAppearance.backgroundColor),
            cornerRadius = BackgroundShapeAppearance.CornerRadius.Pixel(0),
            border = LineAppearance(0, 0),
            bottomBorder = LineAppearance(0, 0)
        )
        // strokeWidth is given a parsed colour int, just as in BottomSheetParamsMapper.
        val validationErrorStyle = ErrorAppearance(
            text = validationErrorText,
            background = validationErrorBackground,
            strokeColor = Color.parseColor(errorAppearance.icon.backgroundColor),
            strokeWidth = Color.parseColor(errorAppearance.icon.color)
        )
        val appearance = SelectComponentInfo.Appearance(
            itemSpacing = itemSpacing,
            itemPadding = itemPadding,
            itemText = itemText,
            itemBackground = itemBackground,
            allowDeletion = allowDeletion,
            deleteColor = deleteColor,
            itemHeaderText = itemHeaderText,
            0,
            null,
            null,
            bottomSheet = bottomSheetAppearance,
            validationError = validationErrorStyle
        )
        // Flattens every group's shops into one list and keys each shop by its value. If a value
        // repeats across groups, toMap keeps the last shop's coordinates.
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
        // Unlike BottomSheetParamsMapper, editable is always false here and the readonly flag is
        // not read. The search query also always starts empty.
        return InputShopSelectComponentInfo(
            width = width,
            key = key,
            title = label,
            required = required,
            multiple = multiple,
            editable = false, //TODO 変更可能でも問題ない…？
            initialValue = defaultValue,
            itemGroups = sources,
            currentQuery = "",
            itemCountRegulation = itemCountRegulation,
            groupStyle = groupStyle,
            appearance = appearance,
            locations = locations
        )
    }
}
