/*
 * Runs one of three click actions from a single listener type. Each public constructor fixes the
 * kind and stores its three arguments in a set order, and onClick casts them back according to
 * that kind. A product tap redirects to the entry's detail with the adapter's whole list
 * serialised to JSON under "list_items". An overlay tap reverses the margin animation on the main
 * view and hides the overlay. A book tap opens the book detail. The casts hold because the private
 * constructor can only be reached through the typed constructors.
 */
package app.ui.listeners

import android.view.View
import li.yapp.sdk.core.presentation.animation.MarginAnimation
import li.yapp.sdk.features.catalog.data.api.YLProductJSON
import li.yapp.sdk.features.catalog.presentation.view.YLProductFragment
import li.yapp.sdk.features.ebook.domain.entity.YLBookSeriesCell
import li.yapp.sdk.features.ebook.domain.entity.YLBookSeriesData
import li.yapp.sdk.features.ebook.presentation.view.YLBookFragment
import li.yapp.sdk.model.YLRedirectConfig
import li.yapp.sdk.util.YLGsonUtil

// Shared click listener; `kind` selects which action runs on the three values it holds.
class ClickHandler private constructor(
    val kind: Int,
    val first: Any,
    val second: Any,
    val third: Any,
) : View.OnClickListener {

    /** A product image of the grid: opens the product's detail, paged over the whole list. */
    constructor(adapter: YLProductFragment.MyAdapter, entry: YLProductJSON.Entry, fragment: YLProductFragment) :
        this(KIND_PRODUCT, adapter, entry, fragment)

    /** The overlay beside the pulled-in notification view: slides the main view back and hides itself. */
    constructor(mainView: View, animation: MarginAnimation, overlay: View) :
        this(KIND_PULL_OVERLAY, mainView, animation, overlay)

    /** A book of the series shelf: opens the book's detail. */
    constructor(fragment: YLBookFragment, data: YLBookSeriesData, cell: YLBookSeriesCell) :
        this(KIND_BOOK, fragment, data, cell)

    override fun onClick(view: View?) {
        // Any kind other than product or overlay falls to the book branch, so KIND_BOOK is never
        // compared directly.
        when (kind) {
            KIND_PRODUCT -> {
                val adapter = first as YLProductFragment.MyAdapter
                // The list goes along as JSON text under "list_items", so the detail screen can
                // page over every product and not only the tapped one.
                YLRedirectConfig.from(third as YLProductFragment)
                    .entry(second as YLProductJSON.Entry)
                    .putBundle("list_items", YLGsonUtil.gson().toJson(adapter.listItems))
                    .redirect()
            }
            KIND_PULL_OVERLAY -> {
                (first as View).startAnimation((second as MarginAnimation).reverse())
                (third as View).visibility = View.GONE
            }
            else -> {
                // A series with no title passes an empty string, not null, as the title argument.
                val cell = third as YLBookSeriesCell
                (first as YLBookFragment).moveBookDetail(cell.link, (second as YLBookSeriesData).title ?: "", false)
            }
        }
    }

    /**
     * The kind numbers are private, and only the typed constructors set them, so a caller cannot
     * pair a kind with the wrong three values.
     */
    companion object {
        private const val KIND_PRODUCT = 0
        private const val KIND_PULL_OVERLAY = 1
        private const val KIND_BOOK = 2
    }
}
