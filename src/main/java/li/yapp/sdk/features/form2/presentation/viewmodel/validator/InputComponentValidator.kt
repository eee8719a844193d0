/*
 * Implementations report by changing the caller's two sets in place rather than returning
 * anything, and they keep server messages apart from the ones computed on the device.
 */
package li.yapp.sdk.features.form2.presentation.viewmodel.validator

import li.yapp.sdk.features.form2.domain.entity.components.InputComponentInfo

/**
 * Checks one kind of input and keeps the shown error messages in step with it. While the value
 * changes, messages are only removed; when focus leaves, they are added as well. V is the type of
 * the value before the change.
 */
interface InputComponentValidator<T : InputComponentInfo, V> {
    /**
     * fieldInfo already holds the new value; oldValue is the one before the change.
     */
    fun validateAtInputValueChanged(
        fieldInfo: T,
        oldValue: V,
        serverErrorMessages: MutableSet<String?>,
        localErrorMessages: MutableSet<String?>
    )

    fun validateAtLostFocus(
        fieldInfo: T,
        serverErrorMessages: MutableSet<String?>,
        localErrorMessages: MutableSet<String?>
    )
}
