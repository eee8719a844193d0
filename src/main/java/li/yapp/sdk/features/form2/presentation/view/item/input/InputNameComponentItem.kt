/*
 * Lays out a name input as two rows of nested text fields: a standard row with last and first
 * name, and a kana row with optional last-name and first-name kana fields, each pair split by a
 * fixed-width Space. bind empties both row containers, then calls addInputField for each field.
 * That creates an InputTextComponentItem, inflates its own binding, adds the view to the row and
 * binds it at once. Each field is told whether its keyboard action should move on or finish. The
 * child items are not kept; only their views stay in the rows.
 */
package li.yapp.sdk.features.form2.presentation.view.item.input

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space

import androidx.lifecycle.LifecycleOwner

import li.yapp.sdk.R
import li.yapp.sdk.databinding.ItemForm2InputNameComponentBinding
import li.yapp.sdk.databinding.ItemForm2InputTextComponentBinding
import li.yapp.sdk.features.form2.domain.entity.components.InputNameComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.InputTextComponentInfo
import li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel

class InputNameComponentItem(
    override val componentInfo: InputNameComponentInfo,
    private val viewModel: Form2ViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val contentRootView: ViewGroup,
) : BaseInputComponentItem<ItemForm2InputNameComponentBinding>(componentInfo) {

    @Suppress("NestedBlockDepth")
    override fun bind(viewBinding: ItemForm2InputNameComponentBinding) {
        viewBinding.appearance = componentInfo.appearance
        val context = viewBinding.root.context
        val layoutInflater = LayoutInflater.from(context)
        val fieldSpacePixel = context.resources.getDimensionPixelSize(R.dimen.form2_input_name_field_horizontal_margin)
        // Clearing both rows first stops a repeated bind from stacking duplicate fields and
        // spacers.
        viewBinding.standardField.removeAllViews()
        viewBinding.kanaField.removeAllViews()

        // The last-name field always gets the Next action, because the first-name field always
        // follows it in the same row.
        addInputField(
                componentInfo.lastNameFieldInfo,
                layoutInflater,
                viewBinding.standardField,
                true
        )
        // 入力欄の間の余白
        val space = Space(context)
        space.minimumWidth = fieldSpacePixel
        viewBinding.standardField.addView(space)
        // First name gets Next if a last-name kana field follows or another component follows this
        // item, otherwise Done; with no kana fields and hasNextInputComponent false it finishes
        // input.
        addInputField(
                componentInfo.firstNameFieldInfo,
                layoutInflater,
                viewBinding.standardField,
                (componentInfo.lastNameKanaFieldInfo != null) || hasNextInputComponent
        )

        // Kana fields are added only when their info is non-null; last-name kana moves on if
        // first-name kana exists or another component follows.
        componentInfo.lastNameKanaFieldInfo?.let { lastNameKanaFieldInfo ->
            addInputField(
                    lastNameKanaFieldInfo,
                    layoutInflater,
                    viewBinding.kanaField,
                    (componentInfo.firstNameKanaFieldInfo != null) || hasNextInputComponent
            )
        }
        // 入力欄の間の余白
        val kanaSpace = Space(context)
        // The kana spacer is added even when both kana infos are null, so the kana row then holds
        // only this Space.
        kanaSpace.minimumWidth = fieldSpacePixel
        viewBinding.kanaField.addView(kanaSpace)
        // First-name kana is the last field of this item, so only a following component makes its
        // action Next.
        componentInfo.firstNameKanaFieldInfo?.let { firstNameKanaFieldInfo ->
            addInputField(
                    firstNameKanaFieldInfo,
                    layoutInflater,
                    viewBinding.kanaField,
                    hasNextInputComponent
            )
        }
    }

    private fun addInputField(
            inputNameComponentInfo: InputTextComponentInfo,
            layoutInflater: LayoutInflater,
            rootLinearLayout: LinearLayout,
            isImeOptionNext: Boolean
    ): InputTextComponentItem {
        val inputTextComponentItem = InputTextComponentItem(
                componentInfo = inputNameComponentInfo,
                viewModel = viewModel,
                lifecycleOwner = lifecycleOwner,
                contentRootView = contentRootView
        )
        val fieldBinding = ItemForm2InputTextComponentBinding.inflate(layoutInflater)
        // Both fields in a row get the same weight of 0.5, so they share the row's spare width
        // equally.
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f)
        rootLinearLayout.addView(fieldBinding.root, layoutParams)
        // This must be set before bind, because InputTextComponentItem.bind reads
        // hasNextInputComponent to pick its imeOptions.
        inputTextComponentItem.hasNextInputComponent = isImeOptionNext
        inputTextComponentItem.bind(fieldBinding)
        return inputTextComponentItem
    }

    override fun getLayout(): Int {
        return R.layout.item_form2_input_name_component
    }
}
