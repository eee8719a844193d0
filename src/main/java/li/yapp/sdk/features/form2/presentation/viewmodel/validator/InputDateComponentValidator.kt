/*
 * Checks a date field entered as separate year, month and day parts and keeps its error-message
 * sets up to date. While the user types, validateAtInputValueChanged only removes messages that no
 * longer apply. validateAtLostFocus adds and removes the required, invalid, minimum and maximum
 * messages. Parts not listed in inputType get fixed fallback values, so the three pieces always
 * form one date string. Range checks run only when inputType holds three or more entries.
 */
package li.yapp.sdk.features.form2.presentation.viewmodel.validator

import android.app.Application

import li.yapp.sdk.R
import li.yapp.sdk.features.form2.domain.entity.components.InputDateComponentInfo

import org.joda.time.IllegalFieldValueException
import org.joda.time.LocalDate

class InputDateComponentValidator(
    application: Application
) : InputComponentValidator<InputDateComponentInfo.Field, Unit> {

    /**
     * These messages are resolved once, at construction. Every later add or remove matches by
     * string equality against these four values.
     */
    private val dateRequiredMessage = application.getString(R.string.form2_validation_error_message_date_required)
    private val dateInvalidMessage = application.getString(R.string.form2_validation_error_message_date_invalid)
    private val dateMinMessage = application.getString(R.string.form2_validation_error_message_date_min)
    private val dateMaxMessage = application.getString(R.string.form2_validation_error_message_date_max)

    override fun validateAtInputValueChanged(
        fieldInfo: InputDateComponentInfo.Field,
        oldValue: Unit,
        serverErrorMessages: MutableSet<String?>,
        localErrorMessages: MutableSet<String?>
    ) {
        // Any edit discards all server errors for this field. Local errors are only pruned below,
        // never added.
        serverErrorMessages.clear()

        // Example: if inputType holds only Year and Month, year "1990" and month "5" give the
        // string "1990-5-1".
        val year = if(fieldInfo.inputType.contains(InputDateComponentInfo.InputType.Year)) fieldInfo.year else "2020"
        val month = if(fieldInfo.inputType.contains(InputDateComponentInfo.InputType.Month)) fieldInfo.month else "1"
        val day = if(fieldInfo.inputType.contains(InputDateComponentInfo.InputType.Day)) fieldInfo.day else "1"

        if(year.isNotEmpty() && month.isNotEmpty() && day.isNotEmpty()) {
            localErrorMessages.remove(dateRequiredMessage)
            val date = try {
                // A field out of range, such as month 13, throws IllegalFieldValueException.
                // Returning here leaves any invalid, min or max message shown until focus is lost.
                LocalDate.parse("${year}-${month}-${day}")
            } catch(e: IllegalFieldValueException) {
                // invalid な日付はここでdrop
                return
            }
            // valid な日付
            localErrorMessages.remove(dateInvalidMessage)

            if(fieldInfo.inputType.size >= 3) {
                // 入力日付が最小日付より前でない場合、エラーメッセージ削除
                if (!date.isBefore(fieldInfo.regulation.minDate)) {
                    // Nothing is added while typing, so a message cleared here can only come back
                    // through validateAtLostFocus.
                    localErrorMessages.remove(dateMinMessage)
                }

                // 入力日付が最大日付より後でない場合、エラーメッセージ削除
                if (!date.isAfter(fieldInfo.regulation.maxDate)) {
                    localErrorMessages.remove(dateMaxMessage)
                }
            }
        }
        else if(fieldInfo.year.isEmpty() && fieldInfo.month.isEmpty() && fieldInfo.day.isEmpty()) {
            // 全ての入力が空の場合はエラークリア
            localErrorMessages.clear()
        }
    }

    /**
     * Runs when the field loses focus and is the only path that adds errors. Each failed check
     * adds its message and returns, so the checks after it keep their earlier state.
     */
    override fun validateAtLostFocus(
        fieldInfo: InputDateComponentInfo.Field,
        serverErrorMessages: MutableSet<String?>,
        localErrorMessages: MutableSet<String?>
    ) {
        val year = if(fieldInfo.inputType.contains(InputDateComponentInfo.InputType.Year)) fieldInfo.year else "2020"
        val month = if(fieldInfo.inputType.contains(InputDateComponentInfo.InputType.Month)) fieldInfo.month else "1"
        val day = if(fieldInfo.inputType.contains(InputDateComponentInfo.InputType.Day)) fieldInfo.day else "1"

        if(year.isNotEmpty() && month.isNotEmpty() && day.isNotEmpty()) {
            localErrorMessages.remove(dateRequiredMessage)
            // A year that reads as zero, such as "0" or "0000", is marked invalid before parsing
            // is attempted.
            if (year.toIntOrNull() == 0) {
                localErrorMessages.add(dateInvalidMessage)
                return
            }

            val date = try {
                LocalDate.parse("${year}-${month}-${day}")
            } catch(e: IllegalFieldValueException) {
                // invalid な日付
                localErrorMessages.add(dateInvalidMessage)
                return
            }
            // valid な日付
            localErrorMessages.remove(dateInvalidMessage)

            if(fieldInfo.inputType.size >= 3) {
                // 入力日付が最小日付より前の場合、エラーメッセージ追加
                if (date.isBefore(fieldInfo.regulation.minDate)) {
                    // Returning here skips the max check, so a max message already in the set
                    // stays as it was.
                    localErrorMessages.add(dateMinMessage)
                    return
                } else {
                    localErrorMessages.remove(dateMinMessage)
                }

                // 入力日付が最大日付より後の場合、エラーメッセージ追加
                if (date.isAfter(fieldInfo.regulation.maxDate)) {
                    localErrorMessages.add(dateMaxMessage)
                    return
                } else {
                    localErrorMessages.remove(dateMaxMessage)
                }
            }
        }
        else if(fieldInfo.year.isEmpty() && fieldInfo.month.isEmpty() && fieldInfo.day.isEmpty()) {
            // 全ての入力が空ならエラークリア
            localErrorMessages.clear()
        }
        else {
            // 入力が空の場合は必須エラー表示
            localErrorMessages.clear()
            // Reached when some but not all shown parts are empty, e.g. year "1990" with an empty
            // month. The set was just cleared, so the required message is the only one left.
            localErrorMessages.add(dateRequiredMessage)
        }
    }
}
