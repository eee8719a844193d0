/*
 * Builds a single-line text field for a form component. bind creates a TextInputEditText in code
 * and configures input type, keyboard action, filters, colours and typeface from componentInfo. It
 * puts the field into the layout's TextInputLayout, picks an end icon by component type, and
 * subscribes to the view model's error messages for this component. Typed text flows through a
 * TextWatcher into componentInfo.value, then to viewModel.onComponentValueChanged and the optional
 * onValueChangeListener. The editText and binding fields are filled only by bind, so requestFocus,
 * setNextFocus and updateText leave the view untouched before then. unbind drops the error-message
 * observers through a tag on the root view.
 */
package li.yapp.sdk.features.form2.presentation.view.item.input

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

import app.ui.touch.ViewTouchListener

import form2.input.listeners.TextInputFocusListener

import app.form2.callbacks.BindingObserver

import app.click.SwitchClickListener

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.xwray.groupie.databinding.GroupieViewHolder

import eightbitlab.com.blurview.RenderScriptBlur

import li.yapp.sdk.R
import li.yapp.sdk.databinding.ItemForm2InputTextComponentBinding
import li.yapp.sdk.features.form2.domain.entity.appearance.BackgroundShapeAppearance
import li.yapp.sdk.features.form2.domain.entity.components.InputTextComponentInfo
import li.yapp.sdk.features.form2.presentation.extension.decorateErrorMessages
import li.yapp.sdk.features.form2.presentation.view.binding.setBackgroundShape
import li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel
import li.yapp.sdk.view.binding.setDisplayKeyboardWhenGettingFocus
import li.yapp.sdk.view.binding.setTextColor

@Suppress("TooManyFunctions")
class InputTextComponentItem(
    override val componentInfo: InputTextComponentInfo,
    val viewModel: Form2ViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val contentRootView: ViewGroup,
) : BaseInputComponentItem<ItemForm2InputTextComponentBinding>(componentInfo) {
    companion object {
        /**
         * Cursor position used when the field has no text to measure.
         */
        private const val defaultIndex = 0
    }

    /**
     * Replaced by a freshly built view on every bind.
     */
    private var editText: EditText? = null
    private var binding: ItemForm2InputTextComponentBinding? = null
    /**
     * Called only when the text really changes, after componentInfo and the view model have been
     * updated.
     */
    var onValueChangeListener: ((oldValue: String, newValue: String) -> Unit)? = null

    override fun getLayout(): Int {
        return R.layout.item_form2_input_text_component
    }

    override fun requestFocus() {
        editText?.requestFocus()
        // Puts the cursor after the last character, e.g. text "abc" gives selection 3.
        editText?.setSelection(editText?.text?.length ?: defaultIndex)
    }

    fun setNextFocus(viewId: Int) {
        editText?.nextFocusDownId = viewId
    }

    fun updateText(value: String) {
        // Storing the value first means the watcher then sees old and new equal, so a programmatic
        // update does not notify the view model or onValueChangeListener.
        componentInfo.value = value
        editText?.setText(value, null)
    }

    var onFocusChangeListener: View.OnFocusChangeListener? = null

    /**
     * Answers this item's actions, such as the scan the camera icon asks for.
     */
    val callback: Form2ViewModel
        get() = viewModel

    @SuppressLint("ClickableViewAccessibility")
    override fun bind(viewBinding: ItemForm2InputTextComponentBinding) {
        val context = viewBinding.root.context
        binding = viewBinding
        viewBinding.componentInfo = componentInfo
        // A read-only field shows a fixed notice, styled through the error appearance, in the info
        // message slot.
        if (componentInfo.readonly) {
            viewBinding.infoMessage.text = componentInfo.appearance.error.decorateErrorMessages(
                    context,
                    listOf(context.getString(R.string.form2_info_message_readonly))
            )
        }
        // The placeholder counts as shown only when it is non-empty and its colour is not
        // transparent; an empty placeholder gives false whatever the colour.
        val isDisplayPlaceholder = (componentInfo.placeholder.isNotEmpty() && componentInfo.appearance.placeholderTextColor != Color.TRANSPARENT)
        val editText = TextInputEditText(context, null).apply {
            this.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            )
            this.isEnabled = !componentInfo.readonly
            // Dropping the EditText's own background leaves its look to the surrounding layout and
            // the optional blur view.
            this.background = null
            setSingleLine()
            this.setPadding(
                    0,
                    context.resources.getDimensionPixelSize(R.dimen.form2_input_text_name_bottom_margin),
                    0,
                    0
            )
            inputType = componentInfo.type.inputType
            // hasNextInputComponent must be set before bind; Next moves focus onward, Done closes
            // input.
            imeOptions = if (hasNextInputComponent) {
                EditorInfo.IME_ACTION_NEXT
            } else {
                EditorInfo.IME_ACTION_DONE
            }
            // The key listener is replaced only when the type supplies one; otherwise the one set
            // up by inputType stays.
            componentInfo.type.keyListener?.let { keyListener = it }
            // Extra filters are appended to those the view already has rather than replacing them.
            filters += componentInfo.type.additionalInputFilters.toTypedArray()
            // The watcher is added before setText below, so loading the stored value fires
            // afterTextChanged but finds no change and reports nothing.
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val oldValue = componentInfo.value
                    val newValue = s?.toString() ?: ""
                    if (oldValue != newValue) {
                        componentInfo.value = newValue
                        // The view model receives componentInfo already holding the new value,
                        // plus the old value separately.
                        viewModel.onComponentValueChanged(componentInfo, oldValue)
                        onValueChangeListener?.invoke(oldValue, newValue)
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            setText(componentInfo.value)
            textAlignment = componentInfo.appearance.text.align.viewTextAlign
            setTextColor(
                    componentInfo.appearance.text.color,
                    null,
                    componentInfo.appearance.textTintColor
            )
            setTextSize(
                    componentInfo.appearance.text.size
            )
            setTypeface(
                    null,
                    componentInfo.appearance.text.weight.viewStyle
            )
            // Uses viewBinding rather than the EditText, because the label size belongs to the
            // surrounding TextInputLayout.
            viewBinding.textInputLayout.setCollapsedLabelTextSize(componentInfo.appearance.itemTitle.size)
            setOnTouchListener(ViewTouchListener(this))
            // Inside apply this sets the EditText's own focus listener, not this item's property
            // of the same name.
            onFocusChangeListener = TextInputFocusListener(isDisplayPlaceholder, this, this@InputTextComponentItem)
            setDisplayKeyboardWhenGettingFocus(true)
        }
        // Kept so requestFocus, setNextFocus and updateText can reach the current view.
        this.editText = editText
        viewBinding.textInputLayout.setEditText(editText)
        if (isDisplayPlaceholder) {
            editText.setHintTextColor(componentInfo.appearance.placeholderTextColor)
        }
        when (componentInfo.appearance.backgroundEffect) {
            InputTextComponentInfo.BackgroundEffect.Blur -> {
                viewBinding.blurView.apply {
                    // The blur samples contentRootView at radius 4, and the blur view gets the
                    // component's background shape with zero corner radius and zero border width,
                    // then clips to that outline.
                    setupWith(contentRootView).setBlurAlgorithm(RenderScriptBlur(context)).setBlurRadius(4f)
                    this.isVisible = true
                    setBackgroundShape(
                            componentInfo.appearance.backgroundShape.copy(
                                    cornerRadius = BackgroundShapeAppearance.CornerRadius.Pixel(0),
                                    border = componentInfo.appearance.backgroundShape.border.copy(width = 0)
                            )
                    )
                    this.clipToOutline = true
                }
            }
            InputTextComponentInfo.BackgroundEffect.None -> { /* noop */
            }
        }
        viewBinding.textInputLayout.apply {
            // Number with the camera enabled gets a custom camera icon whose clicks go to a
            // SwitchClickListener on this item. Password with the toggle enabled gets the
            // visibility toggle with an eye icon. Every other case shows no end icon.
            when (val semanticType = componentInfo.type) {
                is InputTextComponentInfo.Type.Number -> {
                    if (semanticType.enableCamera) {
                        endIconMode = TextInputLayout.END_ICON_CUSTOM
                        endIconDrawable = ContextCompat.getDrawable(context, R.drawable.icon_camera)
                        setEndIconOnClickListener(SwitchClickListener(this@InputTextComponentItem))
                    } else {
                        endIconMode = TextInputLayout.END_ICON_NONE
                    }
                }
                InputTextComponentInfo.Type.Email -> {
                    endIconMode = TextInputLayout.END_ICON_NONE
                }
                is InputTextComponentInfo.Type.Password -> {
                    if (semanticType.enableVisibilityToggle) {
                        endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
                        endIconDrawable = ContextCompat.getDrawable(context, R.drawable.icon_eye)
                    } else {
                        endIconMode = TextInputLayout.END_ICON_NONE
                    }
                }
                else -> {
                    endIconMode = TextInputLayout.END_ICON_NONE
                }
            }
            setEndIconTintList(ColorStateList.valueOf(componentInfo.appearance.iconTintColor))
            // The end icon view's minimum size is set to zero, so its size comes only from
            // padding, with the component's right padding on its right side.
            findViewById<View>(R.id.text_input_end_icon).apply {
                // NOTE: アイコンの最小面積を0x0にしてpaddingでサイズ調整
                minimumHeight = 0
                minimumWidth = 0
                setPadding(0, 0, componentInfo.appearance.padding.right, 0)
            }
        }
        val errorMessagesLiveData = viewModel.errorMessageForComponent(
                componentInfo
        )
        errorMessagesLiveData.observe(lifecycleOwner, BindingObserver(viewBinding, this, context))
        // The LiveData is stored on the root view so unbind can find it again and remove its
        // observers.
        viewBinding.root.setTag(R.id.form2ErrorMessagesLiveData, errorMessagesLiveData)
    }

    override fun unbind(viewHolder: GroupieViewHolder<ItemForm2InputTextComponentBinding>) {
        super.unbind(viewHolder)
        binding?.apply {
            root?.apply {
                (getTag(R.id.form2ErrorMessagesLiveData) as? LiveData<*>)?.removeObservers(this@InputTextComponentItem.lifecycleOwner)
                setTag(R.id.form2ErrorMessagesLiveData, null)
            }
        }
        binding = null
    }

    /**
     * Returning false keeps this item's views out of reuse, so each bind works on views built for
     * it.
     */
    override fun isRecyclable(): Boolean {
        return false
    }
}
