/*
 * Binds a form date-input component, which may hold several date fields, into a Groupie
 * data-binding row. The first field uses the row's own binding. Each further field reuses or
 * inflates a nested copy of the same layout inside subComponents. For each field, bindField wires
 * three EditTexts for year, month and day: text watchers cap the value and move the cursor
 * forward, and a global focus listener toggles selection, visibility and a shared keyboard
 * accessory through the view model. bind must run before requestFocus can reach any view, and
 * unbind detaches the error-message LiveData observers that bindField registered.
 */
package li.yapp.sdk.features.form2.presentation.view.item.input

import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.click.SwitchClickListener
import app.dispatch.DispatchRunnable
import app.form2.callbacks.BindingObserver
import com.xwray.groupie.databinding.GroupieViewHolder
import form2.input.listeners.DateFieldFocusClickListener
import li.yapp.sdk.R
import li.yapp.sdk.databinding.ItemForm2InputDateComponentBinding
import li.yapp.sdk.databinding.ItemForm2InputDateComponentKeyboardAccessoryBinding
import li.yapp.sdk.features.form2.domain.entity.appearance.MarginAppearance
import li.yapp.sdk.features.form2.domain.entity.components.InputDateComponentInfo
import li.yapp.sdk.features.form2.presentation.extension.decorateErrorMessages
import li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel

class InputDateComponentItem(
    override val componentInfo: InputDateComponentInfo,
    private val viewModel: Form2ViewModel,
    private val lifecycleOwner: LifecycleOwner
) : BaseInputComponentItem<ItemForm2InputDateComponentBinding>(componentInfo) {

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Holds the row's top-level binding from bind until unbind; while it is null, requestFocus
     * does nothing.
     */
    private var binding: ItemForm2InputDateComponentBinding? = null

    /**
     * Rebuilt on every bind and shared by all fields of this item; each field's focus listener
     * shows or hides its root through the view model.
     */
    private var keyboardAccessoryBinding: ItemForm2InputDateComponentKeyboardAccessoryBinding? = null

    /**
     * The field binding whose edit container most recently took focus; it is cleared only when
     * that same field loses focus.
     */
    var focusedBinding: ItemForm2InputDateComponentBinding? = null

    override fun getLayout() = R.layout.item_form2_input_date_component

    /**
     * Only the first field is used, and the first of year, month and day that it shows wins; for
     * example, a field with Month and Day focuses editMonth.
     */
    override fun requestFocus() {
        componentInfo.fields.getOrNull(0)?.inputType?.let {
            (when {
                it.contains(InputDateComponentInfo.InputType.Year) -> binding?.editYear
                it.contains(InputDateComponentInfo.InputType.Month) -> binding?.editMonth
                it.contains(InputDateComponentInfo.InputType.Day) -> binding?.editDay
                else -> null
            })?.requestFocus()
        }
    }

    override fun bind(viewBinding: ItemForm2InputDateComponentBinding) {
        val context = viewBinding.root.context
        val inflater = LayoutInflater.from(context)

        binding = viewBinding

        val firstField = componentInfo.fields.getOrNull(0)

        // The first field binds to the root binding and counts as the last input only when it is
        // the sole field.
        firstField?.let { bindField(viewBinding, it, componentInfo.appearance, componentInfo.fields.size == 1) }

        // Nested fields share one appearance whose margin is replaced by the vertical date-field
        // margin.
        if (componentInfo.fields.size >= 2) {
            val appearance = componentInfo.appearance.copy(
                margin = MarginAppearance(context.resources.getDimensionPixelSize(R.dimen.form2_input_date_field_vertical_margin), 0)
            )
            // Indexes follow the list without its first field, so index 0 is the second field and
            // child 0 of subComponents; existing children are reused, and missing ones are
            // inflated with attach set to true so they are appended in order. With 3 fields,
            // indexes 0 and 1 run, and 1 == 3 - 2 marks the last field.
            componentInfo.fields.drop(1).forEachIndexed { index, info ->
                val subViewBinding: ItemForm2InputDateComponentBinding? = if (index < viewBinding.subComponents.childCount) {
                    DataBindingUtil.getBinding(viewBinding.subComponents.getChildAt(index))
                } else {
                    DataBindingUtil.inflate(inflater, R.layout.item_form2_input_date_component, viewBinding.subComponents, true)
                }
                subViewBinding?.let { bindField(it, info, appearance, index == componentInfo.fields.size - 2) }
            }
            // Surplus children are always removed at position size - 1 because later children
            // shift down; with 2 fields and 4 children, the loop runs 3 times and leaves 1 child.
            for (index in componentInfo.fields.size - 1 until viewBinding.subComponents.childCount) {
                viewBinding.subComponents.removeViewAt(componentInfo.fields.size - 1)
            }
        } else {
            // With zero or one field, no nested copies are needed.
            viewBinding.subComponents.removeAllViews()
        }

        keyboardAccessoryBinding = ItemForm2InputDateComponentKeyboardAccessoryBinding.inflate(LayoutInflater.from(context)).also { kb ->
            kb.btnSelectYear.setOnClickListener(DateFieldFocusClickListener(this@InputDateComponentItem, 0))
            kb.btnSelectMonth.setOnClickListener(DateFieldFocusClickListener(this@InputDateComponentItem, 1))
            kb.btnSelectDay.setOnClickListener(DateFieldFocusClickListener(this@InputDateComponentItem, 2))
        }
    }

    /**
     * The root and each direct child of subComponents are the views whose tags bindField set;
     * clearing the tag keeps a later unbind from acting on the same LiveData again.
     */
    override fun unbind(viewHolder: GroupieViewHolder<ItemForm2InputDateComponentBinding>) {
        binding?.let {
            val viewList = listOf(it.root) + it.subComponents.children
            viewList.forEach { view ->
                (view.getTag(R.id.form2ErrorMessagesLiveData) as? LiveData<*>)?.removeObservers(lifecycleOwner)
                view.setTag(R.id.form2ErrorMessagesLiveData, null)
            }
        }
        binding = null
        super.unbind(viewHolder)
    }

    private fun bindField(viewBinding: ItemForm2InputDateComponentBinding, fieldInfo: InputDateComponentInfo.Field, appearance: InputDateComponentInfo.Appearance, isLastInput: Boolean) {
        val context = viewBinding.root.context

        viewBinding.run {
            showYear = fieldInfo.inputType.contains(InputDateComponentInfo.InputType.Year)
            showMonth = fieldInfo.inputType.contains(InputDateComponentInfo.InputType.Month)
            showDay = fieldInfo.inputType.contains(InputDateComponentInfo.InputType.Day)
            this.fieldInfo = fieldInfo
            this.appearance = appearance

            // Applies the variables just set to the views right away, before the code below works
            // on those views.
            executePendingBindings()

            if (fieldInfo.readonly) {
                infoMessage.text = appearance.error.decorateErrorMessages(context, listOf(context.getString(R.string.form2_info_message_readonly)))
            }

            // A field that already has a value keeps its label locked collapsed; an empty field is
            // unlocked and expanded.
            if (fieldInfo.hasAnyValue()) {
                floatingLabelLayout.lockCollapsed = true
            } else {
                floatingLabelLayout.lockCollapsed = false
                floatingLabelLayout.expand(false)
            }

            // Year allows 4 digits and moves on to month; month allows 2 digits, is capped at 12
            // and moves on to day; day allows 2 digits, has no cap and no next box.
            setupDateEditText(editYear, viewBinding, fieldInfo, 4, editMonth) // Year
            setupDateEditText(editMonth, viewBinding, fieldInfo, 2, editDay, 12) // Month
            setupDateEditText(editDay, viewBinding, fieldInfo, 2, null) // Day

            // When no further input component follows, the last visible box of the last field gets
            // the Done action instead of moving on.
            if (isLastInput && !hasNextInputComponent) {
                val focusEditText = when {
                    showDay -> editDay
                    showMonth -> editMonth
                    else -> editYear
                }
                focusEditText.imeOptions = EditorInfo.IME_ACTION_DONE
            }

            if (!readonly) {
                floatingLabelLayout.setOnClickListener(SwitchClickListener(this))
            }

            // An empty field hides its boxes until focus enters them or a value exists.
            editContainer.alpha = if (fieldInfo.hasAnyValue()) 1.0f else 0.0f

            // A new listener is made on every bind and its identity is stored as a tag; a listener
            // from an earlier bind sees the tag mismatch and removes itself on the next focus
            // change anywhere in the window.
            val onEditContainerGlobalFocusChangeListener = object : ViewTreeObserver.OnGlobalFocusChangeListener {
                override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
                    // すでにこの ViewHolder のものでなければ、リスナーの削除を行う
                    if (editContainer.getTag(R.id.form2DateEditContainerOnGlobalFocusChangeListener) != this) {
                        editContainer.viewTreeObserver.removeOnGlobalFocusChangeListener(this)
                        return
                    }

                    // Only direct children of editContainer count, so focus moving between the
                    // three boxes keeps the field active.
                    val hasChildFocus = newFocus?.parent == editContainer
                    if (hasChildFocus) {
                        val hadChildFocus = oldFocus?.parent == editContainer
                        // These steps run only when focus enters from outside the container, not
                        // on moves between its own boxes; the accessory is shown only when the
                        // field has at least two input types.
                        if (!hadChildFocus) {
                            floatingLabelLayout.isSelected = true
                            editContainer.alpha = 1.0f
                            keyboardAccessoryBinding?.root?.let {
                                if (fieldInfo.inputType.size >= 2) {
                                    viewModel.showKeyboardAccessoryView(it)
                                } else {
                                    viewModel.hideKeyboardAccessoryView(it)
                                }
                            }
                            if (!fieldInfo.hasAnyValue()) {
                                // 子どものうち最初に表示されている EditText が対象になる
                                editContainer.children
                                    .filterIsInstance<EditText>()
                                    .firstOrNull { it.isVisible }
                                    ?.takeIf { it != newFocus }
                                    ?.let { editText -> editText.post(DispatchRunnable(editText)) }
                            }
                        }
                        // Updated on every focus move within the container, so the accessory
                        // buttons below reflect the box that now has focus.
                        focusedBinding = viewBinding

                        keyboardAccessoryBinding?.run {
                            btnSelectYear?.run { isVisible = fieldInfo.inputType.contains(InputDateComponentInfo.InputType.Year); isSelected = newFocus == editYear }
                            btnSelectMonth?.run { isVisible = fieldInfo.inputType.contains(InputDateComponentInfo.InputType.Month); isSelected = newFocus == editMonth }
                            btnSelectDay?.run {
                                isVisible = fieldInfo.inputType.contains(InputDateComponentInfo.InputType.Day)
                                isSelected = newFocus == editDay
                            }
                        }
                    } else {
                        if (floatingLabelLayout.isSelected) {
                            // When focus moves from this field to another one, the other field's
                            // listener may have already claimed focusedBinding and shown the
                            // accessory; this check keeps this field from hiding it in that case.
                            if (focusedBinding == viewBinding) {
                                focusedBinding = null
                                keyboardAccessoryBinding?.root?.let {
                                    viewModel.hideKeyboardAccessoryView(it)
                                }
                            }
                            floatingLabelLayout.isSelected = false
                            editContainer.alpha = if (fieldInfo.hasAnyValue()) 1.0f else 0.0f
                            // Reported only when the field was selected, so focus changes
                            // elsewhere in the window do not report this field again.
                            viewModel.onComponentLostFocus(fieldInfo)
                        }
                    }
                }

            }
            editContainer.viewTreeObserver.addOnGlobalFocusChangeListener(onEditContainerGlobalFocusChangeListener)
            editContainer.setTag(R.id.form2DateEditContainerOnGlobalFocusChangeListener, onEditContainerGlobalFocusChangeListener)

            // ViewModel と View のデータバインド
            val liveData = viewModel.errorMessageForComponent(fieldInfo)
            // BindingObserver applies error messages to this binding; the LiveData is stored on
            // root so unbind can remove its observers.
            liveData.observe(this@InputDateComponentItem.lifecycleOwner, BindingObserver(this, appearance, context))

            // LiveData を tag に設定
            root.setTag(R.id.form2ErrorMessagesLiveData, liveData)
        }
    }

    /**
     * Each call captures its own previousText and forceBackspace, which the watcher's three
     * callbacks share across one edit.
     */
    private fun setupDateEditText(editText: EditText, binding: ItemForm2InputDateComponentBinding, fieldInfo: InputDateComponentInfo.Field, maxLength: Int, bindFocusEditText: View?, highestNum: Int? = null) {
        var previousText = ""
        var forceBackspace = false

        // Removing the earlier watcher stored under the tag keeps rebinding from stacking several
        // watchers on the same view.
        val tagId = R.id.form2DateEditTextWatcher
        (editText.getTag(tagId) as? TextWatcher)?.let{
            editText.removeTextChangedListener(it)
        }

        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Restores the text from before an edit that went over highestNum; for
                    // example, month "1" followed by typing "3" gives "13" > 12 and restores "1".
                    // The setText call runs the watcher again, whose beforeTextChanged resets the
                    // flag.
                    if (forceBackspace) {
                        editText.setText(previousText)
                    } else {
                        viewModel.onComponentValueChanged(fieldInfo, Unit)
                    }
                    if (bindFocusEditText != null && editText.hasFocus()) {
                        // 年、月を入力すると次の欄にカーソル移動
                        if (forceBackspace || it.length >= maxLength) {
                            bindFocusEditText.requestFocus()
                        } else if (highestNum != null && it.isNotEmpty() && ("1$it").toInt() > highestNum) {
                            // 以降の欄にカーソル移動
                            bindFocusEditText.requestFocus()
                        }
                    }
                }
                // Runs after every change, so the label unlocks again once the field has no value.
                binding.floatingLabelLayout.lockCollapsed = fieldInfo.hasAnyValue()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Records the text before every edit, so the revert in afterTextChanged has
                // something to restore.
                previousText = s.toString()
                forceBackspace = false
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (highestNum != null) {
                    try {
                        // Empty or non-numeric text throws NumberFormatException and is ignored,
                        // so clearing a box never sets the revert flag.
                        val current = s.toString().toInt()
                        if (current > highestNum) {
                            forceBackspace = true
                        }
                    } catch (e: NumberFormatException) {
                        // サイレントに無視
                    }
                }
            }
        }
        editText.addTextChangedListener(watcher)
        editText.setTag(tagId, watcher)

        // 横方向中央寄せ
        if (!editText.isLaidOut || editText.isLayoutRequested) {
            editText.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v?.removeOnLayoutChangeListener(this)
                    val bounds = Rect()
                    val testStr = "8".repeat(maxLength)
                    editText.paint.getTextBounds(testStr, 0, maxLength, bounds)
                    val padding = (editText.width - bounds.width()) / 2
                    editText.setPadding(padding, editText.paddingTop, editText.paddingRight, editText.paddingBottom)
                }
            })
        } else {
            // Same centering as the layout listener above, done at once because the view already
            // has its width.
            val bounds = Rect()
            val testStr = "8".repeat(maxLength)
            editText.paint.getTextBounds(testStr, 0, maxLength, bounds)
            val padding = (editText.width - bounds.width()) / 2
            editText.setPadding(padding, editText.paddingTop, editText.paddingRight, editText.paddingBottom)
        }
    }
}
