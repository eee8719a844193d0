/*
 * Base class for the form2 mappers that gives them the Application and helpers turning layout JSON
 * strings into appearance values. Lengths are multiplied by the display density and truncated to
 * Int. Space-separated box strings are split into sides, and weight and alignment strings map to
 * enums, with Normal and Left as the fallbacks.
 */
package li.yapp.sdk.features.form2.data.api.mapper

import android.app.Application
import li.yapp.sdk.features.form2.domain.entity.appearance.MarginAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.PaddingAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.TextAppearance

internal abstract class BaseMapper(
    protected val application: Application
) {

    /**
     * Truncates rather than rounds: for example, 10 dp at density 2.75 gives 27.5, stored as 27.
     */
    fun dpToPx(dp: Number): Int {
        val scale = application.resources.displayMetrics.density
        return (dp.toFloat() * scale).toInt()
    }

    /**
     * Yields null when px is null or not a plain number, such as "10px"; the callers replace that
     * null with 0.
     */
    private fun parsePixels(px: String?): Int? {
        val scale = application.resources.displayMetrics.density
        val og = px?.toFloatOrNull()
        return (og?.times(scale))?.toInt()
    }

    /**
     * Reads a CSS-like "top right bottom left" string but keeps only the first value as the top
     * and the third as the bottom; missing or unparsable parts become 0.
     */
    fun String.toMarginAppearance(): MarginAppearance {
        // Splits on single spaces, so doubled spaces create empty parts that count as 0. For
        // example, "4  8" splits to ["4", "", "8"], giving a top of 4 and a bottom of 8.
        val values = split(" ")
        val vertical = values.getOrNull(0)?.let { parsePixels(it) } ?: 0
        val horizontal = values.getOrNull(2)?.let { parsePixels(it) } ?: 0
        return MarginAppearance(vertical, horizontal)
    }

    /**
     * Reads in CSS order (top, right, bottom, left) but fills missing sides with 0 instead of
     * repeating values. For example, "8" sets only the top. Note that PaddingAppearance receives
     * them as top, bottom, left, right.
     */
    fun String.toPaddingAppearance(): PaddingAppearance {
        val values = split(" ")
        val top = values.getOrNull(0)?.let { parsePixels(it) } ?: 0
        val right = values.getOrNull(1)?.let { parsePixels(it) } ?: 0
        val bottom = values.getOrNull(2)?.let { parsePixels(it) } ?: 0
        val left = values.getOrNull(3)?.let { parsePixels(it) } ?: 0
        return PaddingAppearance(top, bottom, left, right)
    }

    /**
     * Any value other than "bold", including null, gives Normal.
     */
    fun toTextWeight(weight: String?): TextAppearance.Weight =
        when (weight) {
            "bold" -> TextAppearance.Weight.Bold
            "regular" -> TextAppearance.Weight.Normal
            else -> TextAppearance.Weight.Normal
        }

    /**
     * Null or any unknown value falls back to Left.
     */
    fun String?.toTextAlign(): TextAppearance.Align =
        when (this) {
            "left" -> TextAppearance.Align.Left
            "center" -> TextAppearance.Align.Center
            "right" -> TextAppearance.Align.Right
            else -> TextAppearance.Align.Left
        }

}
