/*
 * Holds the toggle section of the refine search screen: the toggles with their checked states,
 * plus the appearance used to draw each toggle button in either state.
 */
package li.yapp.sdk.features.valvilia.domain.entity.components

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue

import li.yapp.sdk.features.valvilia.domain.entity.appearance.SearchViewAppearance

/**
 * セール等のトグル欄
 *
 * @property toggles 表示するトグルと、その選択状態
 * @property appearance トグルボタンの外観
 */
data class SearchSaleInfo(
    val toggles: List<QueryParamInfo.Toggle>,
    val appearance: SearchViewAppearance.SearchParameterComponent.Toggle
) {
    /**
     * The toggle button's background in its selected or unselected colours; a new drawable on
     * each call, with corner radius and border width given in dp.
     */
    fun getBackgroundDrawable(resources: Resources, isChecked: Boolean): Drawable {
        return GradientDrawable().apply {
            setColor(if (isChecked) appearance.selectedBackgroundColor else appearance.unselectedBackgroundColor)
            // applyDimension turns dp into pixels for the current screen density; for example, a
            // radius of 8 on a density-2.0 screen gives 16 px.
            cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, appearance.cornerRadius, resources.displayMetrics)
            // setStroke takes whole pixels, so the converted width is truncated: a width of 1.5 dp
            // at density 3.0 gives 4.5, drawn as 4 px.
            setStroke(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, appearance.borderWidth, resources.displayMetrics).toInt(),
                if (isChecked) appearance.selectedBorderColor else appearance.unselectedBorderColor
            )
        }
    }
}
