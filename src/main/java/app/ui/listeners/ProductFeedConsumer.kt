/*
 * Serves both sides of an Rx subscription with one Consumer class. The kind given at construction
 * decides whether accept treats its value as the feed or as the error.
 */
package app.ui.listeners

import io.reactivex.functions.Consumer
import li.yapp.sdk.analytics.YLAnalytics
import li.yapp.sdk.features.catalog.data.api.YLProductJSON
import li.yapp.sdk.features.catalog.presentation.view.YLProductFragment

/**
 * Result of the catalogue feed request: kind 0 takes the feed into the list, kind 1 takes the
 * request error.
 */
class ProductFeedConsumer<T>(val fragment: YLProductFragment, val kind: Int) : Consumer<T> {
    override fun accept(t: T) {
        when (kind) {
            0 -> {
                // Kind 0 casts the value to YLProductJSON. Its feed entries replace the adapter's
                // list as a whole, and then the list redraws.
                val json = t as YLProductJSON
                fragment.adapter.listItems = json.feed.entry
                fragment.adapter.notifyDataSetChanged()
                // Inside a scroll menu the menu sends the screen tracking instead.
                if (!fragment.isScrollMenuChild()) {
                    // A fragment that is no longer attached to an activity skips the tracking
                    // call.
                    fragment.activity?.let { activity ->
                        YLAnalytics.sendScreenTrackingForProductMaster(activity, json.feed.title, json.feed.id)
                    }
                }
            }
            else -> {
                fragment.showReloadDataErrorSnackbar()
            }
        }
    }
}
