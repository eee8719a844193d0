/*
 * Holds the parsed notification inbox as a feed of Entry items built on the shared YLFeed and
 * YLEntry bases.
 */
package li.yapp.sdk.features.notification.data.api

import androidx.annotation.Keep
import li.yapp.sdk.model.gson.YLEntry
import li.yapp.sdk.model.gson.YLFeed

/**
 * The notification inbox (GET /api/notification); each entry's category tells its type
 * (notification?type: push, pull, geofence, ibeacon).
 */
@Keep
class YLNotificationJSON {
    @JvmField
    var feed = Feed()

    @Keep
    class Feed : YLFeed<Entry>()

    @Keep
    class Entry : YLEntry()
}
