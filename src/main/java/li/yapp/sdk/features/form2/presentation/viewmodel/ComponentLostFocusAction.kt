/*
 * Runs lost-focus validation for one input component by picking the model's validator that matches
 * the component's concrete type and handing it the server and local message sets to fill. The
 * component is fixed at construction, so each instance serves one component; text, select and date
 * fields are validated, and any other input type does nothing.
 */
package li.yapp.sdk.features.form2.presentation.viewmodel

import li.yapp.sdk.features.form2.domain.entity.components.InputComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.InputDateComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.InputTextComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.SelectComponentInfo

/**
 * The function to handle the action when component lost the focus
 * This action is subject to some validation.
 */
internal class ComponentLostFocusAction(
    private val target: InputComponentInfo,
    private val model: Form2ViewModel
) : (InputComponentInfo, MutableSet<String?>, MutableSet<String?>) -> Unit {
    override fun invoke(
        info: InputComponentInfo,
        serverErrorMessages: MutableSet<String?>,
        localErrorMessages: MutableSet<String?>
    ) {
        // Dispatch is on the constructor's target rather than the info argument, and date
        // components match only at the Field level.
        when (target) {
            is InputTextComponentInfo -> model.inputTextComponentValidator.validateAtLostFocus(
                target,
                serverErrorMessages,
                localErrorMessages
            )
            is SelectComponentInfo -> model.inputSelectComponentValidator.validateAtLostFocus(
                target,
                serverErrorMessages,
                localErrorMessages
            )
            is InputDateComponentInfo.Field -> model.inputDateComponentValidator.validateAtLostFocus(
                target,
                serverErrorMessages,
                localErrorMessages
            )
            else -> Unit
        }
    }
}
