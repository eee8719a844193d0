/*
 * Holds what a search bar cell in the bio list shows, and builds it from a JSON entry. create
 * reads the size, colours, placeholder and link from the entry, converts the font size from sp to
 * pixels, and loads stored history keywords for the link's url query parameter. Typed text lives
 * in searchText. Picking a history entry writes that entry into searchText and then notifies
 * callback, which the binding side must set or the click goes unreported.
 */
package li.yapp.sdk.features.telretor.data

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.annotation.ColorInt
import app.search.SearchEditorActionListener
import li.yapp.sdk.R
import li.yapp.sdk.model.gson.YLLink
import li.yapp.sdk.model.gson.fragmented.YLBioJSON
import li.yapp.sdk.repository.fragment.YLSearchBarHistoryRepository

data class YLBioSearchBarCell(
    override var widthFraction: Float,
    override val cellAppearance: CellAppearance,
    override val border: Border,
    override val imageUrl: String,
    val inputTextSize: Float,
    @ColorInt val inputTextColor: Int,
    val hint: String,
    @ColorInt val hintTextColor: Int,
    override val link: YLLink,
    val histories: List<String>
) : YLBioCell {
    /**
     * With a null title, every search bar cell counts as the same item in the adapter's diff,
     * because the diff compares titles.
     */
    override val title: Text? = null
    override val body: Text? = null
    override val itemViewType: Int
        get() = R.layout.cell_bio_search_bar
    override val imageCornerRadius: Float = 0f
    override val videoUrl: String = ""
    override val videoType: String = ""
    override val accessory: Accessory? = null
    override val isVideoLoop: Boolean = false

    var callback: YLBioSearchBarViewModelCallback? = null
    /**
     * searchText and callback are declared in the body, so they are left out of the data class's
     * equals, hashCode and copy.
     */
    var searchText: String = ""
        set(value) { field = value }

    // Starts the search (the link with the typed text appended) when the keyboard's action is pressed
    val onEditorActionListener: TextView.OnEditorActionListener = SearchEditorActionListener(this)

    // Takes the selected history entry as the search text
    val onItemClickListener: AdapterView.OnItemClickListener = AdapterView.OnItemClickListener { parent, _, position, _ ->
        searchText = parent.getItemAtPosition(position)?.toString() ?: ""
        callback?.historyItemClick()
    }

    companion object {
        const val TAG = "YLBioSearchBarCell"
        private const val DEBUG = false

        fun create(
            context: Context,
            entry: YLBioJSON.Entry,
            searchBarHistoryRepository: YLSearchBarHistoryRepository
        ): YLBioSearchBarCell {
            if (DEBUG) Log.d(TAG, "[convertEntryToSearchBarData] context=${context}, entry=${entry}")

            // Without resources, this returns a full-width cell with defaults: an unscaled size of
            // 15, colour 0, an empty link and no history.
            val displayMetrics = context.resources?.displayMetrics ?: return YLBioSearchBarCell(
                widthFraction = 1f,
                cellAppearance = CellAppearance(),
                border = Border(),
                imageUrl = "",
                inputTextSize = 15f,
                inputTextColor = 0,
                hint = "",
                hintTextColor = 0,
                link = YLLink(),
                histories = emptyList()
            )

            val appearance = CellAppearance.create(entry)
            // The entry's top and bottom margins are forced to 0.
            appearance.margin.apply {
                top = 0
                bottom = 0
            }
            // Scales by screen density and the user's font scale; for example, 15sp at density 2
            // and font scale 1 gives 30px.
            val inputTextSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                entry.categoryAppearance?.text_font_size ?: 15f,
                displayMetrics
            )
            val link = entry.urlYLLink ?: YLLink()
            // History is keyed by the url query parameter of the href. When the href has no such
            // parameter, the history list stays empty.
            val url = Uri.parse(link._href)?.getQueryParameter("url")
            // blockingGet waits for the repository on the calling thread, so create does not
            // return until the lookup ends.
            val histories = url?.run { searchBarHistoryRepository.find(this).blockingGet().map { it.keyword }.toList() } ?: emptyList()
            return YLBioSearchBarCell(
                widthFraction = entry.categoryAppearance?.width_fraction ?: 1f,
                cellAppearance = appearance,
                border = Border.create(entry),
                imageUrl = entry.contentImageUrl ?: "",
                inputTextSize = inputTextSize,
                inputTextColor = entry.categoryAppearance?.text_color ?: Color.BLACK,
                hint = entry.placeholder ?: "",
                hintTextColor = entry.categoryAppearance?.detailtext_color ?: Color.BLACK,
                link = link,
                histories = histories
            )
        }
    }

    interface YLBioSearchBarViewModelCallback : YLBioCallback {
        fun hideSoftwareKeyboard(searchView: View)
        fun redirectFromSearchEntry(link: YLLink, defaultHref: String, searchText: String)
        fun historyItemClick()
    }
}
