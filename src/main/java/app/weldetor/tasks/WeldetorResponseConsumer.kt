/*
 * Applies a weldetor feed response to its fragment in a fixed order: stored feed values and screen
 * tracking, then header, footer and grid styling, and, only when the response has an update,
 * new-stamp detection, the adapter refresh and a queued stamp request. The fragment owns all the
 * shared state touched here, such as headerContainer, gridView, adapter, entries and
 * pendingEntries. Many of these are dereferenced with !!, so the fragment's views and handler must
 * exist before a response arrives. The fragment's entries are replaced at the very end so that the
 * next response is compared against this one.
 */
package app.weldetor.tasks

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.common.collect.Collections2
import io.reactivex.functions.Consumer
import li.yapp.sdk.R
import li.yapp.sdk.analytics.YLAnalytics
import li.yapp.sdk.core.presentation.extension.ClickDispatcher
import li.yapp.sdk.core.presentation.extension.SnackbarWarningTarget
import li.yapp.sdk.fragment.YLWeldetorFragment
import li.yapp.sdk.model.gson.YLAnalyticsEvent
import li.yapp.sdk.model.gson.YLAppearance
import li.yapp.sdk.model.gson.YLMargin
import li.yapp.sdk.model.gson.fragmented.YLWeldetorJSON
import li.yapp.sdk.model.gson.fragmented.YLWeldetorJSON.Entry
import li.yapp.sdk.rx.request.StateCacheResponse
import li.yapp.sdk.support.YLGlideSupport
import app.dispatch.ScrollListRunnable
import org.joda.time.DateTime

/**
 * Applies a weldetor response to the fragment: header, footer and grid appearance, then entries
 * and new-stamp handling when the data changed.
 */
class WeldetorResponseConsumer(
    val fragment: YLWeldetorFragment,
    val showNetworkWarning: Boolean,
    val animateNewStamps: Boolean
) : Consumer<StateCacheResponse<YLWeldetorJSON>> {
    override fun accept(highFrequencyResponse: StateCacheResponse<YLWeldetorJSON>) {
        // Returns without touching any view once the fragment has no activity, since later steps
        // need it as a context.
        val activity = fragment.activity ?: return

        if (!showNetworkWarning) {
            fragment.showNetworkWarningSnackbar(SnackbarWarningTarget.CHILD_FRAGMENT)
        }

        val json = highFrequencyResponse.json as YLWeldetorJSON
        val feed = json.feed
        fragment.run {
            // feed.title and feed.id are kept as lastRequestUrl and lastStampUrl, which the
            // tracking call below and the fallback analytics event both read.
            lastRequestUrl = feed.title
            lastStampUrl = feed.id
        }

        // Screen tracking is only sent for fresh responses outside a scroll menu
        if (!highFrequencyResponse.isCache && !fragment.arguments!!
                .getBoolean("BUNDLE_IS_IN_SCROLL_MENU", false)
        ) {
            fragment.activity?.let {
                YLAnalytics.sendScreenTrackingForWeldeTor(it, fragment.lastRequestUrl, fragment.lastStampUrl)
            }
        }

        val header = json.feed.header
        header?.let {
            val title = it.summary

            // Keeps only header links whose type is application/json, and a non-empty result is
            // what makes the header clickable and shows the title row.
            val link = Collections2.filter(it.link, PushCategoryPredicate.jsonLinkFilter)

            // Hide the header when there is neither a summary nor a link
            if (title.isNullOrEmpty() && link.isEmpty()) {
                fragment.headerContainer!!.visibility = View.GONE
                // return@let leaves only the let block, so the footer and grid styling below still
                // run.
                return@let
            }

            val appearance: YLAppearance = it.appearance

            val header: RelativeLayout = fragment.headerContainer!!
            val summary: TextView = header.findViewById(R.id.summaryText)
            val params = summary.layoutParams as RelativeLayout.LayoutParams
            val container: LinearLayout = header.findViewById(R.id.titleContainer)

            header.setBackgroundColor(appearance.backgroundColorAsAndroidColor)

            if (link.isNotEmpty()) {
                val ytitle: TextView = container.findViewById(R.id.titleText)
                ytitle.setTextColor(appearance.textColorAsAndroidColor)
                ytitle.textSize = appearance.textFontSize
                ytitle.text = it.title
                val image: ImageView = container.findViewById(R.id.titleImage)
                it.content.apply {
                    if (isImage) {
                        // The icon is tinted with the header text color before Glide loads the
                        // image into it.
                        image.setColorFilter(
                            appearance.textColorAsAndroidColor,
                            PorterDuff.Mode.SRC_ATOP
                        )
                        YLGlideSupport.with(activity)
                            .fitCenter(_src, image, null, true)
                    }
                }
                // Set click listener
                header.setOnClickListener(ClickDispatcher(link, fragment))
                container.visibility = View.VISIBLE
                // The same views are reused across responses, so the centering added by an earlier
                // response without links has to be removed here.
                params.removeRule(RelativeLayout.CENTER_HORIZONTAL)
                summary.layoutParams = params
            } else {
                container.visibility = View.GONE
                // Without a title the summary is centered
                params.addRule(RelativeLayout.CENTER_HORIZONTAL)
                summary.layoutParams = params
            }

            if (!title.isNullOrEmpty()) {
                summary.text = title
                summary.setTextColor(appearance.textColorAsAndroidColor)
                summary.textSize = appearance.textFontSize
                summary.visibility = View.VISIBLE
            } else {
                summary.visibility = View.GONE
            }
            header.visibility = View.VISIBLE
        }?:fragment.headerContainer!!.apply {
            visibility = View.GONE
        }

        val footer = json.feed.footer
        if (footer != null) {
            val appearance = footer.appearance

            val footerView = fragment.footerContainer!!
            footerView.setBackgroundColor(appearance.backgroundColorAsAndroidColor)

            // Padding is scaled for the activity's display density by withDensity before it is
            // applied to the view.
            val padding: YLMargin = appearance.padding.withDensity(activity)
            footerView.setPadding(
                padding.left,
                padding.top,
                padding.right,
                padding.bottom
            )
            val textView: TextView = footerView.findViewById(R.id.footerText)
            textView.setTextColor(appearance.textColorAsAndroidColor)
            textView.text = footer.title
            val image: ImageView = footerView.findViewById(R.id.footerImage)

            footer.content.apply {
                if (isImage) {
                    image.setColorFilter(
                        appearance.textColorAsAndroidColor,
                        PorterDuff.Mode.SRC_ATOP
                    )

                    YLGlideSupport.with(activity)
                        .fitCenter(_src, image, null, true)
                }
            }

            footerView.setOnClickListener(ClickDispatcher(activity, fragment))
            footerView.visibility = View.VISIBLE
        } else {
            fragment.footerContainer!!.visibility = View.GONE
        }

        val appearance = json.feed.appearance
        val margin: YLMargin = appearance.margin.withDensity(activity)
        fragment.gridView!!.setPadding(
            margin.left,
            margin.top,
            margin.right,
            margin.bottom
        )
        // With clipToPadding off, grid items can draw into the margin area while scrolling instead
        // of being cut at the padding edge.
        fragment.gridView!!.clipToPadding = false
        fragment.gridView!!.numColumns = appearance.columnNumber
        fragment.gridView!!.setBackgroundColor(appearance.backgroundColorAsAndroidColor)

        // Everything below runs only when the response reports an update, and otherwise the
        // adapter keeps its current list.
        if (highFrequencyResponse.hasUpdate) {

            // Compare with the previous entries to find newly stamped ones
            if (animateNewStamps && !highFrequencyResponse.isCache) {

                // The scroll-and-message runnable is queued with a one-second delay, so it runs
                // after the adapter refresh later in this same call.
                fragment.handler!!.postDelayed(
                    ScrollListRunnable(fragment, R.string.message_weldetor_added_stamp),
                    1000
                )

                val entries = json.feed.entry
                val newEntries: List<Entry> = entries
                val oldEntries = fragment.entries
                // A fresh list replaces pendingEntries on every animated update, so stamps queued
                // by an earlier response are discarded.
                fragment.pendingEntries = ArrayList()
                if (newEntries.isNotEmpty()) {
                    var i = 0
                    val new_size = newEntries.size
                    val old_size = oldEntries.size
                    while (i < new_size) {

                        val entry: Entry = newEntries[i]
                        var old_entry: Entry? = null
                        if (i < old_size) {
                            old_entry = oldEntries[i]
                        }

                        // Entries are matched by index. An entry is new when it has no old entry
                        // at the same index and is stamped, or when both its stamp type and its
                        // source differ from the old entry's. For example, with 3 old entries and
                        // 4 new ones, index 3 is checked by the first rule and indexes 0 to 2 by
                        // the second.
                        if ((old_entry == null && entry.image.stamp._type.startsWith("image/")
                                    && entry.image.stamp._src.isNotEmpty())
                            || (old_entry != null && !entry.image.stamp._type
                                .equals(old_entry.image.stamp._type)
                                    && !entry.image.stamp._src
                                .equals(old_entry.image.stamp._src))
                        ) {

                            val linkLatest = entry.urlLink
                            // Only new entries with a non-empty urlLink are queued, and
                            // hasPendingBonusCheck is set when that entry is the last one in the
                            // feed.
                            if (linkLatest != null) {
                                when {
                                    linkLatest.isNotEmpty() -> {
                                        fragment.pendingEntries.add(entry)
                                        if (i == new_size - 1) {
                                            fragment.hasPendingBonusCheck = true
                                        }
                                    }
                                }
                            }
                            // The completion event is sent only when the last entry is new, using
                            // its own analytics or a fallback event whose screen name is
                            // lastRequestUrl.
                            if (i == new_size - 1) {
                                val event = entry.analytics
                                    ?: YLAnalyticsEvent().apply{
                                        screenName = fragment.lastRequestUrl
                                    }
                                    fragment.activity?.let {
                                        YLAnalytics.sendEventWeldeTorComplete(it, event)
                                    }
                            }
                        }
                        i++
                    }
                }

                // Wait for the stamp dialog to disappear
                if (fragment.existsWaitDialog()) {
                    // WeldetorRunnable type 0 runs after 1500 ms, and only if a wait dialog
                    // exists.
                    fragment.handler!!.postDelayed(
                        WeldetorRunnable(fragment, 0),
                        1500
                    )
                }
            }

            val json = highFrequencyResponse.json as YLWeldetorJSON

            var entries = json.feed.entry
            val adapter = fragment.adapter!!
            // With animation, the count comes from the adapter's old list, since listItems is set
            // later. For example, 3 stamped before and 4 now gives a threshold of 3.
            adapter.stampedThreshold = if (animateNewStamps) {
                Collections2.filter(adapter.listItems, PushCategoryPredicate.imageEntryFilter).size
            } else {
                Collections2.filter(entries, PushCategoryPredicate.imageEntryFilter).size
            }
            // The flag and timestamp are set before listItems and notifyDataSetChanged, so the
            // redraw already sees them.
            adapter.isAnimationFinished = false
            adapter.lastStampTime = DateTime()
            adapter.listItems = entries
            fragment.adapter!!.notifyDataSetChanged()

            // A stored stamp event query is sent once: it is appended to the tab bar link with &
            // and then cleared, so a later update does not send it again.
            fragment.stampEventQuery?.let {
                val url: String = fragment.tabbarLink._href + "&" + it
                fragment.requestPutStamp(fragment.activity, url)
                fragment.stampEventQuery = null
            }

            entries = json.feed.entry
            // Saved last, so the next animated update compares its entries against this response's
            // list.
            fragment.entries = entries
        }
    }

}
