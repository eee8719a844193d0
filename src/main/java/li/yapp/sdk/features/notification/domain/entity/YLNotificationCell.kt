/*
 * Model for one notification row, holding display values and visibility flags. A tap opens the
 * link as an external view or as an in-app redirect, then reports analytics, all through the
 * callback. The callback is attached after construction, and while it is null, taps and events do
 * nothing.
 */
package li.yapp.sdk.features.notification.domain.entity

import android.net.Uri
import java.util.Date
import li.yapp.sdk.model.gson.YLLink
import li.yapp.sdk.util.YLISO8601Date

data class YLNotificationCell(
    val id: String,
    val iconUrl: String,
    val date: Date?,
    val title: String,
    val titleVisibility: Int,
    val body: String?,
    val bodyVisibility: Int,
    val imageUrl: String,
    val imageVisibility: Int,
    val link: YLLink,
    var callback: YLNotificationViewModelCallback? = null
) {
    interface YLNotificationViewModelCallback {
        fun sendEventForNotificationDetail(summary: String?, date: Date)
        fun sendEventForNotificationOpen(id: String, summary: String?, date: Date)
        fun startActivityWithActionView(uri: Uri)
        fun redirect(link: YLLink)
    }

    /**
     * Formatted once, at construction. It is null when date is null.
     */
    val dateString = date?.let { YLISO8601Date.getDateStringSeparateSlash(it, null) }

    fun onClick() {
        link._href.apply {
            // This return leaves onClick itself, so an empty href also skips the detail event
            // below.
            if (isEmpty()) {
                return
            }

            // For example, type "text/html" with href "native:x" still goes to redirect, not to an
            // external view.
            if (link._type == "text/html" && !link._href.startsWith("native:")) {
                val uri = Uri.parse(link._href)
                callback?.startActivityWithActionView(uri)
            } else {
                callback?.redirect(link)
            }
        }

        // The event is sent only when the cell has a date.
        date?.let { callback?.sendEventForNotificationDetail(body, it) }
    }

    fun sendEventForNotificationOpen() {
        date?.let { callback?.sendEventForNotificationOpen(id, body, it) }
    }
}
