/*
 * Shows an image component by handing its info to the layout's binding variable, taking its span
 * width from the base class.
 */
package li.yapp.sdk.features.form2.presentation.view.item.input

import li.yapp.sdk.R
import li.yapp.sdk.databinding.ItemForm2ImageComponentBinding
import li.yapp.sdk.features.form2.domain.entity.components.ImageComponentInfo

class ImageComponentItem(
        val imageComponentInfo: ImageComponentInfo
) : BaseComponentItem<ItemForm2ImageComponentBinding>(imageComponentInfo) {

    override fun getLayout(): Int = R.layout.item_form2_image_component

    override fun bind(viewBinding: ItemForm2ImageComponentBinding, position: Int) {
        // The layout reads what it shows from this variable; nothing else is set on bind.
        viewBinding.componentInfo = imageComponentInfo
    }
}
