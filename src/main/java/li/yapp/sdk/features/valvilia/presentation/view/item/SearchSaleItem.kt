/*
 * Builds one styled CheckBox per entry in info.toggles inside the sale container and reports each
 * check change through onClickedChange. bind creates, styles, pads and adds the buttons, then sets
 * their margins. applyButtonStyle picks the background and text appearance from info for the
 * checked or unchecked state, and the change listener calls it again. unbind removes every added
 * button, so binding the item again does not duplicate them.
 */
package li.yapp.sdk.features.valvilia.presentation.view.item

import android.util.TypedValue
import android.widget.CheckBox
import android.widget.CompoundButton
import com.google.android.flexbox.FlexboxLayout
import com.xwray.groupie.databinding.BindableItem
import com.xwray.groupie.databinding.GroupieViewHolder
import li.yapp.sdk.R
import li.yapp.sdk.databinding.ItemValviLiaSearchSaleBinding
import li.yapp.sdk.features.valvilia.domain.entity.components.QueryParamInfo
import li.yapp.sdk.features.valvilia.domain.entity.components.SearchSaleInfo

/**
 * 検索ウィンドウで、値引きなどの選択を行うUIシリーズを配置するためのクラスです。
 * SearchSaleコンポーネントのデータを元に表示を行います。
 *
 * @param info 表示に必要なデータを保持するクラス
 * @param onClickedChange ユーザーの表示データへのタップ状態変更リスナー。クエリパラメータに利用します。
 * @param onClick ルートの表示が押されたときに呼ばれます。
 */
class SearchSaleItem(
    val info: SearchSaleInfo,
    val onClickedChange: (toggles: List<QueryParamInfo.Toggle>) -> Unit,
    val onClick: () -> Unit
) : BindableItem<ItemValviLiaSearchSaleBinding>() {
    override fun getLayout(): Int = R.layout.item_ec_connect_search_sale

    override fun bind(viewBinding: ItemValviLiaSearchSaleBinding, position: Int) {
        // DPの変換に必要
        val displayMetrics = viewBinding.root.context.resources.displayMetrics

        // Toggle作成
        for (toggle in info.toggles) {
            val context = viewBinding.root.context

            val button = object : CheckBox(context) {}
            button.text = toggle.label
            // isChecked is set before the change listener is attached, so the starting state does
            // not fire onClickedChange.
            button.isChecked = toggle.value

            applyButtonStyle(button, toggle.value)

            // 上下・左右のPadding設定
            val verticalPadding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 8.0f, context.resources.displayMetrics
            ).toInt()
            val horizontalPadding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 12.0f, context.resources.displayMetrics
            ).toInt()
            // The padding is 8dp vertically and 12dp horizontally, converted to pixels: 16px and
            // 24px at a density of 2.0.
            button.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)

            button.setOnClickListener { }
            // This fires whenever the checked state changes. It restyles the button before
            // reporting the change.
            button.setOnCheckedChangeListener { buttonView, isChecked ->
                applyButtonStyle(buttonView, isChecked)
                // Reports only the toggle that changed, carrying its new checked state.
                onClickedChange(listOf(toggle.copy(value = isChecked)))
            }

            // View追加
            viewBinding.saleContainer.addView(button)

            // addView has just given the button layout params from the container. The cast relies
            // on that call coming first and on the container producing FlexboxLayout.LayoutParams.
            val flexBoxParams = (button.layoutParams as FlexboxLayout.LayoutParams).apply {
                // The bottom and right margins are 8dp each, which is 16px at a density of 2.0.
                bottomMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, displayMetrics).toInt()
                rightMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, displayMetrics).toInt()
            }

            button.layoutParams = flexBoxParams
        }

        // ルートViewのタップ設定
        viewBinding.root.setOnClickListener { onClick() }
    }

    fun applyButtonStyle(button: CompoundButton, isChecked: Boolean) {
        val resources = button.context.resources

        button.background = info.getBackgroundDrawable(resources, isChecked)

        if (isChecked) {
            button.setTextSize(info.appearance.selectedTextSize)
            button.setTextColor(info.appearance.selectedTextColor)
            // A null typeface keeps the default family and applies only the style value from
            // appearance.
            button.setTypeface(null, info.appearance.selectedTextWeight)
        } else {
            button.setTextSize(info.appearance.unselectedTextSize)
            button.setTextColor(info.appearance.unselectedTextColor)
            button.setTypeface(null, info.appearance.unselectedTextWeight)
        }
    }

    override fun unbind(viewHolder: GroupieViewHolder<ItemValviLiaSearchSaleBinding>) {
        super.unbind(viewHolder)

        // bind always adds new buttons, so without this each rebind would append another full set.
        viewHolder.binding.saleContainer.removeAllViews()
    }

    companion object {
        private val TAG = SearchSaleItem::class.simpleName
    }
}
