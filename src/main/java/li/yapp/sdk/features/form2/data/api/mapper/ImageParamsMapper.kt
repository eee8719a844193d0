/*
 * Converts the JSON image params into an ImageComponentInfo. The URL and width pass through
 * unchanged, and the margin goes through the base mapper's helper.
 */
package li.yapp.sdk.features.form2.data.api.mapper

import android.app.Application
import li.yapp.sdk.features.form2.data.api.FormLayoutInfoJSON
import li.yapp.sdk.features.form2.domain.entity.components.ImageComponentInfo

/**
 * Maps an image component from the form layout JSON. An unknown align falls back to Left, as for
 * text.
 */
internal class ImageParamsMapper(application: Application) : BaseMapper(application) {

    fun mapToEntity(
        width: Float,
        param: FormLayoutInfoJSON.Entry.Group.Component.ImageParams,
    ): ImageComponentInfo {
        // Align is compared case-sensitively, so "Center" or an empty string gives Left.
        return ImageComponentInfo(
            widthPercent = width,
            imageUrl = param.imageUrl,
            appearance = ImageComponentInfo.Appearance(
                margin = param.appearance.margin.toMarginAppearance(),
                width = param.appearance.width,
                align = when (param.appearance.align) {
                    "center" -> ImageComponentInfo.Appearance.Align.Center
                    "right" -> ImageComponentInfo.Appearance.Align.Right
                    else -> ImageComponentInfo.Appearance.Align.Left
                }
            )
        )
    }
}
