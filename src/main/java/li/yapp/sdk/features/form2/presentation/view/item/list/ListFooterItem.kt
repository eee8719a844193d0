/*
 * Groupie row that hands the form view model and list-screen appearance to the footer layout's
 * data binding. It re-dispatches the binding whenever the register button's enabled state changes.
 */
package li.yapp.sdk.features.form2.presentation.view.item.list

import androidx.lifecycle.LifecycleOwner
import app.observers.ObserverDispatch
import com.xwray.groupie.databinding.BindableItem
import li.yapp.sdk.R
import li.yapp.sdk.databinding.ItemForm2ListFooterBinding
import li.yapp.sdk.features.form2.domain.entity.appearance.ListScreenAppearance
import li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel

class ListFooterItem(
    val lifecycleOwner: LifecycleOwner,
    val viewModel: Form2ViewModel,
    val appearance: ListScreenAppearance
): BindableItem<ItemForm2ListFooterBinding>() {
    companion object {
        const val DEFAULT_ID = 0
    }

    override fun getLayout() = R.layout.item_form2_list_footer

    override fun bind(
        viewBinding: ItemForm2ListFooterBinding,
        position: Int
    ) {
        viewBinding.viewModel = viewModel
        viewBinding.appearance = appearance
        // The observer is tied to lifecycleOwner, so LiveData drops it on its own once that owner
        // is destroyed.
        viewModel.registerButtonEnabled.observe(lifecycleOwner, ObserverDispatch(viewBinding))
    }
}
