/*
 * Wraps the remote service for notifications: fetches the layout feed, requested with an empty
 * parameter map, and a notification tab's title.
 */
package li.yapp.sdk.features.notification.data

import li.yapp.sdk.features.notification.data.api.YLNotificationJSON
import li.yapp.sdk.model.api.YLService
import li.yapp.sdk.model.gson.fragmented.YLAppJSON
import li.yapp.sdk.util.logd

class YLNotificationRemoteDataSource(
    private val service: YLService
) {
    suspend fun requestLayout():YLNotificationJSON.Feed {
        return service.requestNotificationLayout(mapOf()).feed
    }

    /**
     * Logs tabUrl, then returns only the title of the response feed.
     */
    suspend fun requestTabName(tabUrl:String): String {
        "[requestTabName] tabUrl=${tabUrl}".logd()
        return service.requestNotificationName(tabUrl).feed.title
    }

    companion object
}
