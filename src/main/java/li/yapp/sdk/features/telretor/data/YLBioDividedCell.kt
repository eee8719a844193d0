/*
 * Represents one bio list cell built from a JSON entry, carrying its layout width fractions,
 * appearance, border, image or video source, title and body text, accessory and link. The
 * companion create maps the entry field by field with fallbacks, and onClick sends the link to a
 * callback that the list builder may attach after creation.
 */
package li.yapp.sdk.features.telretor.data

import android.content.Context
import li.yapp.sdk.R
import li.yapp.sdk.model.gson.YLLink
import li.yapp.sdk.model.gson.fragmented.YLBioJSON

/**
 * widthFraction is a var so the list builder can rescale it after creation when a row's cells
 * almost fill the screen.
 */
data class YLBioDividedCell(
    override var widthFraction: Float,
    override val cellAppearance: CellAppearance,
    override val border: Border,
    val primaryColumnWidthFraction: Float,
    override val imageUrl: String,
    override val imageCornerRadius: Float,
    override val videoUrl: String,
    override val videoType: String,
    override val isVideoLoop: Boolean,
    override val title: Text,
    override val body: Text,
    override val accessory: Accessory,
    override val link: YLLink
) : YLBioCell {

    companion object {
        private val TAG = "YLBioDividedCell"

        /**
         * When the context has no resources or display metrics, the entry is ignored and a
         * full-width cell with empty media, size 15 and 13 text and an empty link is returned.
         */
        fun create(context: Context, entry: YLBioJSON.Entry): YLBioDividedCell {
            // context から displayMetrics を取得
            val displayMetrics = context.resources?.displayMetrics ?: run {
                // displayMetrics が null の場合、デフォルトのオブジェクトを返す
                return YLBioDividedCell(
                    widthFraction = 1.0f,
                    cellAppearance = CellAppearance(),
                    border = Border(),
                    primaryColumnWidthFraction = 1.0f,
                    imageUrl = "",
                    imageCornerRadius = 0f,
                    videoUrl = "",
                    videoType = "",
                    isVideoLoop = false,
                    title = Text(size = 15f),
                    body = Text(size = 13f),
                    accessory = Accessory(),
                    link = YLLink()
                )
            }

            return YLBioDividedCell(
                widthFraction = entry.categoryAppearance?.width_fraction ?: 1.0f,
                cellAppearance = CellAppearance.create(entry),
                border = Border.create(entry),
                primaryColumnWidthFraction = entry.categoryAppearance?.primary_column_width_fraction ?: 1.0f,
                imageUrl = entry.getContentImageUrl() ?: "",
                imageCornerRadius = entry.categoryAppearance.image_corner_radius / 100.0f * 0.5f,
                videoUrl = entry.video?._src ?: "",
                videoType = entry.video?._type ?: "",
                isVideoLoop = entry.video?.loopEnabled ?: false,
                title = Text.createAsTitle(displayMetrics, entry),
                body = Text.createAsBody(displayMetrics, entry),
                accessory = Accessory.create(displayMetrics, entry),
                link = entry.getUrlYLLink() ?: YLLink()
            )
        }
    }


    override val itemViewType: Int
        get() = R.layout.cell_bio_divided
    interface YLBioDividedViewModelCallback: YLBioCallback {
        fun redirect(link: YLLink)
    }

    /**
     * Stays null unless set from outside, and while it is null onClick does nothing.
     */
    var callback: YLBioDividedViewModelCallback? = null
    fun onClick() { if (!link._href.isNullOrEmpty()) callback?.redirect(link) }
}
