/*
 * Only passes the form view model and list-screen appearance into the header layout's data
 * binding. It observes nothing itself, so any update of the header comes from what the layout's
 * binding expressions read.
 */
package li.yapp.sdk.features.form2.presentation.view.item.list

import com.xwray.groupie.databinding.BindableItem
import li.yapp.sdk.R
import li.yapp.sdk.databinding.ItemForm2ListHeaderBinding
import li.yapp.sdk.features.form2.domain.entity.appearance.ListScreenAppearance
import li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel

/**
 * フォームコンポーネントリストの先頭に表示します。
 */
class ListHeaderItem(
    val viewModel: Form2ViewModel,
    val appearance: ListScreenAppearance
) : BindableItem<ItemForm2ListHeaderBinding>() {
    override fun getLayout() = R.layout.item_form2_list_header

    override fun bind(
        viewBinding: ItemForm2ListHeaderBinding,
        position: Int
    ) {
        viewBinding.viewModel = viewModel
        viewBinding.appearance = appearance
    }
}
