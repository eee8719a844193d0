/*
 * Restyles one sort radio button after the group's checked id changes and, for the checked button
 * only, reports its sort with defaultFlg true through the owner's onCheckedChange; mapIndexed
 * applies it to each child with its index.
 */
package li.yapp.sdk.features.valvilia.presentation.view.item

import android.view.View
import android.widget.RadioButton
import li.yapp.sdk.features.valvilia.domain.entity.components.QueryParamInfo

/**
 * ソートを行うラジオボタンの更新を行う用のクラス
 * @param selectedId 選択されたボタンのid
 * @param owner このクラスを使用するアイテム
 */
internal class SortButtonUpdater(
    private val selectedId: Int,
    private val owner: SearchSortItem
) : (Int, View) -> QueryParamInfo.Sort? {

    override fun invoke(index: Int, view: View): QueryParamInfo.Sort? {
        return (view as RadioButton).let { button ->
            // チェック状態を反映
            val isChecked = selectedId == button.id
            button.setTextColor(owner.info.getSortTextColor(isChecked))
            button.setTypeface(null, owner.info.getSortTextWeight(isChecked))
            button.textSize = owner.info.getSortTextSize(isChecked)
            // The index pairs the button with info.sorts by position; an index past the list
            // yields null and no callback.
            this.owner.info.sorts.elementAtOrNull(index)?.copy(defaultFlg = isChecked)?.apply {
                if (isChecked) {
                    owner.onCheckedChange.invoke(this)
                }
            }
        }
    }

}
