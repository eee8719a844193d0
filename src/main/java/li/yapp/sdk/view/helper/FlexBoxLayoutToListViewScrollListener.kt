/*
 * Turns each scroll of a FlexboxLayoutManager list into the first-visible, visible-count and total
 * numbers that a ListPreloader takes. The preloader can then load ahead in a list that is not an
 * AbsListView.
 */
package li.yapp.sdk.view.helper

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.ListPreloader
import com.google.android.flexbox.FlexboxLayoutManager
import kotlin.math.abs

/**
 * Hands the scrolling of a flexbox list to Glide's [ListPreloader], which listens to list views, so
 * the images of the items ahead are loaded before they show.
 */
class FlexBoxLayoutToListViewScrollListener(private val preloader: ListPreloader<*>) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Lists laid out by any other manager are ignored.
        val layoutManager = recyclerView.layoutManager as? FlexboxLayoutManager ?: return
        val first = layoutManager.findFirstVisibleItemPosition()
        // Example: first visible 4 and last visible 9 give 5.
        val visible = abs(first - layoutManager.findLastVisibleItemPosition())
        // No AbsListView exists here, so null is passed. A missing adapter counts as zero items.
        preloader.onScroll(null, first, visible, recyclerView.adapter?.itemCount ?: 0)
    }
}
