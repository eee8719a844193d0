/*
 * Updates a mediator from the view model each time an observed source changes, and ignores the
 * emitted value. Mode 0 sets whether the form is free of errors; any other mode stores the
 * modified pages.
 */
package form2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel

class FormStateObserver : Observer<Any?> {

    val mode: Int
    val viewModel: Form2ViewModel
    val liveData: MediatorLiveData<*>

    constructor(viewModel: Form2ViewModel, liveData: MediatorLiveData<*>, mode: Int) {
        this.mode = mode
        this.viewModel = viewModel
        this.liveData = liveData
    }

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: Any?) {

        when (mode) {
            // True only when no validation or server error message is non-empty; a null message
            // counts as empty.
            0 -> {
                (liveData as MediatorLiveData<Boolean>).value = viewModel.validationErrorMessages.values.none { it.value?.isNotEmpty() ?: false } &&
                    viewModel.serverErrorMessages.values.none { it.value?.isNotEmpty() ?: false }
            }
            else -> {
                val createModifiedPages = viewModel.createModifiedPages()
                // Assigns only on inequality, so equal page lists don't notify observers again.
                if (createModifiedPages != liveData.value)
                    (liveData as MediatorLiveData<Any?>).value = createModifiedPages
            }
        }
    }
}
