/*
 * A single Observer whose effect depends on which constructor built it: form2 screen state, error
 * messages for date, selector and text input items, or the point card layout. Each constructor
 * stores its three arguments in data0, data2 and data3 in its own order and sets kind. onChanged
 * casts the slots back and casts the observed value to the type that kind expects: a
 * Form2ViewModel.State, a List<String> of error messages, or a YLPointCardViewModel.Layout. An
 * instance therefore has to observe only values of its kind's type, or a cast throws.
 */
package app.form2.callbacks

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade
import androidx.transition.TransitionManager
import app.click.SwitchClickListener
import kotlinx.coroutines.launch
import li.yapp.sdk.core.presentation.extension.makeRequestErrorSnackbar
import li.yapp.sdk.core.presentation.extension.makeSnackbar
import li.yapp.sdk.databinding.FragmentForm2Binding
import li.yapp.sdk.databinding.FragmentPointCardLandscapeBarcodeBinding
import li.yapp.sdk.databinding.FragmentPointCardLandscapeBinding
import li.yapp.sdk.databinding.FragmentPointCardPortraitBinding
import li.yapp.sdk.databinding.ItemForm2InputDateComponentBinding
import li.yapp.sdk.databinding.ItemForm2InputTextComponentBinding
import li.yapp.sdk.databinding.ItemForm2SelectorComponentBinding
import li.yapp.sdk.features.form2.domain.entity.components.InputDateComponentInfo
import li.yapp.sdk.features.form2.presentation.extension.decorateErrorMessages
import li.yapp.sdk.features.form2.presentation.view.Form2Fragment
import li.yapp.sdk.features.form2.presentation.view.binding.setBackgroundShape
import li.yapp.sdk.features.form2.presentation.view.item.input.InputSelectComponentItem
import li.yapp.sdk.features.form2.presentation.view.item.input.InputTextComponentItem
import li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel
import li.yapp.sdk.features.point2.presentation.view.YLPointCardContentFragment
import li.yapp.sdk.features.point2.presentation.viewmodel.YLPointCardViewModel

class BindingObserver : Observer<Any?> {

    /**
     * The type held in each slot depends on kind, and the order differs between constructors; for
     * example, the selector constructor puts the item in data0, while the text constructor puts
     * the binding there.
     */
    val data0: Any
    val data2: Any
    val data3: Any
    /**
     * Each constructor fixes this to one of the five KIND constants, and onChanged has one branch
     * for each.
     */
    val kind: Int

    constructor(binding: FragmentForm2Binding, fragment: Form2Fragment, targetView: View) {
        data0 = binding
        data2 = fragment
        data3 = targetView
        kind = KIND_FORM2
    }

    constructor(
        binding: ItemForm2InputDateComponentBinding,
        appearance: InputDateComponentInfo.Appearance,
        context: Context
    ) {
        data0 = binding
        data2 = appearance
        data3 = context
        kind = KIND_DATE
    }

    constructor(
        item: InputSelectComponentItem,
        context: Context,
        binding: ItemForm2SelectorComponentBinding
    ) {
        data0 = item
        data2 = context
        data3 = binding
        kind = KIND_SELECTOR
    }

    constructor(
        binding: ItemForm2InputTextComponentBinding,
        item: InputTextComponentItem,
        context: Context
    ) {
        data0 = binding
        data2 = item
        data3 = context
        kind = KIND_TEXT
    }

    internal constructor(
        inflater: LayoutInflater,
        container: ViewGroup,
        fragment: YLPointCardContentFragment
    ) {
        data0 = inflater
        data2 = container
        data3 = fragment
        kind = KIND_POINT_CARD
    }

    override fun onChanged(value: Any?) {
        when (kind) {
            KIND_FORM2 -> {
                val binding = data0 as FragmentForm2Binding
                val fragment = data2 as Form2Fragment
                val targetView = data3 as View
                val state = value as Form2ViewModel.State
                // Starts a fade on the form root so the visibility changes below animate instead
                // of switching at once.
                TransitionManager.beginDelayedTransition(
                    binding.root as ViewGroup, Fade()
                )
                // The spinner shows only while the layout loads and the blur only while input is
                // being sent; any other state hides both, so moving from InputValueSending to
                // InputValueSendError hides the blur.
                binding.progressBar.visibility =
                    when (state) {
                        Form2ViewModel.State.LayoutLoading -> View.VISIBLE
                        else -> View.GONE
                    }
                binding.progressBlur.visibility =
                    when (state) {
                        Form2ViewModel.State.InputValueSending -> View.VISIBLE
                        else -> View.GONE
                    }
                when {
                    // A layout load error shows a request error snackbar whose action is a
                    // SwitchClickListener on the fragment, and a send error shows its message only
                    // when that message is non-empty. Both are skipped when the fragment is not
                    // attached, since activity is then null.
                    state == Form2ViewModel.State.LayoutLoadError ->
                        fragment.activity
                            ?.makeRequestErrorSnackbar(targetView, SwitchClickListener(fragment))
                            ?.show()
                    state is Form2ViewModel.State.InputValueSendError && state.errorMessage.isNotEmpty() ->
                        fragment.activity
                            ?.makeSnackbar(targetView, state.errorMessage, 0)
                            ?.show()
                }
            }
            KIND_DATE -> {
                val binding = data0 as ItemForm2InputDateComponentBinding
                val appearance = data2 as InputDateComponentInfo.Appearance
                val context = data3 as Context
                @Suppress("UNCHECKED_CAST")
                val errorMessages = value as List<String>
                // The error label is rewritten from the decorated list on every change, not only
                // when errors appear.
                binding.errorMessage.text = appearance.error.decorateErrorMessages(
                    context, errorMessages
                )
                // A non-empty list switches the field to the error background, and an empty one
                // restores the normal background and tint shapes.
                if (errorMessages.isNotEmpty()) {
                    binding.floatingLabelLayout.setBackgroundShape(
                        appearance.error.background
                    )
                } else {
                    binding.floatingLabelLayout.setBackgroundShape(
                        appearance.backgroundShape, appearance.backgroundTintShape
                    )
                }
            }
            KIND_SELECTOR -> {
                val item = data0 as InputSelectComponentItem
                val context = data2 as Context
                val binding = data3 as ItemForm2SelectorComponentBinding
                @Suppress("UNCHECKED_CAST")
                val errorMessages = value as List<String>
                val errorMessage = item.componentInfo.appearance.error.decorateErrorMessages(
                    context, errorMessages
                )
                binding.errorMessage.text = errorMessage
                // Unlike the date and text branches, this tests the decorated text rather than the
                // raw list. When there are errors, it reruns the item's bindCoroutine on its
                // lifecycle owner's scope instead of changing a background.
                if (errorMessage.isNotEmpty()) {
                    item.lifecycleOwner.lifecycleScope.launch {
                        item.bindCoroutine()
                    }
                }
            }
            KIND_TEXT -> {
                val binding = data0 as ItemForm2InputTextComponentBinding
                val item = data2 as InputTextComponentItem
                val context = data3 as Context
                @Suppress("UNCHECKED_CAST")
                val errorMessages = value as List<String>
                binding.errorMessage.text = item.componentInfo.appearance.error.decorateErrorMessages(
                    context, errorMessages
                )
                // Same rule as the date branch, applied to the text input layout.
                if (errorMessages.isNotEmpty()) {
                    binding.textInputLayout.setBackgroundShape(
                        item.componentInfo.appearance.error.background
                    )
                } else {
                    binding.textInputLayout.setBackgroundShape(
                        item.componentInfo.appearance.backgroundShape,
                        item.componentInfo.appearance.backgroundTintShape
                    )
                }
            }
            KIND_POINT_CARD -> {
                val inflater = data0 as LayoutInflater
                val container = data2 as ViewGroup
                val fragment = data3 as YLPointCardContentFragment
                val layout = value as YLPointCardViewModel.Layout
                // Stays null if the layout is none of the three handled subclasses, in which case
                // the container keeps its current views.
                var viewBinding: ViewDataBinding? = null
                when {
                    // Portrait is the only variant that also sets up the QR code view; Hybrid and
                    // Landscape differ only in which binding class they inflate.
                    layout is YLPointCardViewModel.Layout.Portrait -> {
                        // Inflated with attachToRoot false, so the view joins the container only
                        // after its groups and barcodes are set up.
                        val binding = FragmentPointCardPortraitBinding.inflate(inflater, container, false)
                        binding.viewModel = fragment.viewModel
                        fragment.setupGroupView(binding.firstContainer, fragment.viewModel.firstGroup)
                        fragment.setupGroupView(binding.secondContainer, fragment.viewModel.secondGroup)
                        fragment.setupGroupView(binding.thirdContainer, fragment.viewModel.thirdGroup)
                        fragment.setupBarcodeView(binding.barcode, fragment.viewModel.barcode)
                        fragment.setupBarcodeView(binding.qrCode, fragment.viewModel.qrCode)
                        viewBinding = binding
                    }
                    layout is YLPointCardViewModel.Layout.Hybrid -> {
                        val binding = FragmentPointCardLandscapeBarcodeBinding.inflate(inflater, container, false)
                        binding.viewModel = fragment.viewModel
                        fragment.setupGroupView(binding.firstContainer, fragment.viewModel.firstGroup)
                        fragment.setupGroupView(binding.secondContainer, fragment.viewModel.secondGroup)
                        fragment.setupGroupView(binding.thirdContainer, fragment.viewModel.thirdGroup)
                        fragment.setupBarcodeView(binding.barcode, fragment.viewModel.barcode)
                        viewBinding = binding
                    }
                    layout is YLPointCardViewModel.Layout.Landscape -> {
                        val binding = FragmentPointCardLandscapeBinding.inflate(inflater, container, false)
                        binding.viewModel = fragment.viewModel
                        fragment.setupGroupView(binding.firstContainer, fragment.viewModel.firstGroup)
                        fragment.setupGroupView(binding.secondContainer, fragment.viewModel.secondGroup)
                        fragment.setupGroupView(binding.thirdContainer, fragment.viewModel.thirdGroup)
                        fragment.setupBarcodeView(binding.barcode, fragment.viewModel.barcode)
                        viewBinding = binding
                    }
                }
                viewBinding?.apply {
                    // Binds the layout to the fragment's view lifecycle, so lifecycle-aware values
                    // in the bound viewModel are observed only while that view exists. The old
                    // content is removed first, so each layout change leaves exactly one card view
                    // in the container.
                    lifecycleOwner = fragment.viewLifecycleOwner
                    container.removeAllViews()
                    container.addView(root)
                }
            }
        }
    }

    companion object {
        private const val KIND_FORM2 = 0
        private const val KIND_DATE = 1
        private const val KIND_SELECTOR = 2
        private const val KIND_TEXT = 3
        private const val KIND_POINT_CARD = 4
    }
}
