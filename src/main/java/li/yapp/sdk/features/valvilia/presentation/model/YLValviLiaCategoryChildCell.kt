/*
 * Builds the bindable state of one child category row. YLValviLiaCategoryChildCellMapFlow, given
 * the shared selected-category flow and this row, yields one Boolean flag. Every look-related
 * LiveData maps that flag through the list appearance, and taps go to the callback. The row never
 * changes the selection itself.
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
import li.yapp.sdk.features.valvilia.domain.entity.appearance.SearchSelectionAppearance
import li.yapp.sdk.features.valvilia.domain.entity.components.QueryParamInfo

/**
 * カテゴリ選択画面の子カテゴリ1行
 *
 * A row counts as selected while the selected category is this one or lies under it (its
 * breadcrumb holds this row's id).
 */
data class YLValviLiaCategoryChildCell(
    val applicationContext: Context,
    val selectCategoryFlow: StateFlow<QueryParamInfo.SingleSelectionParam?>,
    val category: QueryParamInfo.SingleSelectionParam,
    val appearance: SearchSelectionAppearance,
    val callback: Callback
) {
    val background: LiveData<Drawable>
    val textColor: LiveData<Int>
    val textSize: LiveData<Float>
    val textStyle: LiveData<Int>
    val iconVisibility: LiveData<Int>

    /**
     * The arrow shows that the row has children to go into.
     */
    val arrowVisibility: Int = if (category.children.isEmpty()) View.GONE else View.VISIBLE

    init {
        // asLiveData collects the flow only while the LiveData is observed, so a row follows
        // selection changes only while it is bound.
        val data: LiveData<Boolean> = YLValviLiaCategoryChildCellMapFlow(selectCategoryFlow, this).asLiveData()
        // Each map runs again on every emitted flag, so a new ColorDrawable is made on each
        // change. All five values come from the one flag, so they always agree.
        background = data.map { ColorDrawable(appearance.list.getBackgroundColor(it)) }
        textColor = data.map { appearance.list.getTitleColor(it) }
        textSize = data.map { appearance.list.getTitleSize(applicationContext.resources, it) }
        textStyle = data.map { appearance.list.getTitleStyle(it) }
        iconVisibility = data.map { if (it) View.VISIBLE else View.GONE }
    }

    fun onClick() {
        // Only reports the tap. The row's look changes only when the shared selected-category flow
        // emits a new value.
        callback.selectChildCategory(category)
    }

    interface Callback {
        fun selectChildCategory(category: QueryParamInfo.SingleSelectionParam)
    }
}
