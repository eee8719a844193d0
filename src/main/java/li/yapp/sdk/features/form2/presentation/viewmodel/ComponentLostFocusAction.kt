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
) : (InputComponentInfo, Set<String>, Set<String>) -> Unit {
    /**
     * The info argument is not used; validation always runs on the target given to the
     * constructor.
     */
    override fun invoke(
        info: InputComponentInfo,
        serverErrorMessages: Set<String>,
        localErrorMessages: Set<String>
    ) {
        // Component types other than text, select and date field are not validated on lost focus.
        when (target) {
            is InputTextComponentInfo -> model.textValidator.validateAtLostFocus(
                target,
                serverErrorMessages,
                localErrorMessages
            )
            is SelectComponentInfo -> model.selectValidator.validateAtLostFocus(
                target,
                serverErrorMessages,
                localErrorMessages
            )
            is InputDateComponentInfo.Field -> model.dateValidator.validateAtLostFocus(
                target,
                serverErrorMessages,
                localErrorMessages
            )
            else -> Unit
        }
    }
}
