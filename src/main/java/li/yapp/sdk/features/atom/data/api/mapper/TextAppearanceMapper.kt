/*
 * Builds a Text style for one element from keys that start with a prefix, such as
 * "mainText.font.size".
 */
package li.yapp.sdk.features.atom.data.api.mapper

import android.graphics.Color
import android.graphics.Typeface
import android.view.View

import li.yapp.sdk.core.domain.util.Sp
import li.yapp.sdk.features.atom.domain.entity.appearance.Font
import li.yapp.sdk.features.atom.domain.entity.appearance.Text

class TextAppearanceMapper : AppearanceMapper {

    /**
     * Missing keys fall back to black, size 20, normal weight, one line and start alignment. The
     * weight is bold only for "true" in any letter case. A textAlign of "right" maps to VIEW_END,
     * and any unknown value maps to VIEW_START. A color string that Color.parseColor cannot read,
     * or a non-numeric size or rowLength, throws an exception.
     */
    fun mapToText(appearanceMap: Map<String, String>, paramName: String): Text {
        return Text(
            font = Font(
                color = appearanceMap["$paramName.font.color"]?.let { Color.parseColor(it) } ?: Color.BLACK,
                size = Sp(appearanceMap["$paramName.font.size"]?.toFloat() ?: 20F),
                typeface = if (appearanceMap["$paramName.font.weight"]?.toBoolean() == true) Typeface.BOLD else Typeface.NORMAL
            ),
            lineCount = appearanceMap["$paramName.rowLength"]?.toInt() ?: 1,
            align = when (appearanceMap["$paramName.textAlign"]) {
                "left" -> View.TEXT_ALIGNMENT_VIEW_START
                "center" -> View.TEXT_ALIGNMENT_CENTER
                "right" -> View.TEXT_ALIGNMENT_VIEW_END
                else -> View.TEXT_ALIGNMENT_VIEW_START
            }
        )
    }
}
