/*
 * Both checks edit the caller's local message set: lost focus recomputes every rule, adding
 * failures and removing passes, while an edit can only remove. Messages are matched by string
 * equality, so length messages are rebuilt from the regulation each time and pattern messages use
 * their own text.
 */
package li.yapp.sdk.features.form2.presentation.viewmodel.validator

import android.app.Application

import li.yapp.sdk.R
import li.yapp.sdk.features.form2.domain.entity.components.InputTextComponentInfo

/**
 * Validates a text input against its length limits and its patterns, each pattern with its own
 * message. An empty value shows no error here; a required empty field is reported on sending.
 */
class InputTextComponentValidator(
    private val application: Application
) : InputComponentValidator<InputTextComponentInfo, String> {

    override fun validateAtInputValueChanged(
        fieldInfo: InputTextComponentInfo,
        oldValue: String,
        serverErrorMessages: MutableSet<String?>,
        localErrorMessages: MutableSet<String?>
    ) {
        // Any server error is dropped as soon as the user edits the value.
        serverErrorMessages.clear()

        val value = fieldInfo.value
        // An emptied field drops every local message, pattern ones included, and skips all checks.
        if (value.isEmpty()) {
            localErrorMessages.clear()
            return
        }
        // While typing, errors are only removed, never added.
        val regulation = fieldInfo.regulation
        // Example: with minLength 3 and maxLength 5, lost focus on "ab" shows the minimum message
        // and typing "abc" removes it. Typing on to "abcdef" adds no maximum message until focus
        // leaves.
        if (value.length >= regulation.minLength) localErrorMessages.remove(minLengthMessage(regulation))
        if (value.length <= regulation.maxLength) localErrorMessages.remove(maxLengthMessage(regulation))
        regulation.regexps.forEach {
            // containsMatchIn passes when the pattern matches anywhere in the value, so an
            // unanchored pattern like [0-9] accepts "a1"; each pattern is compiled anew on every
            // call.
            if (Regex(it.regexp).containsMatchIn(value)) localErrorMessages.remove(it.errorMessage)
        }
    }

    override fun validateAtLostFocus(
        fieldInfo: InputTextComponentInfo,
        serverErrorMessages: MutableSet<String?>,
        localErrorMessages: MutableSet<String?>
    ) {
        val value = fieldInfo.value
        // Server messages are not touched on lost focus.
        if (value.isEmpty()) {
            localErrorMessages.clear()
            return
        }
        val regulation = fieldInfo.regulation
        localErrorMessages.update(value.length < regulation.minLength, minLengthMessage(regulation))
        localErrorMessages.update(value.length > regulation.maxLength, maxLengthMessage(regulation))
        regulation.regexps.forEach {
            localErrorMessages.update(!Regex(it.regexp).containsMatchIn(value), it.errorMessage)
        }
    }

    private fun MutableSet<String?>.update(failed: Boolean, message: String) {
        if (failed) add(message) else remove(message)
    }

    private fun minLengthMessage(regulation: InputTextComponentInfo.Regulation) =
        application.getString(R.string.form2_validation_error_message_text_min_length, regulation.minLength)

    private fun maxLengthMessage(regulation: InputTextComponentInfo.Regulation) =
        application.getString(R.string.form2_validation_error_message_text_max_length, regulation.maxLength)
}
