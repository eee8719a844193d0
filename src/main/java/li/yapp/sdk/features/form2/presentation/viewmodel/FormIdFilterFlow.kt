/*
 * Wraps a state flow so each collection subscribes upstream afresh through a
 * FormIdFilterCollector, yielding only LayoutLoading states.
 */
package li.yapp.sdk.features.form2.presentation.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filter Flow to emit only the LayoutLoading states.
 */
internal class FormIdFilterFlow(private val flow: Flow<Form2ViewModel.State>) :
    Flow<Form2ViewModel.State> {
    override suspend fun collect(collector: FlowCollector<Form2ViewModel.State>) {
        flow.collect(FormIdFilterCollector(collector))
    }
}
