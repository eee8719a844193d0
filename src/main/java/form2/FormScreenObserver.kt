/*
 * Recomputes a mediator's value by calling transform with form data and the index of the current
 * Input screen, or 0 for any other screen. In modes 0 and 2 the observed value is the data; in any
 * other mode it is the screen.
 */
package form2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel

class FormScreenObserver(
    val liveData: MediatorLiveData<Any?>,
    val transform: (Any?, Int) -> Any?,
    val viewModel: Form2ViewModel,
    val mode: Int
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (mode) {
            0, 2 -> {
                liveData.value = transform(
                    t, (viewModel.screen.value as? Form2ViewModel.Screen.Input)?.index ?: 0
                )
            }
            else -> {
                liveData.value = transform(
                    viewModel.data.value, (t as? Form2ViewModel.Screen.Input)?.index ?: 0
                )
            }
        }
    }
}
