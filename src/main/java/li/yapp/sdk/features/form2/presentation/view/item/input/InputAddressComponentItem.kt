/*
 * Renders an address form component as one Groupie row built from child form items: a zip code
 * text field, a prefecture selector, a city text field and up to three optional address lines.
 * bind rebuilds every child item and view on each call. It places zip code, prefecture and city
 * into standardField and appends the address lines to the root LinearLayout, so the binding field
 * must be set before those lines are added. autoFill runs on the main dispatcher under this item's
 * job: it asks the view model for the address of the entered zip code and writes it into the child
 * items, asking first when it would replace differing input. Detaching or unbinding the row
 * cancels any auto-fill still running.
 */
package li.yapp.sdk.features.form2.presentation.view.item.input

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner

import com.xwray.groupie.databinding.GroupieViewHolder

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

import li.yapp.sdk.R
import li.yapp.sdk.databinding.ItemForm2InputAddressComponentBinding
import li.yapp.sdk.databinding.ItemForm2InputTextComponentBinding
import li.yapp.sdk.databinding.ItemForm2SelectorComponentBinding
import li.yapp.sdk.features.form2.domain.entity.appearance.BackgroundShapeAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.LineAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.MarginAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.PaddingAppearance
import li.yapp.sdk.features.form2.domain.entity.components.InputAddressComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.InputTextComponentInfo
import li.yapp.sdk.features.form2.presentation.view.binding.setBackgroundShape
import li.yapp.sdk.features.form2.presentation.view.customview.FloatingLabelLayout
import li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel

import form2.input.listeners.InputComponentFocusListener
import form2.input.listeners.PrefectureFocusListener
import form2.input.listeners.SelectedItemsHeightListener

/**
 * The item is its own CoroutineScope, so coroutines started by autoFill are tied to the job below
 * and can be cancelled per row.
 */
class InputAddressComponentItem(
    override val componentInfo: InputAddressComponentInfo,
    val viewModel: Form2ViewModel,
    val lifecycleOwner: LifecycleOwner,
    val contentRootView: ViewGroup
) : BaseInputComponentItem<ItemForm2InputAddressComponentBinding>(componentInfo), CoroutineScope {

    /**
     * Set at the start of bind; addTextComponent reads it to reach the root layout, and autoFill
     * reads it for a Context and stops when it is still null.
     */
    var binding: ItemForm2InputAddressComponentBinding? = null

    /**
     * Child items are recreated on every bind, so these always refer to the views of the latest
     * bind; address1Item to address3Item stay null when the matching field info is absent.
     */
    var zipCodeItem: InputTextComponentItem? = null
    var prefectureItem: InputSelectComponentItem? = null
    var cityItem: InputTextComponentItem? = null
    var address1Item: InputTextComponentItem? = null
    var address2Item: InputTextComponentItem? = null
    var address3Item: InputTextComponentItem? = null
    /**
     * Only set to true, by the zip code value listener registered at the end of bind.
     */
    var hasValueChanged = false

    private val job: CompletableJob = Job()

    /**
     * Main dispatcher plus the item's job, so updateTo and the confirmation dialog in autoFill run
     * on the main thread and are cancelled by cancelChildren.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + job

    override fun getLayout(): Int {
        return R.layout.item_form2_input_address_component
    }

    override fun bind(viewBinding: ItemForm2InputAddressComponentBinding) {
        binding = viewBinding
        viewBinding.appearance = componentInfo.appearance
        val context = viewBinding.root.context
        val inflater = LayoutInflater.from(context)
        // Horizontal gap applied as the left margin of the prefecture and city fields.
        val margin = context.resources.getDimensionPixelSize(R.dimen.form2_input_address_field_horizontal_margin)
        // A recycled row still holds the fields of its last bind; they are built again below.
        viewBinding.standardField.removeAllViews()
        (viewBinding.root as? LinearLayout)?.let { it.removeViews(1, it.childCount - 1) }

        // 郵便番号をセットする
        val zipCodeLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f
        )
        val zipCodeFieldInfo = componentInfo.zipCodeFieldInfo
        var editText: EditText? = null
        // The zip code field always reports a following input, because the prefecture selector
        // always comes after it.
        zipCodeItem = InputTextComponentItem(zipCodeFieldInfo, viewModel, lifecycleOwner, contentRootView).also {
            val binding = ItemForm2InputTextComponentBinding.inflate(inflater)
            viewBinding.standardField.addView(binding.root, zipCodeLayoutParams)
            it.hasNextInputComponent = true
            it.bind(binding)

            // Kept so the prefecture block below can attach SelectedItemsHeightListener to the zip
            // code EditText.
            editText = binding.textInputLayout.editText
        }

        // 都道府県のItemをセットする
        val prefectureLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f
        ).apply {
            this.leftMargin = margin
        }
        // Used as top padding for both the selected-items view and the placeholder TextView, so
        // they sit at the same height below the floating label.
        val nameBottomMargin = context.resources.getDimensionPixelSize(R.dimen.form2_input_text_name_bottom_margin)
        // The selector gets a copy with no placeholder, margin, padding, border or underline; the
        // wrapping FloatingLabelLayout draws those from the original prefectureFieldInfo instead,
        // so they are not drawn twice.
        val prefectureFieldInfo = componentInfo.prefectureFieldInfo
            .copy(
                placeholder = "",
                appearance = componentInfo.prefectureFieldInfo.appearance.copy(
                    margin = MarginAppearance(0, 0),
                    elementPadding = PaddingAppearance(0, 0, 0, 0),
                    background = BackgroundShapeAppearance(
                        0,
                        cornerRadius = BackgroundShapeAppearance.CornerRadius.Pixel(0),
                        border = LineAppearance(0, 0),
                        underline = LineAppearance(0, 0)
                    )
                )
            )
        prefectureItem = InputSelectComponentItem(prefectureFieldInfo, viewModel, lifecycleOwner).also {
            val binding = ItemForm2SelectorComponentBinding.inflate(inflater)

            // Background shape comes from the prefecture appearance, while the tint shape is the
            // zip code tint with the prefecture corners and radius swapped in, so both fields
            // share a tint but keep their own corners.
            viewBinding.standardField.addView(
                FloatingLabelLayout(context).also { layout ->
                    layout.setBackgroundShape(
                        componentInfo.prefectureFieldInfo.appearance.background,
                        componentInfo.zipCodeFieldInfo.appearance.backgroundTintShape.copy(
                            corners = componentInfo.prefectureFieldInfo.appearance.background.corners,
                            cornerRadius = componentInfo.prefectureFieldInfo.appearance.background.cornerRadius
                        )
                    )
                    layout.setPadding(
                        componentInfo.prefectureFieldInfo.appearance.elementPadding.left,
                        componentInfo.prefectureFieldInfo.appearance.elementPadding.top,
                        componentInfo.prefectureFieldInfo.appearance.elementPadding.right,
                        componentInfo.prefectureFieldInfo.appearance.elementPadding.bottom
                    )
                    layout.label = componentInfo.prefectureFieldInfo.name
                    // Label colour and sizes are taken from the zip code appearance, so the
                    // prefecture label matches the zip code label.
                    layout.labelTextColor = componentInfo.zipCodeFieldInfo.appearance.itemTitle.color
                    layout.collapsedLabelTextSize = componentInfo.zipCodeFieldInfo.appearance.itemTitle.size
                    layout.expandLabelTextSize = componentInfo.zipCodeFieldInfo.appearance.text.size

                    binding.selectedItems.setPadding(
                        0,
                        nameBottomMargin,
                        0,
                        0
                    )
                    layout.addView(binding.root)
                    // Overlay TextView that shows the real prefecture placeholder, since the
                    // selector itself was given an empty one.
                    layout.addView(TextView(context).also { textView ->
                        textView.layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        textView.setPadding(0, nameBottomMargin, 0, 0)
                        textView.maxLines = 1
                        textView.text = componentInfo.prefectureFieldInfo.placeholder
                        textView.textAlignment = componentInfo.prefectureFieldInfo.appearance.text.align.viewTextAlign
                        textView.setTextColor(componentInfo.prefectureFieldInfo.appearance.placeholderTextColor)
                        textView.setTypeface(null, componentInfo.prefectureFieldInfo.appearance.text.weight.viewStyle)
                        textView.textSize = componentInfo.prefectureFieldInfo.appearance.text.size

                        // フォーカス中で未選択の場合のみプレースホルダーを表示する
                        binding.root.viewTreeObserver.addOnGlobalFocusChangeListener(
                            PrefectureFocusListener(
                                this,
                                layout,
                                textView
                            )
                        )
                        // With an empty selection while focused, the placeholder is VISIBLE and
                        // the label can expand; with one or more selections, the placeholder is
                        // GONE and the label is locked collapsed.
                        it.onSelectedItemsChangeListener = { selectedItems ->
                            val hasSelectedItems = selectedItems.isNotEmpty()
                            layout.lockCollapsed = hasSelectedItems
                            textView.visibility = if (layout.hasFocus() && hasSelectedItems.not()) View.VISIBLE else View.GONE
                        }
                    })
                }, prefectureLayoutParams
            )

            // The callbacks and views are wired up before bind is called on the selector item.
            it.hasNextInputComponent = true
            it.bind(binding)

            // Moving on from the zip code field jumps focus to the prefecture selector's
            // selectedItems view.
            zipCodeItem?.setNextFocus(binding.selectedItems.id)

            editText?.let { zipCodeEditText ->
                zipCodeEditText.viewTreeObserver.addOnGlobalLayoutListener(
                    SelectedItemsHeightListener(binding, zipCodeEditText)
                )
            }
        }

        // 市区町村をセットする
        val cityFieldInfo = componentInfo.cityFieldInfo
        // The city field reuses prefectureLayoutParams, so it gets the same weight and left
        // margin.
        cityItem = InputTextComponentItem(cityFieldInfo, viewModel, lifecycleOwner, contentRootView).also {
            val binding = ItemForm2InputTextComponentBinding.inflate(inflater)
            viewBinding.standardField.addView(binding.root, prefectureLayoutParams)
            // City keeps its own next-input flag, or gains one when an address1 line follows it.
            it.hasNextInputComponent = it.hasNextInputComponent || componentInfo.address1FieldInfo != null
            it.bind(binding)
        }

        // 住所1～3をセットする
        address1Item = componentInfo.address1FieldInfo?.let { addTextComponent(it, inflater, componentInfo.address2FieldInfo != null || hasNextInputComponent) }
        address2Item = componentInfo.address2FieldInfo?.let { addTextComponent(it, inflater, componentInfo.address3FieldInfo != null || hasNextInputComponent) }
        address3Item = componentInfo.address3FieldInfo?.let { addTextComponent(it, inflater, hasNextInputComponent) }

        // 郵便番号の値が変更されたことを記録する
        zipCodeItem?.onValueChangeListener = { _, _ ->
            hasValueChanged = true
        }
        // Focus changes on the zip code field are handled by InputComponentFocusListener with this
        // item.
        zipCodeItem?.onFocusChangeListener = InputComponentFocusListener(this)
    }

    /**
     * Appends a text field below standardField, on the root LinearLayout reached through the
     * binding field; it only adds the view when that root is a LinearLayout.
     */
    private fun addTextComponent(
        info: InputTextComponentInfo,
        inflater: LayoutInflater,
        hasNext: Boolean
    ): InputTextComponentItem {
        return InputTextComponentItem(
            info, viewModel,
            lifecycleOwner, contentRootView
        ).also {
            val binding = ItemForm2InputTextComponentBinding.inflate(inflater)
            (this.binding?.root as? LinearLayout)?.addView(binding.root)
            it.hasNextInputComponent = hasNext
            it.bind(binding)
        }
    }

    /**
     * The argument carries the values currently entered in all of the address fields, not just the
     * zip code.
     */
    fun autoFill(zipCodeFieldInfo: InputAddressComponentInfo) {
        // Only non-empty result values are written, so an empty city or address line in the result
        // leaves the existing text in place.
        val updateTo = { autoFilledZipCodeInfo: InputAddressComponentInfo ->
            // 住所の値を各コンポーネントにセットする
            if (autoFilledZipCodeInfo.prefectureFieldInfo.selectionIds.isNotEmpty()) {
                prefectureItem?.updateSelections(autoFilledZipCodeInfo.prefectureFieldInfo.selectionIds)
            }
            if (autoFilledZipCodeInfo.cityFieldInfo.value.isNotEmpty()) {
                cityItem?.updateText(autoFilledZipCodeInfo.cityFieldInfo.value)
            }
            autoFilledZipCodeInfo.address1FieldInfo?.value?.takeIf { it.isNotEmpty() }?.let {
                address1Item?.updateText(it)
            }
            autoFilledZipCodeInfo.address2FieldInfo?.value?.takeIf { it.isNotEmpty() }?.let {
                address2Item?.updateText(it)
            }
            autoFilledZipCodeInfo.address3FieldInfo?.value?.takeIf { it.isNotEmpty() }?.let {
                address3Item?.updateText(it)
            }
            // 住所自動入力成功時は市区町村の入力欄までフォーカスを移す
            cityItem?.requestFocus()
        }

        launch {
            // Stops without a lookup when the item has never been bound.
            val context = binding?.root?.context ?: return@launch

            val autoFilledZipCodeFieldInfo = viewModel.autoFillAddress(zipCodeFieldInfo)

            // A result with no prefecture selection counts as a failure, so every later step can
            // rely on the result's prefecture being non-empty.
            if (autoFilledZipCodeFieldInfo == null || autoFilledZipCodeFieldInfo.prefectureFieldInfo.selectionIds.isEmpty()) {
                // 住所自動入力に失敗したら何もせず終了
                return@launch
            }
            // 自動入力結果を各項目にセットする
            // 郵便番号入力中に手入力をして、結果と異なる場合のみ確認ダイアログを出す
            val isOverrideInputtedValue =
                (zipCodeFieldInfo.prefectureFieldInfo.selectionIds.isEmpty() || zipCodeFieldInfo.prefectureFieldInfo.selectionIds == autoFilledZipCodeFieldInfo.prefectureFieldInfo.selectionIds) &&
                        (zipCodeFieldInfo.cityFieldInfo.value.isEmpty() || autoFilledZipCodeFieldInfo.cityFieldInfo.value.isEmpty() || zipCodeFieldInfo.cityFieldInfo.value == autoFilledZipCodeFieldInfo.cityFieldInfo.value) &&
                        (zipCodeFieldInfo.address1FieldInfo?.value.isNullOrEmpty() || autoFilledZipCodeFieldInfo.address1FieldInfo?.value.isNullOrEmpty() || zipCodeFieldInfo.address1FieldInfo?.value == autoFilledZipCodeFieldInfo.address1FieldInfo?.value) &&
                        (zipCodeFieldInfo.address2FieldInfo?.value.isNullOrEmpty() || autoFilledZipCodeFieldInfo.address2FieldInfo?.value.isNullOrEmpty() || zipCodeFieldInfo.address2FieldInfo?.value == autoFilledZipCodeFieldInfo.address2FieldInfo?.value) &&
                        (zipCodeFieldInfo.address3FieldInfo?.value.isNullOrEmpty() || autoFilledZipCodeFieldInfo.address3FieldInfo?.value.isNullOrEmpty() || zipCodeFieldInfo.address3FieldInfo?.value == autoFilledZipCodeFieldInfo.address3FieldInfo?.value)

            // For each field, it counts as no conflict when the input is empty, the result is
            // empty, or they are equal; the prefecture counts only when the input is empty or
            // equal. Example: city input "A" with result "B" gives false, so the dialog is shown;
            // city input empty with result "B" gives true.
            if (isOverrideInputtedValue) {
                // 入力値と自動入力結果が異なるものがない場合はそのまま値を更新する
                updateTo(autoFilledZipCodeFieldInfo)
            } else {
                // 入力値と自動入力結果が異なるものが１つ以上含まれるため、確認ダイアログを表示する
                AlertDialog.Builder(context)
                    .setTitle(R.string.form2_text_input_number_confirm_override)
                    .setPositiveButton(
                        android.R.string.yes
                    ) { _, _ -> updateTo(autoFilledZipCodeFieldInfo) }
                    .setNegativeButton(
                        android.R.string.no,
                        null
                    )
                    .create()
                    .show()
            }
        }
    }

    /**
     * Called when the row leaves the window, even if it is not unbound.
     */
    override fun onViewDetachedFromWindow(viewHolder: GroupieViewHolder<ItemForm2InputAddressComponentBinding>) {
        super.onViewDetachedFromWindow(viewHolder)
        // The job is created once per item and is never replaced, so only the running auto-fill
        // is cancelled here and later launches in autoFill still run.
        job.cancelChildren()
    }

    /**
     * Cancels on unbind as well, so a lookup started for this bind does not go on to update child
     * items after the row is unbound.
     */
    override fun unbind(viewHolder: GroupieViewHolder<ItemForm2InputAddressComponentBinding>) {
        super.unbind(viewHolder)
        job.cancelChildren()
    }

}
