/*
 * Registers circular geofences, built from notification feed entries, with the Play services
 * geofencing client. connectGeoFence first removes the IDs registered by the last call, both from
 * memory and from YLDefaultManager, then clears the in-memory list. If entries are present and
 * fine location is granted, it parses each entry's categories into a region, stores the IDs, and
 * registers all fences in one request whose broadcast carries the entries as JSON. The two fields
 * are shared state between calls, so a call is expected to replace what the previous one
 * registered. hasGeoFence only scans a feed and touches none of this state.
 */
package li.yapp.sdk.config

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices

import li.yapp.sdk.R
import li.yapp.sdk.model.gson.fragmented.YLNotifyNotificationJSON
import li.yapp.sdk.receiver.YLGeoFenceBroadcastReceiver
import li.yapp.sdk.util.YLGsonUtil

object YLGeoFenceManager {
    /**
     * IDs of every entry handled by the last call, including entries that are not geofences,
     * because the ID is added before the type check; used to remove those registrations on the
     * next call.
     */
    private val geofenceIdList = arrayListOf<String>()
    /**
     * Last entries passed in; they are serialized into the broadcast intent so the receiver gets
     * the same list.
     */
    private var geofenceEntries: List<YLNotifyNotificationJSON.Entry>? = null

    fun connectGeoFence(context: Context, entries: List<YLNotifyNotificationJSON.Entry>) {
        /**
         * Geofenceを接続
         * geofenceEntryをフィルタリング→Geofenceに変換→GeofencingClientでリクエスト
         */
        geofenceEntries = entries

        // 起動中のGeoFenceを停止
        if (geofenceIdList.isNotEmpty()) {
            // Old fences are removed before new ones are added, so regions dropped from the feed
            // stop firing.
            LocationServices.getGeofencingClient(context).removeGeofences(geofenceIdList)
        }

        // コンフィグで設定されたものを停止
        val geofenceIds = YLDefaultManager.getInstance(context).geofenceIds
        // IDs saved by an earlier call through YLDefaultManager; these cover the case where the
        // in-memory list is empty, such as a fresh object.
        if (geofenceIds.isNotEmpty()) {
            LocationServices.getGeofencingClient(context).removeGeofences(geofenceIds)
        }

        // リストを初期化
        geofenceIdList.clear()

        // 位置情報の権限を確認し、許可されていなければ処理終了
        if (entries.isEmpty() || ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // On this early return the old fences are already removed, but the IDs saved in
            // YLDefaultManager stay as they were.
            return
        }

        val geofenceList = arrayListOf<Geofence>()

        /**
         * Geofenceを生成
         */
        geofenceEntries?.let {
            for (e in it) {
                var type = ""
                var region = ""
                for (c in e.category) {
                    // Prefix match, so the scheme may carry extra query text; if several
                    // categories match, the last one wins.
                    if (c._scheme.startsWith("/ns/notification?type")) {
                        type = c._term
                    } else if (c._scheme.startsWith("/ns/geofence?region")) {
                        region = c._term
                    }
                }

                // GeofenceのIDを記録
                geofenceIdList.add(e.id)

                // Only entries of type "geofence" become fences; other entries are recorded by ID
                // only.
                if (type == "geofence") {
                    // Example: "geo:35.68,139.76;u=100" splits into ["", "35.68,139.76;u=100"],
                    // then into ["35.68,139.76", "100"], giving lat 35.68, lon 139.76 and radius
                    // 100f. A term that lacks these parts throws and ends the call.
                    val regions = region.split("geo:").dropLastWhile { it.isEmpty() }
                    val items = regions[1].split(";u=").dropLastWhile { it.isEmpty() }
                    val lonlat = items[0].split(",").dropLastWhile { it.isEmpty() }
                    val lat = lonlat[0].toDouble()
                    val lon = lonlat[1].toDouble()
                    val radius = items[1].toFloat()


                    // ジオフェンスの応答性
                    val responsiveness = context.resources.getInteger(R.integer.geofence_notification_responsiveness)
                    // geofenceのidの先頭が2の場合は退出時、それ以外は進入時に通知リクエスト
                    val transitionTypes = if (e.id.startsWith("2")) Geofence.GEOFENCE_TRANSITION_EXIT else Geofence.GEOFENCE_TRANSITION_ENTER
                    // The request ID equals the entry ID, so removeGeofences with the saved ID
                    // list matches these fences.
                    val gf: Geofence = Geofence.Builder()
                        .setRequestId(e.id) // ジオフェンスを識別するId、個別に外すときに使う。
                        .setTransitionTypes(transitionTypes)
                        .setCircularRegion(lat, lon, radius)
                        .setNotificationResponsiveness(responsiveness)
                        .setExpirationDuration(Geofence.NEVER_EXPIRE)
                        .build()
                    geofenceList.add(gf);
                }
            }
        }

        // GeoFenceIdの保存
        YLDefaultManager.getInstance(context).geofenceIds = geofenceIdList

        /**
         * GeoFenceを登録
         */
        if (geofenceList.isNotEmpty()) {
            val geoFenceBroadcastIntent =
                Intent(context, YLGeoFenceBroadcastReceiver::class.java)
            geoFenceBroadcastIntent.putExtra("entries", YLGsonUtil.gson().toJson(geofenceEntries))
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls and
            // replaces its extras with the latest entries.
            val pendingIntent: PendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                geoFenceBroadcastIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            val builder: GeofencingRequest.Builder = GeofencingRequest.Builder()
            builder.addGeofences(geofenceList)
            val geofencingRequest: GeofencingRequest = builder.build()

            // All fences share one request and one PendingIntent, so every transition reaches the
            // same receiver.
            LocationServices.getGeofencingClient(context).addGeofences(geofencingRequest, pendingIntent)
        }
    }

    /**
     * Returns true at the first category whose scheme is the notification type and whose term is
     * "geofence"; it checks no permission.
     */
    fun hasGeoFence(json: YLNotifyNotificationJSON): Boolean {
        json.feed.entry.forEach { entry ->
            val categoryList = entry.category
            if (categoryList.isNotEmpty()) {
                categoryList.forEach {
                    if (it._scheme.startsWith("/ns/notification?type") && it._term == "geofence") {
                        return true
                    }
                }
            }
        }
        return false
    }
}
