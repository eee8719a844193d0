/*
 * Converts the JSON text params into a TextComponentInfo. Font, alignment, margin and padding form
 * the text appearance. Background color, corner radius and border form a single background shape.
 */
package li.yapp.sdk.features.form2.data.api.mapper

import android.app.Application
import android.graphics.Color
import li.yapp.sdk.features.form2.data.api.FormLayoutInfoJSON
import li.yapp.sdk.features.form2.domain.entity.appearance.BackgroundShapeAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.LineAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.TextAppearance
import li.yapp.sdk.features.form2.domain.entity.components.TextComponentInfo

/**
 * Maps a text component (a block of text shown on a page) from the form layout JSON. Border width
 * and corner radius arrive in dp and are converted to pixels; the text has no underline.
 */
internal class TextParamsMapper(application: Application) : BaseMapper(application) {

    fun mapToEntity(
        width: Float,
        textParams: FormLayoutInfoJSON.Entry.Group.Component.TextParams,
    ): TextComponentInfo {
        val appearance = textParams.appearance
        // Every color goes through Color.parseColor, which throws IllegalArgumentException on an
        // unparsable string, so one bad color fails the whole mapping. Font size passes through
        // unconverted, unlike corner radius and border width.
        return TextComponentInfo(
            widthPercent = width,
            text = textParams.content,
            appearance = TextComponentInfo.Appearance(
                margin = appearance.margin.toMarginAppearance(),
                padding = appearance.padding.toPaddingAppearance(),
                text = TextAppearance(
                    color = Color.parseColor(appearance.font.color),
                    size = appearance.font.size,
                    weight = toTextWeight(appearance.font.weight),
                    align = appearance.align.toTextAlign()
                ),
                backgroundShape = BackgroundShapeAppearance(
                    color = Color.parseColor(appearance.backgroundColor),
                    cornerRadius = BackgroundShapeAppearance.CornerRadius.Pixel(dpToPx(appearance.cornerRadius)),
                    border = LineAppearance(
                        color = Color.parseColor(appearance.border.color),
                        width = dpToPx(appearance.border.width)
                    ),
                    underline = LineAppearance(0, 0)
                )
            )
        )
    }
}
