package li.yapp.sdk.features.form2.presentation.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * [Flow] that emits null for every screen value of the upstream flow.
 */
internal class AutoFillAddressFlow(private val flow: Flow<Form2ViewModel.Screen>) : Flow<Void?> {
    /**
     * Cold wrapper: each collect starts a fresh upstream collection and emits one null per screen
     * value, none if upstream is empty.
     */
    override suspend fun collect(collector: FlowCollector<Void?>) {
        flow.collect(AutoFillAddressCollector(collector))
    }
}
