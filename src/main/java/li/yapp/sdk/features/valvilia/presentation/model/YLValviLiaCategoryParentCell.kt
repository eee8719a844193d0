/*
 * Turns a shared category-selection flow into display state for one category row. A selected flag
 * comes from comparing the selected parameter's id with this cell's category id. The flag is
 * turned into LiveData, then mapped through the list appearance into background, title color,
 * size, style and icon visibility.
 */
package li.yapp.sdk.features.valvilia.presentation.model

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import li.yapp.sdk.features.valvilia.domain.entity.appearance.SearchSelectionAppearance
import li.yapp.sdk.features.valvilia.domain.entity.components.QueryParamInfo

data class YLValviLiaCategoryParentCell(
    val applicationContext: Context,
    val initialSelectedCategory: QueryParamInfo.SingleSelectionParam?,
    val selectCategoryFlow: StateFlow<QueryParamInfo.SingleSelectionParam?>,
    val category: QueryParamInfo.SingleSelectionParam,
    val appearance: SearchSelectionAppearance
) {
    val background: LiveData<Drawable>
    val textColor: LiveData<Int>
    val textSize: LiveData<Float>
    val textStyle: LiveData<Int>
    val iconVisibility: LiveData<Int>

    init {
        // A cell that was not the initial selection starts unselected and only follows later changes.
        val isSelected = when {
            // Example: if the flow holds id 5, the initial selection is id 3 and this cell is id
            // 5, the first emission is false rather than true, because drop(1) skips the value the
            // StateFlow currently holds.
            selectCategoryFlow.value != null && initialSelectedCategory?.value?.id != category.value.id -> {
                flow {
                    emit(false)
                    emitAll(selectCategoryFlow.map { it?.value?.id == category.value.id }.drop(1))
                }
            }
            else -> selectCategoryFlow.map { it?.value?.id == category.value.id }
        }

        // Each of the five properties below maps this single LiveData, so they all update together
        // from one selection flag.
        val data: LiveData<Boolean> = isSelected.asLiveData()
        background = data.map { ColorDrawable(appearance.list.getBackgroundColor(it)) }
        textColor = data.map { appearance.list.getTitleColor(it) }
        textSize = data.map { appearance.list.getTitleSize(applicationContext.resources, it) }
        textStyle = data.map { appearance.list.getTitleStyle(it) }
        iconVisibility = data.map { if (it) View.VISIBLE else View.GONE }
    }
}
