/*
 * Runs value-changed validation for one input component, choosing the model's validator by the
 * component's concrete type and passing it the new value plus the server and local message sets.
 * The untyped value is cast to what each validator takes, so callers must pass a String for text,
 * a List of strings for select and Unit for a date field.
 */
package li.yapp.sdk.features.form2.presentation.viewmodel

import li.yapp.sdk.features.form2.domain.entity.components.InputComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.InputDateComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.InputTextComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.SelectComponentInfo

/**
 * The function to handle the UI action when component's value, state is changed.
 * This action is subject to some validation.
 */
internal class ComponentValueChangedAction(
    private val target: InputComponentInfo,
    private val model: Form2ViewModel,
    private val value: Any?
) : (InputComponentInfo, MutableSet<String?>, MutableSet<String?>) -> Unit {
    override fun invoke(
        info: InputComponentInfo,
        serverErrorMessages: MutableSet<String?>,
        localErrorMessages: MutableSet<String?>
    ) {
        // A value of the wrong type, including null for text, throws ClassCastException here;
        // unmatched component types are ignored.
        when (target) {
            is InputTextComponentInfo -> model.inputTextComponentValidator.validateAtInputValueChanged(
                target,
                value as String,
                serverErrorMessages,
                localErrorMessages
            )
            is SelectComponentInfo -> {
                // The List cast is unchecked, so only the List itself is verified here, not its
                // elements.
                val values = value as List<String>
                model.inputSelectComponentValidator.validateAtInputValueChanged(
                    target,
                    values,
                    serverErrorMessages,
                    localErrorMessages
                )
            }
            is InputDateComponentInfo.Field -> model.inputDateComponentValidator.validateAtInputValueChanged(
                target,
                value as Unit,
                serverErrorMessages,
                localErrorMessages
            )
            else -> Unit
        }
    }
}
