/*
 * Runs the matching validator's lost-focus check against two fresh, empty sets. The result
 * therefore depends only on the current value, never on messages shown before, and the server set
 * is thrown away.
 */
package li.yapp.sdk.features.form2.presentation.viewmodel

import li.yapp.sdk.features.form2.domain.entity.components.InputComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.InputDateComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.InputTextComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.SelectComponentInfo
import li.yapp.sdk.features.form2.presentation.viewmodel.validator.InputDateComponentValidator
import li.yapp.sdk.features.form2.presentation.viewmodel.validator.InputSelectComponentValidator
import li.yapp.sdk.features.form2.presentation.viewmodel.validator.InputTextComponentValidator

/**
 * The messages the lost-focus check of this input gives from scratch (empty when it is valid).
 * Other kinds of input are not validated.
 */
internal fun InputComponentInfo.validateValue(
    textValidator: InputTextComponentValidator,
    selectValidator: InputSelectComponentValidator,
    dateValidator: InputDateComponentValidator
): Set<String> {
    val serverErrorMessages = mutableSetOf<String?>()
    val localErrorMessages = mutableSetOf<String?>()
    // A statement when with no else: any other input type matches no branch and the function
    // returns an empty set.
    when (this) {
        is InputTextComponentInfo ->
            textValidator.validateAtLostFocus(this, serverErrorMessages, localErrorMessages)
        is SelectComponentInfo ->
            selectValidator.validateAtLostFocus(this, serverErrorMessages, localErrorMessages)
        is InputDateComponentInfo.Field ->
            dateValidator.validateAtLostFocus(this, serverErrorMessages, localErrorMessages)
    }
    // Example: a text value "ab" with minLength 3, maxLength 10 and no patterns yields just the
    // minimum length message; an empty text value yields an empty set.
    return localErrorMessages.filterNotNull().toSet()
}
