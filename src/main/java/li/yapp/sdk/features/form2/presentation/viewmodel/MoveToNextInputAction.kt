/*
 * Handles the next button on an input page: it forces lost-focus validation on every input of the
 * current page, stops if any reports an error, and otherwise advances. Advancing shows the
 * following input page and logs an analytics event, or on the last page shows the confirm screen
 * or sends the values.
 */
package li.yapp.sdk.features.form2.presentation.viewmodel

import android.app.Application
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.first
import li.yapp.sdk.analytics.YLAnalytics
import li.yapp.sdk.features.form2.domain.entity.FormLayoutInfo
import li.yapp.sdk.features.form2.domain.entity.components.ComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.CompositeInputComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.InputComponentInfo

/**
 * The function to be evaluated when user tap the next button on the input screen.
 * This class just define the operator function because its evaluation is a suspend function.
 */
internal class MoveToNextInputAction(
    private val info: FormLayoutInfo,
    private val index: Int,
    private val pageCount: Int,
    private val model: Form2ViewModel,
    private val input: Form2ViewModel.Screen.Input
) {
    suspend operator fun invoke() {
        // Composite components are expanded into their inner inputs so every field is validated;
        // non-input components are dropped.
        val components = info.pages[index].rows.flatMap { row ->
            row.components.flatMap { component: ComponentInfo ->
                when (component) {
                    is CompositeInputComponentInfo -> component.inputComponents
                    else -> listOf(component)
                }
            }
        }.filterIsInstance<InputComponentInfo>()

        components.forEach { model.onComponentLostFocus(it) }

        // Validation must run first so the error LiveData is current; first() suspends until it
        // holds a value.
        val hasError = components.isNotEmpty() && components
            .any { model.errorMessageForComponent(it).asFlow().first().isNotEmpty() }

        // Do not go to next page when this page view has an error
        if (hasError) return

        // With pageCount 3, index 0 or 1 moves to the next page, while index 2 takes the final
        // branch.
        if (index < pageCount - 1) {
            model.mutableScreen.value = Form2ViewModel.Screen.Input(
                info.appearance.input,
                index + 1,
                input.from
            )
            model.updateNextButtonEnabled()

            // The event is tagged with the page being left, not the one just shown.
            val page = info.pages[index]
            YLAnalytics.sendEventForForm2NextButtonTapped(
                model.getApplication<Application>(),
                page.eventTrackingSettings.category,
                page.eventTrackingSettings.label
            )
        } else {
            when {
                info.appearance.showConfirm -> model.mutableScreen.value =
                    Form2ViewModel.Screen.Confirm(info.appearance.list)
                else -> model.sendInputValues()
            }
        }
    }
}
