/*
 * Builds a bio-section list cell from a YLBioJSON entry and handles taps on it. The companion
 * factory reads the entry and the display metrics to derive the text, accessory, border,
 * appearance, image and video fields, and chooses whether the content image is drawn as a
 * background or as the main image. The instance reports its layout id, computes the end margin for
 * its text, and passes taps to a callback that the owner must assign first.
 */
package li.yapp.sdk.features.telretor.data

import android.content.Context
import android.util.Log
import android.view.View
import li.yapp.sdk.R
import li.yapp.sdk.model.gson.YLLink
import li.yapp.sdk.model.gson.fragmented.YLBioJSON

data class YLBioNormalCell(
    override var widthFraction: Float,
    override val cellAppearance: CellAppearance,
    override val border: Border,
    val backgroundImageUrl: String,
    val repeatBackgroundImage: Boolean,
    val backgroundImageHeightFitContent: Boolean,
    override val imageUrl: String,
    override val imageCornerRadius: Float,
    override val videoUrl: String,
    override val videoType: String,
    override val isVideoLoop: Boolean,
    override val title: Text,
    override val body: Text,
    override val accessory: Accessory,
    override val link: YLLink,
    val bodyContainerVisibility: Int = View.VISIBLE
): YLBioCell {
    companion object {
        private const val TAG = "YLBioNormalCell"

        fun create(context: Context, entry: YLBioJSON.Entry): YLBioNormalCell {
            Log.d(TAG, "[convertEntryToNormalData] context=$context, entry=$entry")

            // When the context has no resources, a fixed default is returned: full width, no
            // images or video, title size 15, body size 13 and a hidden body container.
            val metrics = context.resources?.displayMetrics ?: return YLBioNormalCell(
                widthFraction = 1F,
                cellAppearance = CellAppearance(),
                border = Border(),
                backgroundImageUrl = "",
                repeatBackgroundImage = false,
                backgroundImageHeightFitContent = false,
                imageUrl = "",
                imageCornerRadius = 0f,
                videoUrl = "",
                videoType = "",
                isVideoLoop = false,
                title = Text(size = 15F),
                body = Text(size = 13F),
                accessory = Accessory(),
                link = YLLink(),
                bodyContainerVisibility = View.GONE
            )

            val widthFraction = entry.categoryAppearance?.width_fraction ?: 1F
            val title = Text.createAsTitle(metrics, entry)
            val body = Text.createAsBody(metrics, entry)
            // A background_repeat of 0 turns repeating off. Any other value, or a missing
            // categoryAppearance, turns it on.
            val repeatBackgroundImage = entry.categoryAppearance?.let { it.background_repeat != 0 } ?: true
            val backgroundImageHeightFitContent = title.string.isNotEmpty() || body.string.isNotEmpty()
            val backgroundImageUrl: String
            val imageUrl: String
            // Without text, a full-width or non-repeating cell shows the content image as its main image
            if (backgroundImageHeightFitContent || (widthFraction < 1F && repeatBackgroundImage)) {
                backgroundImageUrl = entry.contentImageUrl ?: ""
                imageUrl = ""
            }
            else {
                backgroundImageUrl = ""
                imageUrl = entry.contentImageUrl ?: ""
            }

            val accessory = Accessory.create(metrics, entry)

            // The body container stays visible if the title, the body or the accessory text is
            // VISIBLE, or if the accessory has an image; otherwise it is GONE.
            val bodyContainerVisibility = if (sequenceOf(title.visibility, body.visibility, accessory.text.visibility).any { it == View.VISIBLE } ||
                    accessory.imageUrl.isNotEmpty()) View.VISIBLE else View.GONE
            val cellAppearance = CellAppearance.create(entry)

            val border = Border.create(entry)

            // Example: an image_corner_radius of 40 gives 40 / 100 * 0.5 = 0.2.
            val imageCornerRadius = (entry.categoryAppearance.image_corner_radius.toFloat() / 100F) * 0.5F

            val videoUrl = entry.video?._src ?: ""
            val videoType = entry.video?._type ?: ""
            val isVideoLoop = entry.video?.loopEnabled ?: false

            // A missing link becomes an empty YLLink, which onClick then ignores unless that link
            // has an href.
            val link = entry.urlYLLink ?: YLLink()

            return YLBioNormalCell(
                widthFraction = widthFraction,
                cellAppearance = cellAppearance,
                border = border,
                backgroundImageUrl = backgroundImageUrl,
                repeatBackgroundImage = repeatBackgroundImage,
                backgroundImageHeightFitContent = backgroundImageHeightFitContent,
                imageUrl = imageUrl,
                imageCornerRadius = imageCornerRadius,
                videoUrl = videoUrl,
                videoType = videoType,
                isVideoLoop = isVideoLoop,
                title = title,
                body = body,
                accessory = accessory,
                link = link,
                bodyContainerVisibility = bodyContainerVisibility
            )
        }
    }

    /**
     * Declared in the class body rather than the constructor, so the data class equals, hashCode,
     * toString and copy leave it out; a copied cell has no callback.
     */
    var callback: YLBioNormalViewModelCallback? = null

    override val itemViewType: Int
        get() = R.layout.cell_bio_normal

    fun getTextMarginEnd(): Int {
        // Only a GONE accessory hands the text the cell's right padding; a visible or INVISIBLE
        // accessory gives 0.
        return if (accessory.visibility == View.GONE) cellAppearance.padding.right else 0
    }

    fun onClick() {
        val href = link._href
        // The tap is dropped when href is null or empty, or when no callback has been set.
        if (!href.isNullOrEmpty()) {
            callback?.redirect(link)
        }
    }

    interface YLBioNormalViewModelCallback: YLBioCallback {
        fun redirect(link: YLLink)
    }
}
