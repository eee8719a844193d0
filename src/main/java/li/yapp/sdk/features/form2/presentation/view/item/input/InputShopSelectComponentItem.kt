/*
 * Specialises the select component for shops by supplying the item the bottom sheet shows when it
 * has nothing to list. That item is styled by the bottom sheet's empty appearance. The inner
 * BottomSheetEmptyItem binds that appearance into its own layout. It routes its button's clicks to
 * a SwitchClickListener built around the outer item, so each empty item is tied to the select item
 * that created it.
 */
package li.yapp.sdk.features.form2.presentation.view.item.input

import app.click.SwitchClickListener

import android.app.Activity
import android.widget.Button

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner

import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.xwray.groupie.databinding.BindableItem

import li.yapp.sdk.R
import li.yapp.sdk.databinding.ItemForm2ShopSelectorComponentBottomSheetEmptyBinding
import li.yapp.sdk.features.form2.domain.entity.appearance.BottomSheetAppearance
import li.yapp.sdk.features.form2.domain.entity.components.SelectComponentInfo
import li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel

class InputShopSelectComponentItem(
    override val componentInfo: SelectComponentInfo,
    viewModel: Form2ViewModel,
    lifecycleOwner: LifecycleOwner,
    val context: Activity,
) : InputSelectComponentItem(componentInfo, viewModel, lifecycleOwner) {
    /**
     * Each call builds a new empty item from the current bottom-sheet appearance.
     */
    override fun createEmptyItem(): Item<out GroupieViewHolder> {
        return BottomSheetEmptyItem(componentInfo.appearance.bottomSheet.empty)
    }

    /**
     * Declared inner so the button listener can reach the enclosing select item.
     */
    inner class BottomSheetEmptyItem(
        private val appearance: BottomSheetAppearance.Empty,
    ) : BindableItem<ViewDataBinding>() {
        override fun bind(viewBinding: ViewDataBinding, position: Int) {
            // The cast relies on the item being inflated from the layout named in getLayout; any
            // other binding type would throw ClassCastException.
            val specificViewBinding = viewBinding as ItemForm2ShopSelectorComponentBottomSheetEmptyBinding
            specificViewBinding.appearance = appearance
            val button: Button = specificViewBinding.button
            button.setOnClickListener(SwitchClickListener(this@InputShopSelectComponentItem))
        }

        override fun getLayout(): Int {
            return R.layout.item_form2_shop_selector_component_bottom_sheet_empty
        }
    }
}
