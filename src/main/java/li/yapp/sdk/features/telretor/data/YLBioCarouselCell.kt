/*
 * Models a horizontal carousel row in a bio layout, built by create from a JSON entry whose nested
 * entries become child cells and whose integer appearance fields become layout flags. Setting
 * callback pushes that same object down to each child cell of the handled kinds, recursing into
 * nested carousels. Once scrollListener is attached to a RecyclerView, it records scrollPosition
 * and scrollOffset and stops auto-scroll when the user drags. dispose releases the auto-scroll
 * subscription.
 */
package li.yapp.sdk.features.telretor.data

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.Disposable
import li.yapp.sdk.R
import li.yapp.sdk.features.telretor.view.YLBioAdapter
import li.yapp.sdk.model.gson.YLLink
import li.yapp.sdk.model.gson.fragmented.YLBioJSON
import li.yapp.sdk.repository.fragment.YLSearchBarHistoryRepository

/**
 * Only widthFraction and cellAppearance of the YLBioCell contract vary per instance; the remaining
 * contract members are fixed below.
 */
data class YLBioCarouselCell(
    override var widthFraction: Float,
    val verticalAlignment: Int,
    override val cellAppearance: CellAppearance,
    val backgroundImageUrl: String,
    val isBackgroundImageRepeat: Boolean,
    val cells: List<YLBioCell>,
    val isLoop: Boolean,
    val isPaging: Boolean,
    var isAutoScroll: Boolean,
    val autoScrollTimeInterval: Int
) : YLBioCell {
    /**
     * A carousel has no media, text, link, accessory or border of its own, so these overrides are
     * empty strings, false, zero or null.
     */
    override val imageUrl: String = ""
    override val videoUrl: String = ""
    override val videoType: String = ""
    override val isVideoLoop = false
    override val title: Text? = null
    override val body: Text? = null
    override val link: YLLink? = null
    override val accessory: Accessory? = null
    override val itemViewType: Int = R.layout.cell_bio_carousel
    override val imageCornerRadius = 0f
    override val border: Border? = null

    companion object {
        const val TAG = "YLBioCarouselCell"

        fun create(
            context: Context,
            entry: YLBioJSON.Entry,
            searchBarHistoryRepository: YLSearchBarHistoryRepository
        ): YLBioCarouselCell {
            // Raw color string, empty when any step of the appearance path is missing.
            val backgroundColor = entry.appearance?.background?.color ?: ""
            // A missing nested entry list yields a carousel with no cells.
            val cellList = entry.entry?.let { YLBioEntityParser.makeCommonList(context, it, searchBarHistoryRepository) } ?: listOf()
            // Code 0, any unknown code and a missing value all map to centered; 1 is top and 2 is
            // bottom.
            val verticalAlignment = when (entry.appearance?.vertical_align) {
                0 -> Gravity.CENTER_VERTICAL
                1 -> Gravity.TOP
                2 -> Gravity.BOTTOM
                else -> Gravity.CENTER_VERTICAL
            }
            // The entry's color is used only when CellAppearance left the color transparent, so
            // transparent plus "#FF0000" gives red, while an already set color wins.
            val cellAppearance = CellAppearance.create(entry).let {
                if (it.backgroundColor == Color.TRANSPARENT && backgroundColor.isNotEmpty()) {
                    it.copy(backgroundColor = Color.parseColor(backgroundColor))
                } else {
                    it
                }
            }

            // Each flag is true only when its integer field equals 1, and a missing field counts
            // as 0; a missing width fraction means full width.
            return YLBioCarouselCell(
                widthFraction = entry.categoryAppearance?.width_fraction ?: 1f,
                verticalAlignment = verticalAlignment,
                cellAppearance = cellAppearance,
                backgroundImageUrl = entry.appearance?.background?.image?._src ?: "",
                isBackgroundImageRepeat = (entry.appearance?.background?.repeat ?: 0) == 1,
                cells = cellList,
                isLoop = (entry.appearance?.loop ?: 0) == 1,
                isPaging = (entry.appearance?.paging ?: 0) == 1,
                isAutoScroll = (entry.appearance?.auto_scroll ?: 0) == 1,
                autoScrollTimeInterval = entry.appearance?.auto_scroll_time_interval ?: 0
                )
        }
    }

    interface YLBioCarouselViewModelCallback : YLBioCallback {
        fun redirect(link: YLLink)
    }
    /**
     * The same object is cast to each child's callback interface, so it must implement the
     * interfaces of the child kinds present; other child kinds are left untouched.
     */
    var callback: YLBioCarouselViewModelCallback? = null
        set(value) {
            field = value
            cells.forEach {
                when (it) {
                    is YLBioNormalCell -> it.callback = value as YLBioNormalCell.YLBioNormalViewModelCallback?
                    is YLBioDividedCell -> it.callback = value as YLBioDividedCell.YLBioDividedViewModelCallback?
                    is YLBioSearchBarCell -> it.callback = value as YLBioSearchBarCell.YLBioSearchBarViewModelCallback?
                    is YLBioCarouselCell -> it.callback = value as YLBioCarouselViewModelCallback?
                }
            }
        }

    var adapter: YLBioAdapter? = null
    /**
     * Adapter index of the first visible item, kept so the scroll position can be restored.
     */
    var scrollPosition = 0
    /**
     * Pixel distance of that item's left edge from the left padding, negative once it has scrolled
     * left.
     */
    var scrollOffset = 0
    /**
     * Cleared by dispose and by a user drag.
     */
    var autoScrollDisposable: Disposable? = null

    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // A drag turns auto-scroll off for good on this cell, not just until the drag ends.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                isAutoScroll = false
                autoScrollDisposable?.dispose()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // With no children laid out there is nothing to measure, so the saved position resets
            // to the start.
            if (recyclerView.childCount <= 0) {
                scrollOffset = 0
                scrollPosition = 0
                return
            }

            val layoutManager = recyclerView.layoutManager
            // Other layout managers leave the saved values unchanged.
            if (layoutManager !is LinearLayoutManager) {
                return
            }

            val itemPosition = layoutManager.findFirstVisibleItemPosition()
            val itemView = recyclerView.getChildAt(0)
            val itemOffset = itemView.left - recyclerView.paddingLeft

            // When item 0 sits exactly at the start, the saved values are left as they were.
            if (itemPosition > 0 ||
                itemPosition == 0 && itemOffset != 0) {

                val lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()
                // With a null adapter the bound is -1, so isLastItem is always true.
                val isLastItem = lastVisibleItem >= (adapter?.itemCount ?: 0) - 1

                if (isPaging &&
                    isLoop &&
                    !isLastItem) {

                    // Snap to the next item once more than half of the first visible item has scrolled out
                    val imageWidth = itemView.width
                    // With width 400 and offset -250, 150 is below 200 and the next item is
                    // chosen; with offset -100, 300 is not below 200 and the current item stays.
                    val isNext = !(itemOffset + imageWidth >= imageWidth / 2)
                    scrollOffset = 0
                    scrollPosition = if (isNext) {
                        itemPosition + 1
                    } else {
                        itemPosition
                    }
                } else {
                    // Otherwise the exact position and pixel offset are kept.
                    scrollOffset = itemOffset
                    scrollPosition = itemPosition
                }
            }
        }
    }

    /**
     * Disposes a live subscription and then clears the reference, so later calls do nothing more.
     */
    fun dispose() {
        if (autoScrollDisposable != null && autoScrollDisposable?.isDisposed == false) {
            autoScrollDisposable?.dispose()
        }
        autoScrollDisposable = null
    }
}
