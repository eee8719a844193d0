/*
 * Fetches the notification feed JSON, picks an entry by ID or by number, and passes it through
 * do-not-disturb windows and per-type frequency limits. An entry that passes is posted to the
 * notification center unless the app is starting up. In either case it is broadcast locally,
 * reported to analytics and logged to a local database. Push messages that carry their own text
 * skip the feed: they are posted right away and broadcast by ID only. Last-notify times live in
 * YLDefaultManager and the history in YLNotificationLog. On Android O and later,
 * createNotificationChannel must run before posting, because buildNotifyMessage only picks one of
 * the three channel IDs it creates.
 */
package li.yapp.sdk.model

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.content.getSystemService
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.common.collect.Collections2
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.Date
import li.yapp.sdk.R
import li.yapp.sdk.YLSplashActivity
import li.yapp.sdk.analytics.YLAnalytics
import li.yapp.sdk.config.YLDefaultManager
import li.yapp.sdk.config.YLGeoFenceManager
import li.yapp.sdk.database.YLNotificationLog
import li.yapp.sdk.extension.ellipsize
import li.yapp.sdk.features.notification.domain.usecase.YLNotificationUseCase
import li.yapp.sdk.helper.YLPermissionHelper
import li.yapp.sdk.model.gson.fragmented.YLNotifyNotificationJSON
import li.yapp.sdk.rx.request.RequestCacheObservable
import li.yapp.sdk.rx.request.RequestObservable
import li.yapp.sdk.util.YLAPIUtil
import li.yapp.sdk.util.YLGsonUtil
import li.yapp.sdk.util.YLISO8601Date

/**
 * The Context is used for system services, strings, preferences, the database and broadcasts.
 * notificationUseCase only receives push analytics events from sendNotificationEvent.
 */
internal class YLNotifier(
    private val notificationUseCase: YLNotificationUseCase,
    private val context: Context
) {

    companion object {
        private const val TAG = "YLNotifier"

        /**
         * The three flags are separate single bits, so xor gives the same value as or.
         * buildNotifyMessage sends this value to the default channel because it matches neither 0
         * nor DEFAULT_VIBRATE.
         */
        const val NOTIFICATION_DEFAULT = NotificationCompat.DEFAULT_SOUND xor NotificationCompat.DEFAULT_VIBRATE xor NotificationCompat.DEFAULT_LIGHTS
        /**
         * Zero means no sound, vibration or lights in setDefaults, and buildNotifyMessage maps it
         * to the silent channel.
         */
        const val NOTIFICATION_CLICK = 0
        
        /**
         * Only the BigTextStyle body is shortened to this length; the BigPictureStyle summary text
         * gets the full message.
         */
        private const val NOTIFICATION_BODY_MAX_LENGTH = 110

        /**
         * Passed to the permission request so the Activity's result callback can tell this request
         * apart from others.
         */
        const val REQUEST_CODE_LOCATION_PERMISSION_FOR_NOTIFICATION = 100
    }

    /**
     * 取得したJSONデータから対象エントリーを取得しメッセージ表示を行う
     *
     * 対象となるIDが空文字もしくはnullだった場合は通知しない
     * @param notificationIdentifierOrNumber 対象となるIDまたは番号
     * @param defaults 通知時の音/バイブの設定(YLNotifier.xxxを使うこと)
     */
    private fun findNotificationEntryAndNotifyMessage(
        notificationIdentifierOrNumber: String?,
        defaults: Int,
        requestCacheObservable: RequestCacheObservable,
        onStartup: Boolean,
        activity: Activity?
    ): Disposable {
        // The returned Disposable belongs to the feed request; all the logic below runs only when
        // the JSON arrives successfully.
        return retrieveNotificationJSON(requestCacheObservable) { json ->
            // 権限を取得できなかった場合通知を表示しない
            // ジオフェンスがある場合、一度も位置情報の権限を取得して無い時、ユーザーに許可を求める
            if (activity != null && YLGeoFenceManager.hasGeoFence(json) && YLPermissionHelper.requestPermissions(activity, permissions, false, REQUEST_CODE_LOCATION_PERMISSION_FOR_NOTIFICATION)) {
                // This stops only when an Activity is given, the feed has geofences and
                // requestPermissions returns true. Geofences are then not reconnected and no entry
                // is shown on this pass.
                return@retrieveNotificationJSON
            }
    
            // This runs before the ID check, so a call with a null ID, as from notifyGCMSilent,
            // still refreshes the geofence registration.
            resetNotifications(json, onStartup)
    
            // Null or empty IDs end here, after the geofence refresh.
            if (notificationIdentifierOrNumber.isNullOrEmpty()) return@retrieveNotificationJSON
            // "urn:yappli:"から始まる場合はIDで検索する
            if (notificationIdentifierOrNumber.startsWith("urn:yappli:")) {
                // If no entry has this ID, nothing is shown and no error is raised.
                json.findById(notificationIdentifierOrNumber)?.let {
                    notifyMessageWithEntry(it, defaults, onStartup)
                }
            } else {
                // 最初に見つけたエントリーだけ表示する
                val entryList = json.findByNumber(notificationIdentifierOrNumber)
                // Several entries can share a number; only index 0 is shown, and the rest are
                // ignored.
                if (!entryList.isEmpty()) {
                    notifyMessageWithEntry(entryList[0] ,defaults, onStartup)
                }
            }
        }
    }

    /**
     * 通知に必要な位置情報の権限
     */
    private val permissions = listOf(
        YLPermissionHelper.Permission.ACCESS_FINE_LOCATION,
        YLPermissionHelper.Permission.ACCESS_BACKGROUND_LOCATION,
    )

    /**
     * 通知センターにメッセージを表示します
     * @param message 通知するメッセージ本文
     * @param notificationIdentifier 対象となるID
     * @param defaults 通知時の音/バイブの設定(YLNotifier.xxxを使うこと)
     */
    private fun buildNotifyMessage(message: String,
                                   notificationIdentifier: String,
                                   defaults: Int,
                                   image: Bitmap? = null
    ){
        
        // With no NotificationManager the method returns without posting or throwing.
        val notificationManager = context.getSystemService<NotificationManager>() ?: return

        val title = context.getString(R.string.app_name)

        val largeIconImage = BitmapFactory.decodeResource(context.resources, R.drawable.ic_launcher)

        val notificationIntent = Intent(context, YLSplashActivity::class.java)
        notificationIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        notificationIntent.putExtra("notificationIdentifier", notificationIdentifier)

        // The request code is always 0 and the intent differs only in its extras.
        // FLAG_UPDATE_CURRENT therefore rewrites the shared PendingIntent, so a tap delivers the
        // most recently posted identifier.
        val contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        
        // A supplied image selects BigPictureStyle; passing null to bigLargeIcon hides the large
        // icon while the notification is expanded.
        val style = when(image){
            null -> {
                NotificationCompat.BigTextStyle().bigText(message.ellipsize(NOTIFICATION_BODY_MAX_LENGTH))
            }
            else -> {
                NotificationCompat.BigPictureStyle()
                    .bigPicture(image)
                    .bigLargeIcon(null as Bitmap?)
                    .setSummaryText(message)
            }
        }

        // Example: 0 gives the silent channel, DEFAULT_VIBRATE (2) gives the vibrate channel, and
        // NOTIFICATION_DEFAULT (7) or any other value gives the default channel. These IDs must
        // match the ones registered in createNotificationChannel.
        val notificationChannelId = when(defaults){
            NOTIFICATION_CLICK -> {
                context.getString(R.string.notification_channel_silent_id)
            }
            NotificationCompat.DEFAULT_VIBRATE -> {
                context.getString(R.string.notification_channel_vibrate_id)
            }
            else -> {
                context.getString(R.string.notification_channel_default_id)
            }
        }

        val builder = NotificationCompat.Builder(context, notificationChannelId).apply{
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setContentIntent(contentIntent) // クリック時に発行されるインテントを設定
        }

        builder.setWhen(System.currentTimeMillis())
        builder.setSmallIcon(R.drawable.notification_small)

        builder.setLargeIcon(largeIconImage)
        builder.setTicker(title)
        builder.setContentTitle(title)
        builder.setContentText(message)
        builder.setStyle(style)

        // These defaults and lights flags act on devices without channels; where channels exist,
        // the channel settings govern sound, vibration and lights.
        // ライトを点灯する: with DEFAULT_LIGHTS, setDefaults also sets FLAG_SHOW_LIGHTS.
        builder.setDefaults(defaults)

        builder.apply{
            setAutoCancel(true)
        }.build().let{
            // The notification ID is always 0, so each new notification replaces the one already
            // shown instead of stacking.
            notificationManager.notify(0, it)
        }
    }

    /**
     * 通知チャンネルを作成する
     */
    fun createNotificationChannel() {
        // Channels exist only from API 26. Creating a channel whose ID is already registered keeps
        // the user's changed sound and vibration settings, so this can run on every start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService<NotificationManager>() ?: return

            // Sound, vibration and lights: used for NOTIFICATION_DEFAULT and any unmatched
            // defaults value.
            val defaultChannel = NotificationChannel(
                context.getString(R.string.notification_channel_default_id),
                context.getString(R.string.notification_channel_default_description),
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                enableVibration(true)
                enableLights(true)
                setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT)
            }

            // Vibration only, with the sound cleared, for DEFAULT_VIBRATE.
            val vibrateChannel = NotificationChannel(
                context.getString(R.string.notification_channel_vibrate_id),
                context.getString(R.string.notification_channel_vibrate_description),
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                enableVibration(true)
                enableLights(false)
                setSound(null, null)
            }

            // No sound, vibration or lights, for NOTIFICATION_CLICK.
            val silentChannel = NotificationChannel(
                context.getString(R.string.notification_channel_silent_id),
                context.getString(R.string.notification_channel_silent_description),
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                enableVibration(false)
                enableLights(false)
                setSound(null, null)
            }

            notificationManager.createNotificationChannel(defaultChannel)
            notificationManager.createNotificationChannel(vibrateChannel)
            notificationManager.createNotificationChannel(silentChannel)
        }
    }

    /**
     * 渡された引数の中に有効なentryが存在する場合は通知する
     *
     * @param entry 通知対象のエントリー
     * @param defaults 通知時の音/バイブの設定(YLNotifier.xxxを使うこと)
     * @param onStartup アプリ起動時に呼ばれたらtrue
     */
    fun notifyMessageWithEntry(
        entry: YLNotifyNotificationJSON.Entry,
        defaults: Int,
        onStartup: Boolean
    ) {
        // 通知タイプがdisturbになっているときは通知しない
        if (!isNotDisturbedAndSetLastNotify(entry, false)) {
            // The check runs with checkOnlyDisturb false, so the last-notify time is stored here.
            // An entry whose summary turns out empty still uses up its frequency slot.
            return
        }

        val summary = entry.summary

        if (!summary.isNullOrEmpty()){
            // At startup the app is already opening, so nothing is posted to the notification
            // center; the broadcast and analytics still run.
            if (!onStartup) {
                // 通知センターに送信
                buildNotifyMessage(summary, entry.id, defaults)
            }
            // ブロードキャストで通知イベント送信
            broadcastNotification(entry)
            // 解析イベント
            sendNotificationEvent(entry)
        }

        val category = entry.category
        // 通知履歴をDBに保存する
        // カテゴリに"push"を含まない場合のみ
        if (category != null && Collections2.filter(category) { it?._term == "push" }.isEmpty()) {
            // Collections2.filter yields the categories whose term is "push". Only entries with no
            // such category are logged, and a null category list skips logging.
            saveNotifiedEntry(entry)
        }
    }

    /**
     * @param idNumber 対象記事のIDまたは記事番号
     * @param message 通知するメッセージ本文
     */
    fun notifyGCMMessage(idNumber: String?, message: String?, image: Bitmap? = null) {
        // Either value null or empty drops the message with no broadcast.
        if (message.isNullOrEmpty() || idNumber.isNullOrEmpty()) {
            return
        }

        // This path skips the feed lookup, the do-not-disturb and frequency checks, analytics and
        // the database log.
        notifyMessage(idNumber, message, image)
    }

    fun notifyMessageOnDebug(notificationIdentifier: String?, requestCacheObservable: RequestCacheObservable) {
        // The Disposable is discarded and no Activity is passed, so no permission prompt can
        // appear and a found entry is posted with full defaults.
        findNotificationEntryAndNotifyMessage(notificationIdentifier, NOTIFICATION_DEFAULT, requestCacheObservable, false, null)
    }

    fun notifyMessageOnStartup(
        notificationIdentifier: String?,
        requestCacheObservable: RequestCacheObservable,
        activity: Activity?
    ) {
        // With onStartup true, a found entry is broadcast, reported and logged but not posted.
        findNotificationEntryAndNotifyMessage(notificationIdentifier, NOTIFICATION_DEFAULT, requestCacheObservable, true, activity)
    }

    fun notifyGCMSilent(requestCacheObservable: RequestCacheObservable) {
        // A null identifier means only the feed fetch and geofence refresh happen;
        // NOTIFICATION_CLICK is never used on this path.
        findNotificationEntryAndNotifyMessage(null, NOTIFICATION_CLICK, requestCacheObservable, false, null)
    }

    /**
     * ジオプッシュの通知
     */
    fun notifyGeoMessage(entry: YLNotifyNotificationJSON.Entry) {
        // Geofence entries pass the same do-not-disturb and frequency checks as feed entries
        // before posting.
        notifyMessageWithEntry(entry, NOTIFICATION_DEFAULT, false)
    }

    fun retrieveNotificationJSON(
        requestCacheObservable: RequestCacheObservable,
        callback: (YLNotifyNotificationJSON) -> Unit
    ): Disposable {

        // Fetch errors are swallowed, so the callback runs only on success and the caller gets no
        // failure signal.
        return RequestObservable(
            url = YLAPIUtil.getAbsoluteUrl(context, "api/notification"),
            klass = YLNotifyNotificationJSON::class.java,
            onNext = Consumer {
                callback(it)
            },
            onError = Consumer {
                // 取得エラー時は何もしない
            }
        ).request(requestCacheObservable)
    }

    /**
     * 通知対称として登録しGeoFenceをconnect
     */
    private fun resetNotifications(json: YLNotifyNotificationJSON, showToast: Boolean) {
        // Geofences connect only if both location permissions are already granted; this method
        // never asks for them.
        if(YLPermissionHelper.hasPermissions(context, permissions)){
            YLGeoFenceManager.connectGeoFence(context, json.feed.entry)
        }
    }

    /**
     * Analyticsにイベントを送信する
     */
    private fun sendNotificationEvent(entry: YLNotifyNotificationJSON.Entry) {
        val context = context ?: return

        // カテゴリを取得
        val categories = entry.category ?: return

        // Categories are scanned in order, and the first with term "push" or "geofence" decides
        // the single analytics event; the break stops a second event for the same entry.
        for (category in categories) {
            when (category._term)  {
                "push" -> {
                    notificationUseCase.notifyPushEvent(entry)
                    break
                }
                "geofence" -> {
                    YLAnalytics.sendEventGeoPushNotify(context, entry.summary)
                    break
                }
            }
        }
    }


    /**
     * 通知したエントリーをDBに保存する
     */
    fun saveNotifiedEntry(entry: YLNotifyNotificationJSON.Entry) {

        // use closes the database when the block ends, including on exceptions.
        YLNotificationLog(context).writableDatabase.use{db ->

            // レコード200件以上の場合古いレコードを削除
            db.rawQuery("select count(id) from notifications limit 200",  null).use{
                it.moveToLast()
                // When the count reaches 200, every row except the 100 with the highest id is
                // deleted, so the table swings between 100 and 200 rows.
                if (it.getInt(0) == 200) {
                    db.execSQL("delete from notifications where id not in (select id from notifications order by id DESC LIMIT 100);")
                }
            }

            // 同一idのレコードがあった場合保存しない
            db.query("notifications", arrayOf("count(id)"), "entry_id=?", arrayOf(entry.id), null, null, null).use{
                it.moveToLast()
                // An entry_id that is already logged is skipped; the existing row is left as it
                // is.
                if(it.getInt(0) == 0){
                    ContentValues().apply{
                        // The whole entry is stored as Gson JSON, together with its ID and an ISO
                        // 8601 time of the save.
                        put("entry", YLGsonUtil.gson().toJson(entry))
                        put("entry_id", entry.id)
                        put("updated_at", YLISO8601Date.currentString())
                    }.let {
                        db.insert("notifications", null, it)
                    }
                }
            }
        }
    }

    /**
     * エントリ情報をローカルブロードキャストで送信する
     *
     * @param entry 対象エントリ
     */
    fun broadcastNotification(entry: YLNotifyNotificationJSON.Entry) {
        // The ID-only overload uses the same action. Receivers tell the two apart by the extra:
        // "Entry" holds full JSON, and "entry_id" holds only the ID.
        val intent = Intent("INTENT_FILTER_NOTIFICATION").apply {
            putExtra("Entry", YLGsonUtil.gson().toJson(entry))
        }

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    /**
     * @param idNumber 対象
     * @param message 通知本文
     */
    private fun notifyMessage(idNumber: String, message: String, image: Bitmap?) {
        // 本文を通知
        buildNotifyMessage(message, idNumber, NOTIFICATION_DEFAULT, image)

        // エントリIDをブロードキャストする
        broadcastNotification(idNumber)
    }

    /**
     * 通知用のエントリIDをローカルブロードキャストで送信する
     *
     * @param entryId 対象のエントリID
     */
    private fun broadcastNotification(entryId: String) {
        // This carries only the ID, because push messages have no feed entry to serialize.
        val intent = Intent("INTENT_FILTER_NOTIFICATION").apply{
            putExtra("entry_id", entryId)
        }

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    /**
     *
     * @param type notificationタイプ
     * @param id notification エントリー id
     * @param frequency 通知間隔（秒）1日の場合は86400
     * @param disturbedDates 通知できない日時の一覧
     * @param checkOnlyDisturb trueの場合、現在の通知はされたかの確認のみ
     */
    fun isNotDisturbedAndSetLastNotify(type: String, id: String?, frequency: Int, disturbedDates: List<YLISO8601Date>, checkOnlyDisturb: Boolean): Boolean {

        val currentDate = Date()

        // 通知できない日時かどうか
        for (disturbedDate in disturbedDates ){
            // Only range-type dates count. If the current time is inside any range, the method
            // returns false and records nothing.
            if(disturbedDate.isTerm() && disturbedDate.inRange(currentDate)){
                return false
            }
        }

        // 通知スパンの確認
        if(type.isNotEmpty() && id != null){
            val currentTimeMilli = System.currentTimeMillis()

            // The time is stored per type and id pair. Example: with frequency 86400 and a last
            // notice at T ms, the entry is blocked until T + 86,400,000 ms.
            val lastNotificationTime = YLDefaultManager.getInstance(context).getLastNotificationTime(type, id)
            // A frequency of 0 or less, such as the -1 default, skips the interval check. The
            // 1000L keeps the product in Long, since 30 days (2,592,000 s × 1000) overflows Int.
            if(frequency > 0 && lastNotificationTime + (frequency * 1000L) > currentTimeMilli ){
                return false
            }

            if(!checkOnlyDisturb){
                // Check-only calls leave the stored time untouched, so they do not reset the
                // interval.
                YLDefaultManager.getInstance(context).setLastNotificationTime(type, id, currentTimeMilli)
            }
        }

        // With an empty type or a null id, only the do-not-disturb windows decide the result.
        return true
    }

    /**
     * Turns the entry's categories into the arguments of the public overload. Each category's
     * meaning comes from the suffix of its scheme.
     */
    private fun isNotDisturbedAndSetLastNotify(entry: YLNotifyNotificationJSON.Entry, checkOnlyDisturb: Boolean): Boolean {
        val disturbedDates = ArrayList<YLISO8601Date>()

        var typeString = ""
        // -1 stays in place unless a relative frequency category is found, and it disables the
        // interval check.
        var frequencyString = -1
        // An entry with no categories or an empty id keeps all defaults, so it always passes.
        if(entry.category.isNotEmpty() && entry.id.isNotEmpty()) {
            for (category in entry.category) {

                if(category._term.isEmpty() || category._scheme.isEmpty()
                    || category._term.isEmpty() || category._scheme.isEmpty()){
                    continue
                }

                // If several type categories exist, the last one wins.
                if(category._scheme.endsWith("/ns/notification?type")){
                    typeString =  category._term
                    continue
                }

                if(category._scheme.endsWith("/ns/notification?frequency")){
                    YLISO8601Date.parse(category._term).let {
                        // Only relative durations set the frequency; the seconds they report
                        // become the interval.
                        if(it.isRelative()) frequencyString = it.relativeSeconds
                    }
                    continue
                }

                if(category._scheme.endsWith("/ns/notification?do-not-disturb")){
                    val separatedDate = category._term.split("/")
                    // Only terms that split into exactly two parts on "/" are used as ranges.
                    // Example: "A/B" is kept, while "A" or "A/B/C" is ignored.
                    if(separatedDate.size == 2){
                        YLISO8601Date.parse(category._term).let{
                            disturbedDates.add(it)
                        }
                    }
                    continue
                }
            }
        }

        // Passes the entry's own id, so frequency limits are tracked per entry within each type.
        return isNotDisturbedAndSetLastNotify(typeString, entry.id, frequencyString, disturbedDates, checkOnlyDisturb)
    }
}
