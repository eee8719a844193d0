/*
 * Reacts to the keyboard's Done action on a bio search bar. It hides the keyboard and builds a
 * copy of the cell's link with the search text appended. It then passes that link, the untouched
 * base href and the raw text to the cell's callback. Any other action is left unhandled and
 * returns false.
 */
package app.search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import li.yapp.sdk.features.telretor.data.YLBioSearchBarCell
import li.yapp.sdk.model.gson.YLLink
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

internal class SearchEditorActionListener(
        private val searchBarCell: YLBioSearchBarCell
) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        var handled = false
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            searchBarCell.callback?.hideSoftwareKeyboard(view!!)
            val requestUrl = searchBarCell.link._href
            // With an empty base href no redirect happens, but the Done action still counts as
            // handled.
            if (requestUrl.isNotEmpty()) {
                val cellLink = searchBarCell.link
                // Copying into a new link keeps the cell's own href from growing with each search.
                val link = YLLink()
                link._href = cellLink._href
                link._type = cellLink._type
                link._title = cellLink._title
                link._rel = cellLink._rel
                // A link with no type defaults to JSON.
                if (link._type.isEmpty()) {
                    link._type = "application/json"
                }
                try {
                    // The keyword is URL-encoded twice.
                    val encodedSearchText = URLEncoder.encode(URLEncoder.encode(searchBarCell.searchText, "utf-8"), "utf-8")
                    link._href = link._href + encodedSearchText
                } catch (e: UnsupportedEncodingException) {
                    e.message
                }
                searchBarCell.callback?.redirectFromSearchEntry(
                        link,
                        requestUrl,
                        searchBarCell.searchText
                )
            }
            handled = true
        }
        return handled
    }
}
