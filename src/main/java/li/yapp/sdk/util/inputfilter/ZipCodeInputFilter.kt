/*
 * Builds the text as it would read after each edit and tests it against zipCodePrefix. Returning
 * null keeps the edit, "" refuses it, and any other text replaces what was inserted.
 */
package li.yapp.sdk.util.inputfilter

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps a field in the postal code form "123-4567": at most three digits, a hyphen, then at most
 * four digits. A digit typed after the first three gets the hyphen put in front of it; any other
 * edit that would leave the text outside that form is refused.
 */
class ZipCodeInputFilter : InputFilter {
    private val zipCodePrefix = Regex("^\\d{0,3}(-\\d{0,4})?$")

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val inserted = source.subSequence(start, end).toString()
        // Deleting the hyphen from "123-45" would give "12345", which fails the pattern, so the
        // hyphen stays while digits follow it. An empty field matches the pattern and is allowed.
        val result = dest.substring(0, dstart) + inserted + dest.substring(dend)
        if (zipCodePrefix.matches(result)) return null
        // "123" + "4" becomes "123-4" when typed at the end.
        if (dstart == 3 && dend == dest.length && !dest.contains('-')) {
            val withHyphen = dest.substring(0, dstart) + "-" + inserted
            if (zipCodePrefix.matches(withHyphen)) return "-$inserted"
        }
        return ""
    }
}
