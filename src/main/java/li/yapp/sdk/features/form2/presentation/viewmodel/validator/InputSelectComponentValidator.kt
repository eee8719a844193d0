/*
 * Keeps at most one max-count message in the local set. It is found again by string equality with
 * a freshly formatted copy, so removal works only while the message formats the same way each
 * time.
 */
package li.yapp.sdk.features.form2.presentation.viewmodel.validator

import android.app.Application

import li.yapp.sdk.R
import li.yapp.sdk.features.form2.domain.entity.components.SelectComponentInfo

/**
 * Validates a selection against the largest number of items that may be chosen.
 */
class InputSelectComponentValidator(
    private val application: Application
) : InputComponentValidator<SelectComponentInfo, List<String>> {

    override fun validateAtInputValueChanged(
        fieldInfo: SelectComponentInfo,
        oldValue: List<String>,
        serverErrorMessages: MutableSet<String?>,
        localErrorMessages: MutableSet<String?>
    ) {
        // Any server error is dropped as soon as the selection changes.
        serverErrorMessages.clear()
        // Example: with maxCount 2, choosing a third item adds nothing here; dropping back to 2
        // removes a message added earlier on lost focus.
        if (fieldInfo.selectionIds.size <= fieldInfo.regulation.maxCount) {
            localErrorMessages.remove(maxCountMessage(fieldInfo))
        }
    }

    override fun validateAtLostFocus(
        fieldInfo: SelectComponentInfo,
        serverErrorMessages: MutableSet<String?>,
        localErrorMessages: MutableSet<String?>
    ) {
        // Only the upper bound is checked, so an empty selection passes; server messages are left
        // as they are.
        if (fieldInfo.selectionIds.size > fieldInfo.regulation.maxCount) {
            localErrorMessages.add(maxCountMessage(fieldInfo))
        } else {
            localErrorMessages.remove(maxCountMessage(fieldInfo))
        }
    }

    private fun maxCountMessage(fieldInfo: SelectComponentInfo) =
        application.getString(R.string.form2_validation_error_message_select_max, fieldInfo.regulation.maxCount)
}
