/*
 * Builds an immutable split PR cell from a bio JSON entry. It converts the entry's appearance,
 * media, link and publish-date values into ready-to-bind fields, and falls back to defaultCell
 * when display metrics are unavailable. The layout resource serves as the cell's view type. A
 * click is passed to an attached callback only when the link has an href, so the holder must set
 * callback before onClick can redirect anywhere.
 */
package li.yapp.sdk.features.telretor.data

import android.content.Context
import android.text.format.DateFormat
import android.util.Log
import android.view.Gravity
import android.view.View
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import li.yapp.sdk.R
import li.yapp.sdk.model.gson.YLLink
import li.yapp.sdk.model.gson.fragmented.YLBioJSON

/** PR Divided Cell */
data class YLBioPrDividedCell(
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
    override val link: YLLink,
    val publish: String = "",
    val publishGravity: Int = Gravity.START or Gravity.CENTER_VERTICAL,
    val publishVisibility: Int = View.GONE
): YLBioCell {

    /**
     * Cells of this class share one view type, which is the id of the layout they inflate.
     */
    override val itemViewType: Int
        get() = R.layout.cell_bio_pr_divided

    /**
     * Adds redirect to the shared bio callback so the divided cell can hand its link to whoever
     * navigates.
     */
    interface YLBioDividedViewModelCallback: YLBioCallback {

        fun redirect(link: YLLink)
    }

    /**
     * Stays null until the owner assigns it, and while it is null onClick does nothing.
     */
    var callback: YLBioDividedViewModelCallback? = null

    //TODO 不要クラスをリリースコードに含めないようにする
    fun test(context: Context, entry: YLBioJSON.Entry) = defaultCell()

    companion object {

        private const val TAG = "YLBioPrDividedCell"

        // Returns full width, no image or video, title size 15 and body size 13, an empty link
        // and, through the constructor defaults, a hidden publish label.
        fun defaultCell() = YLBioPrDividedCell(
            widthFraction = 1f,
            cellAppearance = CellAppearance(),
            border = Border(),
            primaryColumnWidthFraction = 1f,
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

        fun create(context: Context, entry: YLBioJSON.Entry): YLBioPrDividedCell {
            Log.d(TAG, "[convertEntryToDividedData] context=$context, entry=$entry")

            // DisplayMetricsを取得します。
            // 各サイズ毎px値を算出するときに必要です。
            val displayMetrics = context.resources?.displayMetrics

            if (displayMetrics == null) {
                // DisplayMetricsが取得できなければ
                // 各サイズ単位px値が算出できないため初期データを返します。
                return defaultCell()
            }

            // With no published value, the label gets an empty text, start and center-vertical
            // gravity, and stays GONE.
            val (publish, publishGravity, publishVisibility) = if (entry.published.isNullOrEmpty()) {
                Triple("", Gravity.START or Gravity.CENTER_VERTICAL, View.GONE)

            } else {
                val date = try {
                    // A string that does not match the pattern throws ParseException, which is
                    // turned into a null date rather than failing the whole cell.
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.JAPAN).parse(entry.published!!)
                } catch (e: ParseException) {
                    null
                }

                val publish = date?.let {
                    DateFormat.format("yyyy/MM/dd kk:mm", date)
                }?.toString() ?: ""

                // Only a dated entry reads the gravity from its appearance; a missing value falls
                // back to start and center-vertical.
                val publishGravity = entry.categoryAppearance?.accessoryext_gravity
                    ?: (Gravity.START or Gravity.CENTER_VERTICAL)

                // A published string that cannot be parsed leaves publish empty, so the label
                // stays GONE even though the field was present.
                val publishVisibility = if (publish.isNotEmpty()) View.VISIBLE else View.GONE

                Triple(publish, publishGravity, publishVisibility)
            }

            return YLBioPrDividedCell(
                widthFraction = entry.categoryAppearance?.width_fraction ?: 1.0f,
                cellAppearance = CellAppearance.create(entry),
                border = Border.create(entry),
                primaryColumnWidthFraction = entry.categoryAppearance?.primary_column_width_fraction ?: 1f,
                imageUrl = entry.contentImageUrl ?: "",
                imageCornerRadius = 0.5f * (entry.categoryAppearance.image_corner_radius / 100f),
                videoUrl = entry.video?._src ?: "",
                videoType = entry.video?._type ?: "",
                isVideoLoop = entry.video?.loopEnabled ?: false,
                title = Text.createAsTitle(displayMetrics, entry),
                body = Text.createAsBody(displayMetrics, entry),
                accessory = Accessory.create(displayMetrics, entry),
                link = entry.urlYLLink ?: YLLink(),
                publish = publish,
                publishGravity = publishGravity,
                publishVisibility = publishVisibility
            )
        }
    }

    fun onClick() {

        // A null or empty href means there is no destination, so the click is ignored and redirect
        // is never called.
        if (link._href.isNullOrEmpty()) {
            return
        }

        callback?.redirect(link = link)
    }
}
