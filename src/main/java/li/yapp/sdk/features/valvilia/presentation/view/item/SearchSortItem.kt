/*
 * Renders a row of sort choices as radio buttons inside a RadioGroup and reports the user's pick.
 * bind builds one RadioButton for each entry of info.sorts, in list order, and checks the flagged
 * default. It then attaches a listener that hands every child to SortButtonUpdater, which restyles
 * each button and passes the newly checked sort to onCheckedChange. unbind empties the group, so
 * each bind starts with no buttons, and the index lookup in SortButtonUpdater relies on children
 * staying in info.sorts order.
 */
package li.yapp.sdk.features.valvilia.presentation.view.item

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.StateListDrawable
import android.util.Log
import android.util.TypedValue
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.get
import androidx.core.view.isNotEmpty
import com.xwray.groupie.databinding.BindableItem
import com.xwray.groupie.databinding.GroupieViewHolder
import li.yapp.sdk.R
import li.yapp.sdk.databinding.ItemValviLiaSearchSortBinding
import li.yapp.sdk.features.valvilia.domain.entity.components.QueryParamInfo
import li.yapp.sdk.features.valvilia.domain.entity.components.SearchSortInfo

class SearchSortItem(
    val info: SearchSortInfo,
    val onCheckedChange: (QueryParamInfo.Sort) -> Unit,
    val onClick: () -> Unit,
) : BindableItem<ItemValviLiaSearchSortBinding>() {

    companion object {
        private val TAG = SearchSortItem::class.simpleName
    }

    override fun getLayout() = R.layout.item_ec_connect_search_sort

    override fun bind(viewBinding: ItemValviLiaSearchSortBinding, position: Int) {
        Log.d(TAG, "[bind] viewBinding=$viewBinding, position=$position")
        viewBinding.info = info
        // Stays 0 when no sort has defaultFlg, so the first button is checked; when several are
        // flagged, the last one wins.
        var selectedPosition = 0
        info.sorts.forEachIndexed { index, sort ->
            viewBinding.sortGroup.apply {
                val button = createSortButton(
                    context = viewBinding.root.context,
                    sortInfo = this@SearchSortItem.info,
                    label = sort.label,
                    isSelected = sort.defaultFlg,
                    isLast = index == this@SearchSortItem.info.sorts.size - 1
                )
                // RadioGroup gives each added child that has no id a generated one, and that is
                // the id later compared with checkedId.
                addView(button)
            }
            if (sort.defaultFlg) selectedPosition = index
        }
        viewBinding.apply {
            // 組み立て済みの中からデフォルト値で選択状態にする
            if (sortGroup.isNotEmpty()) {
                (sortGroup[selectedPosition] as RadioButton).apply {
                    isChecked = true
                    setTextColor(this@SearchSortItem.info.getSortTextColor(true))
                    setTypeface(null, this@SearchSortItem.info.getSortTextWeight(true))
                    textSize = this@SearchSortItem.info.getSortTextSize(true)
                }
            }
            sortGroup.setOnCheckedChangeListener { group, checkedId ->
                group.children.mapIndexed(SortButtonUpdater(checkedId, this@SearchSortItem)).toList()
            }
            root.setOnClickListener { this@SearchSortItem.onClick() }
        }
    }

    override fun unbind(viewHolder: GroupieViewHolder<ItemValviLiaSearchSortBinding>) {
        super.unbind(viewHolder)
        Log.d(TAG, "[unbind] viewHolder=$viewHolder")
        // Without this, rebinding would append a second set of buttons after the old ones and
        // shift the positions used for selection.
        viewHolder.binding.sortGroup.removeAllViews()
    }

    /**
     * ソート用のラジオボタンを生成する
     */
    private fun createSortButton(
        context: Context,
        sortInfo: SearchSortInfo,
        label: String?,
        isSelected: Boolean,
        isLast: Boolean
    ): RadioButton {
        return RadioButton(context).apply {
            // Entries match in insertion order, so the checked state must come before the empty
            // state set, which matches every state.
            setButtonDrawable(StateListDrawable().apply {
                addState(
                    intArrayOf(android.R.attr.state_checked),
                    ContextCompat.getDrawable(context, R.drawable.ico_radio_on)
                )
                addState(intArrayOf(), ContextCompat.getDrawable(context, R.drawable.ico_radio_off))
            })
            buttonTintList = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
                intArrayOf(
                    sortInfo.appearance.selectedButtonColor,
                    sortInfo.appearance.unselectedButtonColor
                )
            )
            // Example: at a display density of 2.0, 8dp becomes 16px and 10dp becomes 20px;
            // toInt() drops fractional pixels.
            val basePadding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics
            ).toInt()
            // 最後のボタン以外は右側の余白を広げる
            val endPadding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, if (isLast) 8f else 10f, context.resources.displayMetrics
            ).toInt()
            setPadding(basePadding, basePadding, endPadding, basePadding)
            text = label
            setTextColor(sortInfo.getSortTextColor(isSelected))
            textSize = 13f
            setTypeface(null, sortInfo.getSortTextWeight(isSelected))
        }
    }
}
