/*
 * Turns a collection of error messages into one styled CharSequence with one message per line,
 * each led by an exclamation icon tinted with iconColor and drawn on a rounded background filled
 * with iconBackgroundColor.
 */
package li.yapp.sdk.features.form2.presentation.extension

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import kotlin.math.min
import li.yapp.sdk.R
import li.yapp.sdk.features.form2.domain.entity.appearance.ErrorAppearance
import li.yapp.sdk.features.form2.presentation.view.etc.CenteredImageSpan

fun ErrorAppearance.decorateErrorMessages(
    context : Context,
    errorMessages : Collection<String>
) : CharSequence {
    return TextUtils.concat(
        *errorMessages.mapIndexed { index, s ->
            listOfNotNull(
                if (index == 0) null else SpannableString("\n"),
                SpannableStringBuilder("* $s").apply {
                    // A missing drawable resource aborts with IllegalStateException rather than
                    // showing a message without its icon.
                    val icon = context.getDrawable(R.drawable.icon_exclamation)?.apply {
                        setTint(iconColor)
                    } ?: throw IllegalStateException()
                    val background = GradientDrawable().apply {
                        setSize(icon.intrinsicWidth, icon.intrinsicHeight)
                        // Half the shorter side makes the background round; for example, a 24x24
                        // icon gives a radius of 12 and a circle.
                        cornerRadius = min(icon.intrinsicWidth, icon.intrinsicHeight) / 2f
                        setColor(ColorStateList.valueOf(iconBackgroundColor))
                    }
                    val iconBackground = LayerDrawable(arrayOf(
                        background,
                        icon
                    )).apply {
                        // The image span sizes itself from these bounds, so they must be set
                        // explicitly.
                        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                    }
                    // Only character 0, the asterisk, is replaced by the icon, and the message
                    // text after it stays.
                    setSpan(CenteredImageSpan(iconBackground), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            )
        }.flatten().toTypedArray()
    )
}
