/*
 * Shows a display-only text component by handing componentInfo to its data-bound layout, which
 * does all of the rendering itself; there is no input, no state and no listener here.
 */
package li.yapp.sdk.features.form2.presentation.view.item.input

import li.yapp.sdk.R
import li.yapp.sdk.databinding.ItemForm2TextComponentBinding
import li.yapp.sdk.features.form2.domain.entity.components.TextComponentInfo

class TextComponentItem(
    override val componentInfo: TextComponentInfo,
) : BaseComponentItem<ItemForm2TextComponentBinding>(componentInfo) {
    override fun bind(viewBinding: ItemForm2TextComponentBinding, position: Int) {
        viewBinding.componentInfo = componentInfo
    }

    override fun getLayout(): Int {
        return R.layout.item_form2_text_component
    }
}
