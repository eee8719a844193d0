/*
 * Turns geofence transitions delivered by Location Services into geo notifications. onReceive
 * reads the triggering geofences and a JSON list of notification entries carried in the intent's
 * "entries" extra. For each geofence of an allowed transition, it hands the entry whose id equals
 * the geofence request id to the app's notifier, which it obtains through a Hilt entry point.
 */
package li.yapp.sdk.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import com.google.gson.reflect.TypeToken

import dagger.hilt.android.EntryPointAccessors

import li.yapp.sdk.di.ApplicationEntryPoint
import li.yapp.sdk.model.YLNotifier
import li.yapp.sdk.model.gson.fragmented.YLNotifyNotificationJSON
import li.yapp.sdk.util.YLGsonUtil

class YLGeoFenceBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        context.toString()
        intent.toString()
        val geofencingEvent = GeofencingEvent.fromIntent(intent)
        if (geofencingEvent.hasError()) {
            // Location Services reported an error; there is no geofence to handle
        } else {
            val geofenceTransition = geofencingEvent.geofenceTransition
            // If the triggering list, the extras bundle or the entries string is missing, the call
            // ends silently and no notification is sent.
            val geofenceList: List<Geofence> = geofencingEvent.triggeringGeofences ?: return
            val bundle = intent?.extras ?: return
            val json = bundle.getString("entries") ?: return
            val entries = YLGsonUtil.gson().fromJson<List<YLNotifyNotificationJSON.Entry>>(
                json,
                object : TypeToken<List<YLNotifyNotificationJSON.Entry>>() {}.type
            )
            // 1 = enter, 2 = exit
            if (geofenceTransition == 1 || geofenceTransition == 2) {
                for (geofence in geofenceList) {
                    val requestId = geofence.requestId
                    val entryPoint = EntryPointAccessors.fromApplication(
                        context.applicationContext,
                        ApplicationEntryPoint::class.java
                    )
                    val notifier: YLNotifier = entryPoint.notifier()
                    // find returns the first match, so when ids repeat only the first entry is
                    // notified; an entry with an empty id never matches, even when the request id
                    // is empty.
                    val entry: YLNotifyNotificationJSON.Entry? = entries.find {
                        (it.id.isNotEmpty()) && (it.id == requestId)
                    }
                    if (entry != null) {
                        notifier.notifyGeoMessage(entry)
                    }
                }
            }
        }
    }

    companion object
}
