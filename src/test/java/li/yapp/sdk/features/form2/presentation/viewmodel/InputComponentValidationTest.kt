/*
 * Checks the rules each form input applies to its own value. Each case calls validateValue with
 * the three validators and compares the returned set of error messages. Components are built
 * directly, with zero colours and one shared text style and shape; the assertions read none of
 * these. Expected messages are formatted from the same string resources and limits the rules use,
 * so they match whatever locale Robolectric runs in.
 */
package li.yapp.sdk.features.form2.presentation.viewmodel

import android.app.Application
import li.yapp.sdk.R
import li.yapp.sdk.features.form2.domain.entity.appearance.BackgroundShapeAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.BottomSheetAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.ButtonAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.ErrorAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.LineAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.MarginAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.PaddingAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.TextAppearance
import li.yapp.sdk.features.form2.domain.entity.components.InputDateComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.InputSelectComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.SelectComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.InputTextComponentInfo
import li.yapp.sdk.features.form2.presentation.viewmodel.validator.InputDateComponentValidator
import li.yapp.sdk.features.form2.presentation.viewmodel.validator.InputSelectComponentValidator
import li.yapp.sdk.features.form2.presentation.viewmodel.validator.InputTextComponentValidator
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.EnumSet

@RunWith(RobolectricTestRunner::class)
class InputComponentValidationTest {
    private val application = RuntimeEnvironment.getApplication()
    private val textValidator = InputTextComponentValidator(application)
    private val selectValidator = InputSelectComponentValidator(application)
    private val dateValidator = InputDateComponentValidator(application)

    private val textStyle = TextAppearance(0, 14f, TextAppearance.Weight.Normal, TextAppearance.Align.Left)
    private val line = LineAppearance(0, 0)
    private val shape = BackgroundShapeAppearance(0, cornerRadius = BackgroundShapeAppearance.CornerRadius.Pixel(0), border = line, underline = line)
    private val error = ErrorAppearance(textStyle, shape, 0, 0)
    private val margin = MarginAppearance(0, 0)
    private val padding = PaddingAppearance(0, 0, 0, 0)

    /**
     * validateValue takes all three validators whatever the component's kind. These extensions
     * pass them in so each case reads as errors().
     */
    private fun InputTextComponentInfo.errors() = validateValue(textValidator, selectValidator, dateValidator)
    private fun InputDateComponentInfo.Field.errors() = validateValue(textValidator, selectValidator, dateValidator)

    @Test
    fun textSelectAndDateInputsAreCheckedAgainstTheirRules() {
        // The Regulation allows 3 to 5 characters, and its regex accepts digits only, reporting
        // "digits only" otherwise.
        val text = InputTextComponentInfo(
            1f, "code", "Code", true, false, "", "", InputTextComponentInfo.Type.Normal,
            InputTextComponentInfo.Regulation(3, 5, listOf(InputTextComponentInfo.RegExp("^[0-9]+$", "digits only"))),
            InputTextComponentInfo.Appearance(
                margin, padding, textStyle, 0, textStyle, 0, 0, shape, shape, InputTextComponentInfo.BackgroundEffect.None, error
            )
        )
        // Formatted with the same limits as the Regulation, 3 and 5.
        val tooShort = application.getString(R.string.form2_validation_error_message_text_min_length, 3)
        val tooLong = application.getString(R.string.form2_validation_error_message_text_max_length, 5)
        // The component as constructed yields no errors.
        assertEquals(emptySet<String>(), text.errors())
        // "1a" has 2 characters, below the minimum of 3, and also fails ^[0-9]+$. The set holds
        // both messages.
        assertEquals(setOf(tooShort, "digits only"), text.copy(value = "1a").errors())
        // Six digits pass the regex but exceed 5, so only the length message appears.
        assertEquals(setOf(tooLong), text.copy(value = "123456").errors())
        // Four digits are inside 3 to 5 and match the regex.
        assertEquals(emptySet<String>(), text.copy(value = "1234").errors())

        // A multiple select holding two ids, r and g, against Regulation(1), which allows at most
        // one.
        val select = InputSelectComponentInfo(
            1f, "color", "Color", false, true, false, mutableListOf("r", "g"), emptyList(), "",
            SelectComponentInfo.Regulation(1), SelectComponentInfo.GroupStyle.None,
            SelectComponentInfo.Appearance(
                margin, padding, textStyle, shape, false, 0, textStyle, 0, null, null,
                BottomSheetAppearance(0, textStyle, textStyle, 0, 0, line, shape,
                    BottomSheetAppearance.Empty(textStyle, ButtonAppearance(textStyle, shape, null))),
                error
            )
        )
        val selectErrors = { info: InputSelectComponentInfo -> info.validateValue(textValidator, selectValidator, dateValidator) }
        // Two selections against a maximum of one give the single max message, formatted with 1.
        assertEquals(setOf(application.getString(R.string.form2_validation_error_message_select_max, 1)), selectErrors(select))
        assertEquals(emptySet<String>(), selectErrors(select.copy(selectionIds = mutableListOf("r"))))

        // All three input types are used. The date 2000-02-30 lies between the 1990-01-01 minimum
        // and the 2010-01-01 maximum, but it is not a real day.
        val date = InputDateComponentInfo.Field(
            "birth", "Birthday", false, false, EnumSet.allOf(InputDateComponentInfo.InputType::class.java),
            "2000", "2", "30", "", "", "", InputDateComponentInfo.Regulation(LocalDate(1990, 1, 1), LocalDate(2010, 1, 1))
        )
        val message = { id: Int -> application.getString(id) }
        // 30 February is rejected as invalid, and no range message is added.
        assertEquals(setOf(message(R.string.form2_validation_error_message_date_invalid)), date.errors())
        // 1989-02-01 is before the minimum of 1990-01-01.
        assertEquals(setOf(message(R.string.form2_validation_error_message_date_min)), date.copy(year = "1989", day = "1").errors())
        // 2011-02-01 is after the maximum of 2010-01-01.
        assertEquals(setOf(message(R.string.form2_validation_error_message_date_max)), date.copy(year = "2011", day = "1").errors())
        // With Day among the input types, an empty day gives only the required message.
        assertEquals(setOf(message(R.string.form2_validation_error_message_date_required)), date.copy(day = "").errors())
        // 2000 is a leap year, since it divides by 400, so 29 February passes.
        assertEquals(emptySet<String>(), date.copy(day = "29").errors())
    }
}
