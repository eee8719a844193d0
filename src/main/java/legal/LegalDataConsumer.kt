package legal

import android.view.View
import io.reactivex.functions.Consumer
import li.yapp.sdk.analytics.YLAnalytics
import li.yapp.sdk.features.legal.data.api.YLLegalJSON
import li.yapp.sdk.features.legal.presentation.YLLegalFragment
import li.yapp.sdk.model.gson.YLCommonEntry
import li.yapp.sdk.support.YLGlideSupport

/**
 * Handles the loaded [YLLegalJSON] (type 0) or the load error (any other type) of a [YLLegalFragment].
 */
class LegalDataConsumer<T> constructor(val fragment: YLLegalFragment,
                                    val type: Int) : Consumer<T> {

    override fun accept(o: T) {

        when (type) {
            TYPE_ON_RESPONSE -> {
                // The cast is unchecked against the type, so a non-JSON value passed with type 0
                // throws ClassCastException.
                val json = o as YLLegalJSON
                val adapter: YLLegalFragment.MyAdapter? = fragment.adapter
                // Each fragment view or field is null-checked, so any missing part is skipped
                // without stopping the others.
                if (null != adapter) {
                    adapter.listItems = json.feed.entry
                    adapter.notifyDataSetChanged()
                }
                fragment.copyrightText?.text = json.feed.rights

                val logo : String? = json.feed.logo
                // The badge is loaded and made visible only for a non-empty logo URL; otherwise it
                // keeps its current visibility.
                if (logo != null && logo.isNotEmpty()) {
                    val badge = fragment.badgeButton
                    if (null != badge) {
                        YLGlideSupport.with(fragment).fitCenter(logo, badge)
                        badge.visibility = View.VISIBLE
                    }
                }
                // Analytics
                val ylTabbarEntry : YLCommonEntry? = fragment.tabbarEntry
                // Tracking is sent only when both the tab bar entry and the activity exist. It
                // uses the entry's title and the feed id.
                if (null != ylTabbarEntry) {
                    val screenName = ylTabbarEntry.title
                    val entryId = json.feed.id
                    val activity = fragment.activity
                    if (null != activity) {
                        YLAnalytics.sendScreenTrackingForLegalMaster(
                            /*context = */activity, /*title = */screenName, /*entryId = */entryId
                        )
                    }
                }
            }
            else -> {
                val e = o as Throwable
                // The throwable itself is not used; only the snackbar is shown.
                fragment.showReloadDataErrorSnackbar()
            }
        }
    }

    /**
     * A private constant, so callers pass the literal 0.
     */
    private companion object {

        /**
         * Type that handles a loaded [YLLegalJSON].
         */
        const val TYPE_ON_RESPONSE = 0
    }
}
