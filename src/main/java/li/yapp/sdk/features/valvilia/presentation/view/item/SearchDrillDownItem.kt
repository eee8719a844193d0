/*
 * Shows one drill-down search row. bind hands the whole item to the layout's item variable, so the
 * layout can read drillDownInfo and call onDrillDownItemClick, which only forwards to the onClick
 * callback.
 */
package li.yapp.sdk.features.valvilia.presentation.view.item

import com.xwray.groupie.databinding.BindableItem
import li.yapp.sdk.R
import li.yapp.sdk.databinding.ItemValviLiaSearchDrillDownBinding
import li.yapp.sdk.features.valvilia.domain.entity.components.SearchDrillDownInfo

/**
 * ドリルダウン検索を行うUIのアイテムです。
 * SearchDrillDownコンポーネントのデータを元に表示を行います。
 *
 * @param drillDownInfo 表示する情報を定義します。
 * @param onClick タップされたときに呼ばれます。
 */
class SearchDrillDownItem(
    val drillDownInfo: SearchDrillDownInfo,
    private val onClick: () -> Unit
) : BindableItem<ItemValviLiaSearchDrillDownBinding>() {
    override fun getLayout(): Int = R.layout.item_ec_connect_search_drill_down

    /**
     * アイテムがタップされた時に呼ばれます。
     */
    fun onDrillDownItemClick() {
        onClick()
    }

    override fun bind(viewBinding: ItemValviLiaSearchDrillDownBinding, position: Int) {
        // Binding the item itself, not its fields, lets the layout call back into it; nothing else
        // is set here.
        viewBinding.item = this
    }

    companion object {
        private val TAG = SearchDrillDownItem::class.simpleName
    }
}
