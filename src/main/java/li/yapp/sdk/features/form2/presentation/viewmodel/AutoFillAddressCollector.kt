/*
 * Emits a null downstream for each screen received, dropping the screen, so collectors only learn
 * one arrived.
 */
package li.yapp.sdk.features.form2.presentation.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class AutoFillAddressCollector(private val downstream: FlowCollector<Void?>) :
    FlowCollector<Form2ViewModel.Screen> {
    override suspend fun emit(value: Form2ViewModel.Screen) {
        downstream.emit(null)
    }
}
