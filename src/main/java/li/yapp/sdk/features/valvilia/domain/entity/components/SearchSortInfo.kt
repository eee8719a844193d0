/*
 * Carries a sort section's title, its sort options and their appearance, and chooses the text
 * colour, weight and size of an option from its checked state. Only the title size is converted to
 * pixels; the option sizes are returned as configured.
 */
package li.yapp.sdk.features.valvilia.domain.entity.components

import android.content.res.Resources
import android.util.TypedValue

import li.yapp.sdk.features.valvilia.domain.entity.appearance.SearchViewAppearance

data class SearchSortInfo(
    val title: String,
    var sorts: List<QueryParamInfo.Sort>,
    val appearance: SearchViewAppearance.SearchParameterComponent.Sort
) {
    fun getTitleSize(resources: Resources): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, appearance.titleSize.toFloat(), resources.displayMetrics)
    }

    /**
     * The checked state picks between the two configured colours, and nothing else is derived.
     */
    fun getSortTextColor(isChecked: Boolean): Int {
        return if(isChecked) appearance.selectedSortTextColor else appearance.unselectedSortTextColor
    }

    fun getSortTextWeight(isChecked: Boolean): Int {
        return if(isChecked) appearance.selectedSortTextWeight else appearance.unselectedSortTextWeight
    }

    /**
     * Returns the raw configured size (sp, as TextView.textSize takes it) without any conversion to
     * pixels, unlike getTitleSize.
     */
    fun getSortTextSize(isChecked: Boolean): Float {
        return (if(isChecked) appearance.selectedSortTextSize else appearance.unselectedSortTextSize).toFloat()
    }
}
