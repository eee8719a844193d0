/*
 * Funnels screen views and user events from many feature screens into several analytics back ends
 * through one singleton. Most event helpers fix an event tracking constant, category and action,
 * then pass them to sendEventWithActivity, sendEventIfValid or dispatchEvent. dispatchEvent fans
 * one event out: it launches a coroutine for the yappliAnalytics tracker and calls
 * YLGoogleAnalytics, YLKarteTracker, YLRepro and YLAppsFlyer synchronously on the caller's thread.
 * Screen helpers either call sendScreenTrackingAll or repeat its four steps with a custom name:
 * the yappliAnalytics screen log, YLGoogleAnalytics with YLAppsFlyer, a YLKarteTracker view and a
 * YLRepro view-content call. The object is its own CoroutineScope on Dispatchers.IO under a
 * SupervisorJob, so dispose stops every later launch, and some helpers also wrap their work in an
 * RxJava Completable on Schedulers.io().
 */
package li.yapp.sdk.analytics

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri
import dagger.hilt.EntryPoints
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.TimeZone
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import li.yapp.sdk.analytics.constants.YLAnalyticsAction
import li.yapp.sdk.analytics.constants.YLAnalyticsCategory
import li.yapp.sdk.analytics.constants.YLAnalyticsEventTracking
import li.yapp.sdk.analytics.constants.YLAnalyticsScreen
import li.yapp.sdk.analytics.constants.YLAnalyticsWebSource
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.di.ApplicationEntryPoint
import li.yapp.sdk.extension.appendIfNotEmpty
import li.yapp.sdk.model.gson.YLAnalyticsEvent
import li.yapp.sdk.support.YLAppsFlyer
import li.yapp.sdk.support.YLKarteTracker
import li.yapp.sdk.support.YLRepro
import li.yapp.sdk.util.YLAPIUtil
import li.yapp.sdk.util.YLISO8601Date

/**
 * アナリティクスイベント送信ユーティリティー
 *
 */
object YLAnalytics : CoroutineScope {

    const val NAVIGATION_TITLE = "NAVIGATION_TITLE"

    /**
     * Parent of every coroutine launched from this object. As a SupervisorJob, one failed send
     * does not cancel the others. The field is a val that is never replaced, so dispose() cancels
     * it for the rest of the process.
     */
    private val job = SupervisorJob()

    /** コルーチンのジョブ＋ Dispatchers.IO で構成されたスレッドコンテキスト */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + job

    /** 自社アナリティクス */
    internal val yappliAnalytics: YLYappliAnalytics? =
        YLApplication.getInstance()?.let {
            // Resolved once, when the object is first touched. If YLApplication.getInstance() is
            // null at that moment, the field stays null for good and every yappliAnalytics call
            // below does nothing through ?.; the Hilt EntryPoints lookup needs the application
            // context of that instance.
            EntryPoints.get(it.applicationContext, ApplicationEntryPoint::class.java).yappliAnalytics()
        }

    /**
     * 自社アナリティクスの遷移元を初期化する。
     */
    @JvmStatic
    fun clearScreenTrackingLogForLegalDetail() {
        // Asks yappliAnalytics to clear its previous-screen data, the same object whose
        // prevScreenName and prevScreenNameId the two getters below return; nothing happens while
        // the tracker is null.
        yappliAnalytics?.clearPrevScreenData()
    }

    /**
     * 自社アナリティクスの遷移元screenNameを取得する。
     */
    @JvmStatic
    fun getSourceScreenName(): String? = yappliAnalytics?.prevScreenName

    /**
     * 自社アナリティクスの遷移元screenNameIdを取得する。
     */
    @JvmStatic
    fun getSourceScreenNameId(): String? = yappliAnalytics?.prevScreenNameId

    /** カートに入れるボタン押下 */
    fun sendEventForEcAddCart(activity: Activity, category: String, action: String, label: String, value: Long? = null): Disposable =
        Completable.create { emitter ->
            sendEventWithActivity(activity, YLAnalyticsEventTracking.EC_ADD_CART, category, action, label = label, value = value)
            // subscribeOn below runs the synchronous sendEventWithActivity on an RxJava io thread.
            // onComplete is signalled only after it returns, so the subscription ends normally,
            // and the caller gets a Disposable for that subscription.
            emitter.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .subscribe()

    /** カート画面に遷移ボタン押下 */
    fun sendEventForEcMoveCart(activity: Activity, category: String, action: String, label: String, value: Long? = null): Disposable =
        Completable.create { emitter ->
            sendEventWithActivity(activity, YLAnalyticsEventTracking.EC_MOVE_CART, category, action, label = label, value = value)
            // Same Completable pattern as sendEventForEcAddCart; only the EC_MOVE_CART tracking
            // constant differs.
            emitter.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .subscribe()

    /** カラーリスト タップ */
    fun sendEventForEcColorChange(activity: Activity, category: String, action: String, label: String, value: Long? = null): Disposable =
            Completable.create { emitter ->
                sendEventWithActivity(activity, YLAnalyticsEventTracking.EC_COLOR_CHANGE, category, action, label = label, value = value)
                // Same Completable pattern with the EC_COLOR_CHANGE constant; the caller's
                // category, action, label and value pass through unchanged.
                emitter.onComplete()
            }
                    .subscribeOn(Schedulers.io())
                    .subscribe()

    /** サイズリスト タップ */
    fun sendEventForEcSizeChange(activity: Activity, category: String, action: String, label: String, value: Long? = null): Disposable =
            Completable.create { emitter ->
                sendEventWithActivity(activity, YLAnalyticsEventTracking.EC_SIZE_CHANGE, category, action, label = label, value = value)
                // Same Completable pattern with the EC_SIZE_CHANGE constant.
                emitter.onComplete()
            }
                    .subscribeOn(Schedulers.io())
                    .subscribe()

    /** メイン画像タップ */
    fun sendEventForEcImageExpand(activity: Activity, category: String, action: String, label: String, value: Long? = null): Disposable =
            Completable.create { emitter ->
                sendEventWithActivity(activity, YLAnalyticsEventTracking.EC_IMAGE_EXPAND, category, action, label = label, value = value)
                // Same Completable pattern with the EC_IMAGE_EXPAND constant; value defaults to
                // null, which dispatchEvent leaves out of the Karte and Repro maps.
                emitter.onComplete()
            }
                    .subscribeOn(Schedulers.io())
                    .subscribe()

    /** ジオフェンス通知 */
    @JvmStatic
    fun sendEventGeoPushNotify(context: Context, label: String?): Job =
        sendEventAsync(
            context = context,
            eventTracking = YLAnalyticsEventTracking.GEOFENCE_SEND,
            category = YLAnalyticsCategory.GEOFENCE.value,
            action = YLAnalyticsAction.NOTIFY.value,
            label = label
        )

    /** スタンプカード特典詳細 */
    @JvmStatic
    fun sendEventWeldeTorPrizeDetail(context: Context, event: YLAnalyticsEvent?) {
        // The Job from sendEventAsync is discarded here, unlike in sendEventGeoPushNotify. A null
        // event or null label gives "?" before the fixed suffix; for example, label "3" gives
        // "3個目の特典詳細".
        sendEventAsync(
            context = context,
            eventTracking = YLAnalyticsEventTracking.STAMP_CARD_RECEIPT,
            category = YLAnalyticsCategory.STAMP.value,
            action = YLAnalyticsAction.PRIZE_DETAIL.value,
            label = (event?.label ?: "?") + "個目の特典詳細"
        )
    }

    /**
     * GPSチェックイン
     */
    @JvmStatic
    fun sendEventForGPSCheckin(activity: Activity, event: YLAnalyticsEvent?) {
        // A null event sends nothing at all.
        event?.let {
            // The return inside the inline let leaves the whole function, so a missing category or
            // a missing action on the next line drops the event before any service is called.
            val category = it.category ?: return
            val action = it.action ?: return
            // A value that is not a whole number, such as "12.5" or "abc", becomes null instead of
            // throwing, and the event is still sent without a value.
            val value = it.value?.toLongOrNull()
            // Runs on the caller's thread for every service except yappliAnalytics, which
            // dispatchEvent sends from a launched coroutine.
            sendEventWithActivity(
                activity = activity,
                eventTracking = YLAnalyticsEventTracking.CHECK_IN,
                category = category,
                action = action,
                label = it.label,
                value = value
            )
        }
    }

    /**
     * スタンプカード特典表示
     */
    @JvmStatic
    fun sendEventWeldeTorPrizeDisplay(activity: Activity, event: YLAnalyticsEvent?) =
        sendEventWithActivity(
            activity = activity,
            eventTracking = YLAnalyticsEventTracking.STAMP_CARD_INCENTIVE,
            category = YLAnalyticsCategory.STAMP.value,
            action = YLAnalyticsAction.PRIZE_DISPLAY.value,
            label = (event?.label ?: "?") + "個目の特典表示"
        )

    /**
     * スタンプカード完了通知
     */
    @JvmStatic
    fun sendEventWeldeTorComplete(activity: Activity, event: YLAnalyticsEvent?) =
        sendEventWithActivity(
            activity = activity,
            eventTracking = YLAnalyticsEventTracking.STAMP_CARD_COMPLETE,
            category = YLAnalyticsCategory.STAMP.value,
            action = YLAnalyticsAction.COMPLETE.value,
            label = (event?.screenName ?: "") + "完了"
        )

    /**
     * 自社アナリティクスに画面情報を送信
     */
    fun sendScreenTrackingForYappli(title: String?, id: String?): Job = launch {
        // launch returns at once. The tracker call runs on Dispatchers.IO under the shared
        // SupervisorJob, and the returned Job lets a caller join or cancel it. With a null
        // yappliAnalytics the coroutine finishes without doing anything.
        yappliAnalytics?.sendScreenTracking(title, id)
    }

    /**
     * Google AnalyticsとAppsFlyerにScreen情報を送信
     */
    internal fun sendScreenToGoogleAndAppsFlyer(context: Context, screen: YLAnalyticsScreen, title: String?, id: String? = null) {
        // Picks the one name sent to both services: a non-empty title wins, otherwise id,
        // otherwise an empty string. For example, title "" with id "abc" gives "abc", and title
        // null with id null gives "".
        val name = when (title) {
            null, "" -> id ?: ""
            else -> title
        }
        // Both calls get the same resolved name. YLGoogleAnalytics also receives the screen
        // constant, while YLAppsFlyer gets only the context and the name.
        YLGoogleAnalytics.sendGAScreenTracking(screen, name)
        YLAppsFlyer.sendScreenEvent(context, name)
    }

    /**
     * Karte ScreenView
     */
    internal fun sendKarteScreenView(context: Context, screen: YLAnalyticsScreen, title: String? = null, values: Map<String, Any?>? = null) {
        // Builds a map with no null values. The title goes under "title", and each non-null entry
        // of values is copied while null-valued entries are dropped. Entries are put in order, so
        // a values entry keyed "title" overwrites the title argument.
        val nonNullValues = mutableMapOf<String, Any>().apply {
            title?.let { put("title", it) }
            values?.forEach { (k, v) ->
                v?.let { put(k, v) }
            }
        }
        // screen.key names the view. An empty map is still passed when there is no title and no
        // non-null value.
        YLKarteTracker.view(context, screen.key, nonNullValues)
    }

    /**
     * Repro ViewContent
     */
    internal fun sendReproViewContent(screenKey: String?, title: String? = null, description: String? = null, props: Map<String, Any?>? = null) {
        // Only non-null props are copied; for example, mapOf("url" to null) leaves src empty.
        val src = mutableMapOf<String, Any>()
        props?.forEach { (k, v) -> v?.let { src[k] = v } }
        // A null screenKey is sent as an empty string, and an empty prop map is sent as null
        // instead of an empty map.
        YLRepro.trackViewContent(
            screenKey ?: "",
            title,
            null,
            props = src.ifEmpty { null }
        )
    }

    /**
     * Sends an analytics event asynchronously.
     *
     * @param context Context to use for sending the event. Can be application context.
     * @param eventTracking YLAnalyticsEventTracking to use for tracking.
     * @param label Optional. An event label.
     */
    fun sendEventAsync(context: Context, eventTracking: YLAnalyticsEventTracking, category: String, action: String, date: Date? = null, label: String? = null, value: Long? = null) = launch {
        // Runs on the IO scope and returns the Job. The seven-argument sendEvent overload is
        // chosen by arity; its labelWithDate argument is null here, so the label passed on is
        // label itself.
        sendEvent(null, label, null, context, eventTracking, action, category)
    }

    /**
     * Sends an analytics event.
     *
     * @param eventTracking YLAnalyticsEventTracking to use for tracking.
     */
    fun sendEventWithActivity(activity: Activity,
                              eventTracking: YLAnalyticsEventTracking,
                              category: String,
                              action: String,
                              date: Date? = null,
                              label: String? = null,
                              value: Long? = null) {
        // Only the Application is taken from the activity, so the activity itself is not handed to
        // any of the services reached through dispatchEvent.
        dispatchEvent(activity.application, eventTracking, category, action, date, label, value)
    }

    /**
     * Sends an analytics event.
     *
     * @param eventTracking YLAnalyticsEventTracking to use for tracking.
     * @param karteLabel Karteに送るラベル（未指定の場合はlabel）
     */
    fun dispatchEvent(application: Application,
                      eventTracking: YLAnalyticsEventTracking,
                      category: String,
                      action: String,
                      date: Date? = null,
                      label: String? = null,
                      value: Long? = null,
                      karteLabel: String? = null) {

        // A given date is formatted by YLISO8601Date in the Asia/Tokyo zone whatever the device
        // zone is. With no date, dateString stays null and none of the date handling below
        // applies.
        val dateString = date?.let { YLISO8601Date.getDateStringSeparateSlash(it, TimeZone.getTimeZone("Asia/Tokyo")) }
        // Puts the formatted date and a space in front of the label. For a date string D, label
        // "hello" gives "D hello" and a null label gives "D " with a trailing space; without a
        // date the label passes through unchanged, null included.
        val labelWithDate = dateString?.let { "$it ${label ?: ""}" } ?: label

        // Yapiliアナリティクス
        launch { sendEvent(category, action, labelWithDate, value) }

        // Googleアナリティクス
        YLGoogleAnalytics.sendEvent(application,
                eventTracking.screen,
                category,
                action,
                labelWithDate,
                value)

        // Karteアナリティクス
        YLKarteTracker.track(application,
                eventTracking.key,
                mutableMapOf<String, Any?>().apply {
                    // YLKarteTracker gets karteLabel when given, else the raw label, never the
                    // date-prefixed one. put can store null in this map, so the mapNotNull step
                    // below is what removes a null "label" before tracking.
                    put("category", category)
                    put("action", action)
                    put("label", karteLabel ?: label)
                    // A null value is never put, so the "value" key exists only when the caller
                    // passed one.
                    value?.let { put("value", it) }
                }
                    .mapNotNull { it.value?.let { v -> it.key to v } }
                    .toMap()
                )

        // Reproアナリティクス
        YLRepro.track(eventTracking.key,
                mutableMapOf<String, Any>().apply {
                    // YLRepro gets the plain label and the formatted date as a separate "date"
                    // entry instead of labelWithDate. Null fields are simply not put, so no
                    // filtering step is needed here.
                    put("category", category)
                    put("action", action)
                    label?.let { put("label", it) }
                    value?.let { put("value", it) }
                    dateString?.let { put("date", it) }
                })

        // AppsFlyer
        YLAppsFlyer.sendEvent(application, category, action, labelWithDate ?: "", (value?.toString()) ?: "")

    }

    /**
     * Sends an analytics event (AR).
     */
    @JvmStatic
    fun sendEventForArRecognition(activity: Activity, category: String?, label: String?) {
        // sendEventIfValid drops the event when category is null or empty; the action is always
        // the fixed RECOGNITION constant.
        sendEventIfValid(activity = activity,
                eventTracking = YLAnalyticsEventTracking.AR_RECOGNITION,
                category = category, action = YLAnalyticsAction.RECOGNITION.value, label = label)
    }

    /**
     * Sends an analytics event (AR).
     */
    @JvmStatic
    fun sendEventForArTap(activity: Activity, category: String?, label: String?) {
        // Same guard as the recognition helper, with the TAP action and the AR_TAP tracking
        // constant.
        sendEventIfValid(activity = activity,
                eventTracking = YLAnalyticsEventTracking.AR_TAP,
                category = category, action = YLAnalyticsAction.TAP.value, label = label)
    }

    /**
     * Sends an analytics event (AR).
     */
    @JvmStatic
    fun sendEventForARSnapShare(activity: Activity, category: String?, label: String?) {
        // Same guard, with the SHARE action shared with sendEventForPhotoFrameShare but a distinct
        // AR_SNAP_SHARE tracking constant.
        sendEventIfValid(activity = activity,
                eventTracking = YLAnalyticsEventTracking.AR_SNAP_SHARE,
                category = category, action = YLAnalyticsAction.SHARE.value, label = label)
    }

    /**
     * Sends an analytics event (AR).
     */
    @JvmStatic
    fun sendEventForARSnapRecordVideo(activity: Activity, category: String?, label: String?) {
        // Same guard, with the RECORD_VIDEO action.
        sendEventIfValid(activity = activity,
                eventTracking = YLAnalyticsEventTracking.AR_SNAP_RECORD_VIDEO,
                category = category, action = YLAnalyticsAction.RECORD_VIDEO.value, label = label)
    }

    /**
     * イベントを送信する（カテゴリかアクションが空の場合、実行されない）
     */
    private fun sendEventIfValid(activity: Activity,
                                 eventTracking: YLAnalyticsEventTracking,
                                 category: String?,
                                 action: String?,
                                 label: String?) {
        // Checks both arguments. The isNullOrEmpty contract smart-casts category and action to
        // non-null String for the call below. A blank but non-empty string such as " " still
        // passes.
        if (!category.isNullOrEmpty() && !action.isNullOrEmpty()) {
            sendEventWithActivity(activity = activity,
                    eventTracking = eventTracking,
                    category = category, action = action, label = label)
        }
    }

    /**
     * スクリーンイベントを送信する（カテゴリかアクションが空の場合、実行されない）
     */
    private fun sendScreenEventIfValid(activity: Activity,
                                       screen: YLAnalyticsScreen,
                                       category: String?,
                                       action: String?,
                                       label: String?) {
        // Same guard as sendEventIfValid, but this path does not use dispatchEvent. It takes a
        // YLAnalyticsScreen instead of an event tracking constant, uses screen.key for
        // YLKarteTracker and YLRepro, never sends a value or a date, and gives YLAppsFlyer an
        // empty value string.
        if (!category.isNullOrEmpty() && !action.isNullOrEmpty()) {
            val application = activity.application

            // 自社ログ
            launch { sendEvent(category, action, label, null) }

            // Google
            YLGoogleAnalytics.sendEvent(application, screen, category, action, label, null)

            // Karte
            YLKarteTracker.track(application, screen.key, mutableMapOf<String, Any>().apply {
                // Unlike dispatchEvent, a null label is left out of the map when it is built
                // instead of being filtered afterwards.
                put("category", category)
                put("action", action)
                label?.let { put("label", it) }
            })

            // Repro
            YLRepro.track(screen.key, mutableMapOf<String, Any>().apply {
                // The same three keys as the Karte map, under the same screen.key.
                put("category", category)
                put("action", action)
                label?.let { put("label", it) }
            })

            // AppsFlyer
            YLAppsFlyer.sendEvent(application, category, action, label ?: "", "")
        }
    }

    /**
     * Sends an analytics event (Atom).
     */
    fun sendEventForAtom(context: Context, category: String, action: String, label: String) {
        // Goes through sendEventAsync, so it returns at once and the Job it produces is discarded.
        sendEventAsync(context, YLAnalyticsEventTracking.ATOM, category, action, label = label)
    }

    /**
     * Sends an analytics event (認証/プロフィール).
     */
    @JvmStatic
    fun sendEventForAuthLogin(activity: Activity, category: String?, label: String?) {
        // Drops the event when the category is null or empty; the action is the fixed LOGIN
        // constant.
        sendEventIfValid(activity = activity,
                eventTracking = YLAnalyticsEventTracking.AUTH_LOGIN,
                category = category, action = YLAnalyticsAction.LOGIN.value, label = label)
    }

    /**
     * Sends an analytics event (認証/プロフィール).
     */
    @JvmStatic
    fun sendEventForAuthResetPassword(activity: Activity, category: String?, label: String?) {
        // Same guard as sendEventForAuthLogin, with the RESET_PASSWORD action.
        sendEventIfValid(activity = activity,
                eventTracking = YLAnalyticsEventTracking.AUTH_RESET_PASSWORD,
                category = category, action = YLAnalyticsAction.RESET_PASSWORD.value, label = label)
    }

    /**
     * Sends an analytics event (コードリーダー).
     */
    @JvmStatic
    fun sendEventForCodeReaderRead(activity: Activity, label: String?) {
        // Category and action are fixed constants, so there is no validity guard and
        // sendEventWithActivity is called directly.
        sendEventWithActivity(activity = activity,
                eventTracking = YLAnalyticsEventTracking.CODE_READER_READ,
                category = YLAnalyticsCategory.CODE_READER.value, action = YLAnalyticsAction.READ_SUCCESS.value, label = label)
    }

    /**
     * Sends an analytics event (e-book).
     */
    @JvmStatic
    fun sendEventForBookDetailRead(activity: Activity,
                                   category: String?,
                                   action: String?,
                                   label: String?) {
        // Unlike sendEventIfValid, a null category or action is replaced by "" and the event is
        // still sent.
        sendEventWithActivity(activity = activity,
                eventTracking = YLAnalyticsEventTracking.BOOK_DETAIL_READ,
                category = category ?: "", action = action ?: "", label = label)
    }

    /**
     * Sends an analytics event (e-book).
     */
    @JvmStatic
    fun sendEventForBookDetailPurchase(activity: Activity,
                                       category: String?,
                                       action: String?,
                                       label: String?) {
        // Same null-to-empty handling as sendEventForBookDetailRead, with the BOOK_DETAIL_BUY
        // constant.
        sendEventWithActivity(activity = activity,
                eventTracking = YLAnalyticsEventTracking.BOOK_DETAIL_BUY,
                category = category ?: "", action = action ?: "", label = label)
    }

    /**
     * Sends an analytics event (e-book).
     */
    @JvmStatic
    fun sendEventForBookReaderPurchase(activity: Activity,
                                       category: String?,
                                       action: String?,
                                       label: String?) {
        // Same null-to-empty handling, with the BOOK_READER_BUY constant.
        sendEventWithActivity(activity = activity,
                eventTracking = YLAnalyticsEventTracking.BOOK_READER_BUY,
                category = category ?: "", action = action ?: "", label = label)
    }

    /**
     * Sends an analytics event (e-book).
     */
    @JvmStatic
    fun sendEventForBookReaderShare(activity: Activity,
                                    category: String?,
                                    action: String?) {
        // There is no label parameter, so label stays null through dispatchEvent for every
        // service.
        sendEventWithActivity(activity = activity,
                eventTracking = YLAnalyticsEventTracking.BOOK_READER_SHARE,
                category = category ?: "", action = action ?: "")
    }

    /**
     * Sends an analytics event (フォトギャラリー).
     */
    @JvmStatic
    fun sendEventForPhotoDetailToolbar(activity: Activity, category: String?, action: String?) {
        // No label is passed, and null category or action become "" instead of blocking the send.
        sendEventWithActivity(activity = activity, eventTracking = YLAnalyticsEventTracking.PHOTO_DETAIL,
                category = category ?: "", action = action ?: "")
    }

    /**
     * Sends an analytics event (フォトフレーム).
     */
    @JvmStatic
    fun sendEventForPhotoFrameLibrary(activity: Activity, category: String?, label: String?) {
        // Drops the event on an empty category; the action is the fixed LIBRARY constant.
        sendEventIfValid(activity = activity,
                eventTracking = YLAnalyticsEventTracking.PHOTO_FRAME_LIBRARY,
                category = category, action = YLAnalyticsAction.LIBRARY.value, label = label)
    }

    /**
     * Sends an analytics event (フォトフレーム).
     */
    @JvmStatic
    fun sendEventForPhotoFrameShare(activity: Activity, category: String?, label: String?) {
        // Same guard, with the SHARE action and the PHOTO_FRAME_SHARE tracking constant.
        sendEventIfValid(activity = activity,
                eventTracking = YLAnalyticsEventTracking.PHOTO_FRAME_SHARE,
                category = category, action = YLAnalyticsAction.SHARE.value, label = label)
    }

    /**
     * Sends an analytics event (フォトフレーム).
     */
    @JvmStatic
    fun sendEventForPhotoFrameTakePicture(activity: Activity, category: String?, label: String?) {
        // Same guard, with the TAKE_PICTURE action.
        sendEventIfValid(activity = activity,
                eventTracking = YLAnalyticsEventTracking.PHOTO_FRAME_TAKE_PICTURE,
                category = category, action = YLAnalyticsAction.TAKE_PICTURE.value, label = label)
    }

    /**
     * Sends an analytics event (プロモクーポン).
     * Favoriteの時のイベント
     */
    @JvmStatic
    fun sendEventForCouponMasterFavorite(activity: Activity,
                                         couponId: String, couponTitle: String) {
        // The category is couponTitle.appendIfNotEmpty("-") followed by the part of couponId after
        // its first "-". When couponId has no "-", indexOf gives -1 and substring(0) keeps the
        // whole id, so "123" stays "123".
        val title = couponTitle.appendIfNotEmpty("-")
                .plus(couponId.substring(couponId.indexOf("-") + 1))
        // karteLabel lets YLKarteTracker see the coupon title, or the id when the title is empty.
        // Every other service gets couponId as the label.
        dispatchEvent(activity.application, YLAnalyticsEventTracking.COUPON_MASTER_FAVORITE,
                category = title,
                action = YLAnalyticsAction.BUTTON_FAVORITE.value,
                label = couponId, karteLabel = couponTitle.ifEmpty { couponId })
    }

    /**
     * Sends an analytics event (プロモクーポン).
     * Favoriteの時のイベント
     */
    @JvmStatic
    fun sendEventForCouponDetailFavorite(activity: Activity,
                                         couponId: String, couponTitle: String) {
        // Same category derivation as sendEventForCouponMasterFavorite.
        val title = couponTitle.appendIfNotEmpty("-")
                .plus(couponId.substring(couponId.indexOf("-") + 1))
        // Differs from the master favorite event only in the COUPON_DETAIL_FAVORITE tracking
        // constant.
        dispatchEvent(activity.application, YLAnalyticsEventTracking.COUPON_DETAIL_FAVORITE,
                category = title,
                action = YLAnalyticsAction.BUTTON_FAVORITE.value,
                label = couponId, karteLabel = couponTitle.ifEmpty { couponId })
    }

    /**
     * Sends an analytics event (プロモクーポン).
     * 使用時の処理
     */
    @JvmStatic
    fun sendEventForCouponDetailUse(activity: Activity,
                                    label: String?,
                                    couponId: String,
                                    couponTitle: String) {
        // Same category derivation from title and couponId as the favorite events.
        val title = couponTitle.appendIfNotEmpty("-")
                .plus(couponId.substring(couponId.indexOf("-") + 1))
        // The caller's label is preferred, with couponId as the fallback, while Karte still gets
        // the title or id through karteLabel.
        dispatchEvent(activity.application, YLAnalyticsEventTracking.COUPON_DETAIL_SWIPE,
                category = title,
                action = YLAnalyticsAction.BUTTON_USE.value,
                label = label ?: couponId, karteLabel = couponTitle.ifEmpty { couponId })
    }

    /**
     * Sends an analytics event (プロモクーポン).
     * Webリンクタップ時のイベント
     */
    @JvmStatic
    fun sendEventForCouponDetailWebLinkTapped(application: Application,
                                              couponId: String, couponTitle: String, buttonLabel: String) {
        // Same category derivation as the other coupon events.
        val title = couponTitle.appendIfNotEmpty("-")
                .plus(couponId.substring(couponId.indexOf("-") + 1))
        // The action is the tapped button's own label. No karteLabel is given, so Karte receives
        // couponId like the other services.
        dispatchEvent(application, eventTracking = YLAnalyticsEventTracking.COUPON_DETAIL_WEB_LINK_TAP,
                category = title,
                action = buttonLabel,
                label = couponId)
    }

    /**
     * Sends an analytics event (通知センター).
     */
    @JvmStatic
    fun sendEventForNotificationDetail(activity: Activity, label: String?, date: Date) {
        // The required date reaches dispatchEvent. It is put in front of the label for
        // yappliAnalytics, YLGoogleAnalytics and YLAppsFlyer and sent as a separate "date" entry
        // to YLRepro.
        sendEventWithActivity(activity = activity,
                eventTracking = YLAnalyticsEventTracking.NOTIFICATION,
                category = YLAnalyticsCategory.HISTORY.value,
                action = YLAnalyticsAction.HISTORY_DETAIL.value,
                label = label, date = date)
    }

    /**
     * Sends an analytics event (通知センター).
     */
    @JvmStatic
    fun sendEventForNotificationOpen(activity: Activity, label: String?, date: Date) {
        // Same category and date handling as sendEventForNotificationDetail, but with the HISTORY
        // tracking constant and the HISTORY_OPEN action.
        sendEventWithActivity(activity = activity,
                eventTracking = YLAnalyticsEventTracking.HISTORY,
                category = YLAnalyticsCategory.HISTORY.value,
                action = YLAnalyticsAction.HISTORY_OPEN.value,
                label = label, date = date)
    }

    /**
     * Sends an analytics event (商品マスター).
     */
    @JvmStatic
    fun sendEventForProductDetailAction(activity: Activity,
                                        category: String?,
                                        action: String?) {
        // No label; null category or action are sent as "" under the PRODUCT_DETAIL_ACTION_TAP
        // constant.
        sendEventWithActivity(activity = activity,
                eventTracking = YLAnalyticsEventTracking.PRODUCT_DETAIL_ACTION_TAP,
                category = category ?: "", action = action ?: "")
    }

    /**
     * Sends an analytics event (商品マスター).
     */
    @JvmStatic
    fun sendEventForProductDetailButton(activity: Activity,
                                        category: String?,
                                        action: String?,
                                        label: String?) {
        // Same null-to-empty handling with a label, under PRODUCT_DETAIL_OTHER_TAP.
        sendEventWithActivity(activity = activity,
                eventTracking = YLAnalyticsEventTracking.PRODUCT_DETAIL_OTHER_TAP,
                category = category ?: "", action = action ?: "", label = label)
    }

    /**
     * Sends an analytics event (商品マスター).
     */
    @JvmStatic
    fun sendEventForProductDetailCall(activity: Activity,
                                      category: String?,
                                      action: String?,
                                      label: String?) {
        // Same handling under PRODUCT_DETAIL_CALL.
        sendEventWithActivity(activity = activity,
                eventTracking = YLAnalyticsEventTracking.PRODUCT_DETAIL_CALL,
                category = category ?: "", action = action ?: "", label = label)
    }

    /**
     * Sends an analytics event (商品マスター).
     */
    @JvmStatic
    fun sendEventForProductDetailInquire(activity: Activity,
                                         category: String?,
                                         action: String?,
                                         label: String?) {
        // Same handling under PRODUCT_DETAIL_INFO_TAP.
        sendEventWithActivity(activity = activity,
                eventTracking = YLAnalyticsEventTracking.PRODUCT_DETAIL_INFO_TAP,
                category = category ?: "", action = action ?: "", label = label)
    }

    /**
     * Sends an analytics event (プッシュ/一斉通知).
     */
    @JvmStatic
    fun sendEventPushNotify(application: Application, label: String?) {
        // Takes an Application directly, so it can be called where only an Application is at hand;
        // no date is given, so the label is sent unprefixed.
        dispatchEvent(application,
                eventTracking = YLAnalyticsEventTracking.PUSH_NOTIF_CENTER,
                category = YLAnalyticsCategory.PUSH.value,
                action = YLAnalyticsAction.NOTIFY.value,
                label = label)
    }

    /**
     * Sends an analytics event (プッシュ/ポップアップ表示).
     *
     * @param id 指定された場合、ラベルはメッセージ＋#@sep@#＋id
     */
    @JvmStatic
    fun sendEventPushOpen(activity: Activity, message: String?, date: Date, id: String?) {
        // With an id, the label is message, the fixed "#@sep@#" separator, then id, and a null
        // message becomes "". For example, "Hi" and "7" give "Hi#@sep@#7", and null with "7" gives
        // "#@sep@#7". Without an id the message is used as is, null included.
        val label = if (null == id) {
            message
        } else {
            message.orEmpty() + "#@sep@#" + id
        }
        sendEventWithActivity(activity = activity,
                eventTracking = YLAnalyticsEventTracking.PUSH_DIALOG,
                category = YLAnalyticsCategory.PUSH.value,
                action = YLAnalyticsAction.NOTIFY_OPEN.value,
                label = label, date = date)
    }

    /**
     * Sends an analytics event (位置情報/ポップアップ表示).
     *
     * @param id 指定された場合、ラベルはメッセージ＋#@sep@#＋id
     */
    @JvmStatic
    fun sendEventGeoPushOpen(activity: Activity, message: String?, date: Date, id: String?) {
        // Same label rule as sendEventPushOpen, but under the GEOFENCE category and tracking
        // constant.
        val label = if (null == id) {
            message
        } else {
            message.orEmpty() + "#@sep@#" + id
        }
        sendEventWithActivity(activity = activity,
                eventTracking = YLAnalyticsEventTracking.GEOFENCE_OPEN,
                category = YLAnalyticsCategory.GEOFENCE.value,
                action = YLAnalyticsAction.NOTIFY_OPEN.value,
                label = label, date = date)
    }

    /**
     * Sends an analytics event (プッシュ/ポップアップ詳細).
     */
    @JvmStatic
    fun sendEventPushDetail(activity: Activity, label: String?, date: Date) {
        // Label and date pass through unchanged; dispatchEvent combines them.
        sendEventWithActivity(activity = activity,
                eventTracking = YLAnalyticsEventTracking.PUSH_TAP_DETAIL,
                category = YLAnalyticsCategory.PUSH.value,
                action = YLAnalyticsAction.NOTIFY_DETAIL.value,
                label = label,
                date = date)
    }

    /**
     * Sends an analytics event (プッシュ/ポップアップクローズ).
     */
    @JvmStatic
    fun sendEventPushClose(activity: Activity,
                           label: String?,
                           date: Date) {
        // Same shape as sendEventPushDetail, with the PUSH_DIALOG_CLOSE constant and the
        // NOTIFY_CLOSE action.
        sendEventWithActivity(activity = activity,
                eventTracking = YLAnalyticsEventTracking.PUSH_DIALOG_CLOSE,
                category = YLAnalyticsCategory.PUSH.value,
                action = YLAnalyticsAction.NOTIFY_CLOSE.value,
                label = label, date = date)
    }

    /**
     * Sends an analytics event (ロケーション/ルート).
     */
    @JvmStatic
    fun sendEventForShopRouteButton(activity: Activity, category: String?, label: String?) {
        // Appends the fixed "（詳細）" suffix to the category, so "Shop A" becomes "Shop A（詳細）". The
        // call then goes through sendScreenEventIfValid under the SHOP_DETAIL screen.
        sendScreenEventIfValid(activity = activity,
                screen = YLAnalyticsScreen.SHOP_DETAIL,
                category = category + "（詳細）", action = YLAnalyticsAction.ROUTE.value, label = label)
    }

    /**
     * Sends an analytics event (店舗ボタン).
     */
    @JvmStatic
    fun sendEventForShopButton(activity: Activity, category: String?, action: String?, label: String?) {
        // Unlike the other shop helpers, the action comes from the caller, so an empty action also
        // drops the event.
        sendScreenEventIfValid(activity = activity, screen = YLAnalyticsScreen.SHOP_DETAIL, category = category, action = action, label = label)
    }

    /**
     * Sends an analytics event (店舗マップ).
     */
    @JvmStatic
    fun sendEventForShopMapPin(activity: Activity, category: String?, label: String?) {
        // Shop map pin tap under the SHOP_MAP screen with the fixed PIN action; an empty category
        // drops it.
        sendScreenEventIfValid(activity = activity, screen = YLAnalyticsScreen.SHOP_MAP, category = category, action = YLAnalyticsAction.PIN.value, label = label)
    }

    /**
     * Sends an analytics event (店舗マップ).
     */
    @JvmStatic
    fun sendEventForShopMapDisplay(activity: Activity, category: String?, label: String?) {
        // Same as the pin helper, with the DISPLAY action.
        sendScreenEventIfValid(activity = activity, screen = YLAnalyticsScreen.SHOP_MAP, category = category, action = YLAnalyticsAction.DISPLAY.value, label = label)
    }

    /**
     * Sends an analytics event (店舗お気に入り).
     */
    @JvmStatic
    fun sendEventForShopFavorite(activity: Activity, category: String?, label: String?, isFavorite: Boolean = false) {
        // The action is the FAVORITE constant followed by "ON" or "OFF". isFavorite defaults to
        // false, so callers that omit it send "OFF".
        sendEventIfValid(activity = activity, eventTracking = YLAnalyticsEventTracking.SHOP_FAVORITE, category = category, action = YLAnalyticsAction.FAVORITE.value + (if (isFavorite) "ON" else "OFF"), label = label)
    }

    /**
     * Sends an analytics event (フォーム).
     */
    @JvmStatic
    fun sendEventForForm2NewInput(application: Application, category: String, label: String) {
        // Form events all share the FORM2 tracking constant and differ only in the action;
        // category and label are non-null and pass straight through.
        dispatchEvent(application,
                eventTracking = YLAnalyticsEventTracking.FORM2,
                category = category,
                action = YLAnalyticsAction.NEW_INPUT.value,
                label = label)
    }

    /**
     * Sends an analytics event (フォーム).
     */
    @JvmStatic
    fun sendEventForForm2SkipRegisterButtonTapped(application: Application, category: String, label: String) {
        // FORM2 event with the SKIP_REGISTER_BUTTON_TAPPED action.
        dispatchEvent(application,
                eventTracking = YLAnalyticsEventTracking.FORM2,
                category = category,
                action = YLAnalyticsAction.SKIP_REGISTER_BUTTON_TAPPED.value,
                label = label)
    }

    /**
     * Sends an analytics event (フォーム).
     */
    @JvmStatic
    fun sendEventForForm2EditInput(application: Application, category: String, label: String) {
        // FORM2 event with the EDIT_INPUT action.
        dispatchEvent(application,
                eventTracking = YLAnalyticsEventTracking.FORM2,
                category = category,
                action = YLAnalyticsAction.EDIT_INPUT.value,
                label = label)
    }

    /**
     * Sends an analytics event (フォーム).
     */
    @JvmStatic
    fun sendEventForForm2NextButtonTapped(application: Application, category: String, label: String) {
        // FORM2 event with the NEXT_BUTTON_TAPPED action.
        dispatchEvent(application,
                eventTracking = YLAnalyticsEventTracking.FORM2,
                category = category,
                action = YLAnalyticsAction.NEXT_BUTTON_TAPPED.value,
                label = label)
    }

    /**
     * Sends an analytics event (フォーム).
     */
    @JvmStatic
    fun sendEventForForm2PrevButtonTapped(application: Application, category: String, label: String) {
        // FORM2 event with the PREV_BUTTON_TAPPED action.
        dispatchEvent(application,
                eventTracking = YLAnalyticsEventTracking.FORM2,
                category = category,
                action = YLAnalyticsAction.PREV_BUTTON_TAPPED.value,
                label = label)
    }

    /**
     * Sends an analytics event (フォーム).
     */
    fun sendEventForForm2Close(application: Application, category: String, label: String) {
        // This helper has no @JvmStatic, so Java callers must reach it through
        // YLAnalytics.INSTANCE.
        dispatchEvent(application,
                eventTracking = YLAnalyticsEventTracking.FORM2,
                category = category,
                action = YLAnalyticsAction.CLOSE.value,
                label = label)
    }

    /**
     * Sends an analytics event (フォーム).
     */
    @JvmStatic
    fun sendEventForForm2RegisterButtonTapped(application: Application, category: String, label: String) {
        // FORM2 event with the REGISTER_BUTTON_TAPPED action.
        dispatchEvent(application,
                eventTracking = YLAnalyticsEventTracking.FORM2,
                category = category,
                action = YLAnalyticsAction.REGISTER_BUTTON_TAPPED.value,
                label = label)
    }

    /**
     * Sends an analytics event (PointCard2)
     */
    fun sendEventForPointCard2LinkTap(
            application: Application,
            category: String,
            label: String) {
        // Like sendEventForForm2Close, this has no @JvmStatic; the tracking constant and the
        // action share the POINT_CARD2_LINK name.
        dispatchEvent(application,
                eventTracking = YLAnalyticsEventTracking.POINT_CARD2_LINK,
                category = category,
                action = YLAnalyticsAction.POINT_CARD2_LINK.value,
                label = label)
    }

    /**
     * Sends an analytics event (プロダクト/ミュージック).
     */
    @JvmStatic
    fun sendEventForMusicPlayer(activity: Activity,
                                albumTitle: String?,
                                trackTitle: String?,
                                event: MusicPlayerEvent) {
        // The album title is the category and the track title is the label. The event's str is
        // always a non-empty action, so only an empty album title drops the event.
        sendEventIfValid(activity = activity,
                eventTracking = YLAnalyticsEventTracking.MUSIC_PLAYER,
                category = albumTitle, action = event.str, label = trackTitle)
    }

    // region - Screen

    /**
     * ビオ画面 画面イベント
     * */
    @JvmStatic
    @JvmOverloads
    fun sendScreenTrackingForBio(activity: Activity, title: String?, id: String? = null) {
        // Uses the shared sendScreenTrackingAll with the BIO screen. @JvmOverloads gives Java a
        // two-argument form where id is null.
        sendScreenTrackingAll(activity, YLAnalyticsScreen.BIO, title, id)
    }

    /**
     * ビオ画面 ポップアップ画面
     * */
    @JvmStatic
    fun sendScreenTrackingForPopupBio(activity: Activity, title: String?, id: String? = null): Disposable =
        Completable.create { emitter ->
            sendScreenTrackingAll(activity, YLAnalyticsScreen.POPUP_BIO, title, id)
            // Same four sends as sendScreenTrackingForBio, for POPUP_BIO and on Schedulers.io().
            // There is no @JvmOverloads here, so Java callers must pass id explicitly.
            emitter.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .subscribe()

    /**
     * ホーム画面
     * */
    @JvmStatic
    @JvmOverloads
    fun sendScreenTrackingForHome(activity: Activity, title: String?, id: String? = null) {
        // Home screen through the shared four-step path.
        sendScreenTrackingAll(activity, YLAnalyticsScreen.HOME, title, id)
    }

    /**
     * アトムコンテンツ画面
     * */
    fun sendScreenTrackingForAtom(context: Context, title: String, id: String){
        // Matches sendScreenTrackingAll except that YLRepro gets screen.key instead of id.
        sendScreenTrackingForYappli(title, id)
        val screen = YLAnalyticsScreen.ATOM
        sendScreenToGoogleAndAppsFlyer(context, screen, title, id)
        sendKarteScreenView(context, screen, title)
        sendReproViewContent(screen.key, title)
    }

    /**
     * 認証コンテンツ画面
     * */
    fun sendScreenTrackingForAuth(activity: Activity, title: String?, id: String?){
        // Unlike sendScreenTrackingAll, id is withheld from the Google/AppsFlyer step, so a null
        // or empty title gives an empty name there; YLRepro gets screen.key.
        sendScreenTrackingForYappli(title, id)
        val screen = YLAnalyticsScreen.AUTH
        sendScreenToGoogleAndAppsFlyer(activity, screen, title, null)
        sendKarteScreenView(activity, screen, title)
        sendReproViewContent(screen.key, title)
    }

    /**
     * フォーム画面
     * */
    fun sendScreenTrackingForForm2(context: Context, title: String, id: String) {
        // The Disposable from subscribe() is dropped, so this returns Unit and the background
        // sends cannot be disposed by the caller.
        Completable.create { emitter ->
            sendScreenTrackingAll(context, YLAnalyticsScreen.FORM, title, id)
            emitter.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * ECマスター画面
     * */
    fun sendScreenTrackingForEcMaster(activity: Activity, title: String, id: String, screenNameId: String): Disposable =
        Completable.create { emitter ->
            sendScreenTrackingForYappli(title, screenNameId)
            // screenNameId goes to the yappliAnalytics log, while id is both the Google/AppsFlyer
            // fallback name and the YLRepro key, so one screen carries two identifiers.
            val screen = YLAnalyticsScreen.EC_MASTER
            sendScreenToGoogleAndAppsFlyer(activity, screen, title, id)
            sendKarteScreenView(activity, screen, title)
            sendReproViewContent(id, title)
            emitter.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .subscribe()

    /**
     * EC詳細画面
     * */
    fun sendScreenTrackingForEcDetail(activity: Activity, title: String, id: String, screenNameId: String): Disposable =
        Completable.create { emitter ->
            sendScreenTrackingForYappli(title, screenNameId)
            // Identical to sendScreenTrackingForEcMaster apart from the EC_DETAIL screen.
            val screen = YLAnalyticsScreen.EC_DETAIL
            sendScreenToGoogleAndAppsFlyer(activity, screen, title, id)
            sendKarteScreenView(activity, screen, title)
            sendReproViewContent(id, title)
            emitter.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .subscribe()

    /**
     * PointCard2画面
     * */
    fun sendScreenTrackingForPointCard2(application: Application, title: String, id: String) {
        // Takes an Application, so no Activity is needed. id reaches only the yappliAnalytics log,
        // and YLRepro gets screen.key.
        sendScreenTrackingForYappli(title, id)
        val screen = YLAnalyticsScreen.POINT_CARD2
        sendScreenToGoogleAndAppsFlyer(application, screen, title, null)
        sendKarteScreenView(application, screen, title)
        sendReproViewContent(screen.key, title)
    }

    /**
     * カスタム(ウェブビュー)画面
     * */
    @JvmStatic
    fun sendScreenTrackingForCustom(activity: Activity, title: String?, id: String?, url: String?, source: YLAnalyticsWebSource) {
        // Two naming schemes follow. With a title or an id, names are built from them plus the
        // url; with both null, the url alone drives every name.
        if (title != null || id != null) {
            val titleName = title.orEmpty()
            val idName = id.orEmpty()
            val urlName = url.orEmpty()
            // An empty title falls back to the id, then " ＞ " and the url follow. For example,
            // title "", id "abc" and url "u" give "abc ＞ u".
            val contentTitle = titleName.ifEmpty { idName } + " ＞ " + urlName
            // needYappliAnalytics on the source decides whether yappliAnalytics logs this view;
            // the Google/AppsFlyer and YLRepro steps run either way.
            if (source.needYappliAnalytics)
                sendScreenTrackingForYappli(contentTitle, idName)
            val screen = YLAnalyticsScreen.CUSTOM
            sendScreenToGoogleAndAppsFlyer(activity, screen, contentTitle, null)
            // Karte is also gated by the source and receives the bare title and url as separate
            // properties instead of the combined name.
            if (source.needKarte) {
                sendKarteScreenView(activity, screen, titleName, mapOf("contentName" to titleName, "url" to urlName))
            }
            // YLRepro keys the view by id and url and titles it with title and url. It does not
            // use the id fallback that contentTitle uses.
            sendReproViewContent(idName + " ＞ " + urlName, titleName + " ＞ " + urlName)
        } else {
            // With no title or id, the screen name is a fixed prefix plus the url. The id given to
            // yappliAnalytics is a fixed urn prefix with the url appended.
            val screenName = "ウェブビュー ＞ $url"
            if (source.needYappliAnalytics)
                sendScreenTrackingForYappli(screenName, "urn:yappli:00000-00000000-006-$url")
            val screen = YLAnalyticsScreen.CUSTOM
            sendScreenToGoogleAndAppsFlyer(activity, screen, screenName, null)
            if (source.needKarte) {
                // Karte gets no title, only the url property, which sendKarteScreenView drops when
                // url is null.
                sendKarteScreenView(activity, screen, null, mapOf("url" to url))
            }
            // The url is both the YLRepro screen key and a prop. A null url becomes "" as the key,
            // and the props map is sent as null.
            sendReproViewContent(url, props = mapOf("url" to url))
        }
        // For sources that yappliAnalytics does not log, the previous-screen data it holds is
        // cleared after the other sends.
        if (!source.needYappliAnalytics) {
            yappliAnalytics?.clearPrevScreenData()
        }
    }

    /**
     * イントロ画面
     * */
    @JvmStatic
    fun sendScreenTrackingForIntroduction(activity: Activity, url: String) {
        val path = url.replace("https://" + YLAPIUtil.endpoint(activity).host + "/api/content", "")
        val contentName = "イントロ ＞ $path"
        // Yappli
        sendScreenTrackingForYappli(contentName, "urn:yappli:00000-00000000-006-$path")
        // INTRO screen constant, used for both the Google/AppsFlyer step and Karte.
        val screen = YLAnalyticsScreen.INTRO
        sendScreenToGoogleAndAppsFlyer(activity, screen, contentName, null)
        // Karte receives the full url, while the other services see the stripped path inside
        // contentName.
        sendKarteScreenView(activity, screen, null, mapOf("url" to url))
        sendReproViewContent(screen.key, contentName)
    }

    /**
     * マイページ(PointsCard)画面
     * */
    @JvmStatic
    @JvmOverloads
    fun sendScreenTrackingForPointsCard(activity: Activity, title: String?, id: String? = null) {
        // No yappliAnalytics screen log is sent here. The previous-screen data is cleared instead,
        // and the other three services get the title with id as the fallback.
        yappliAnalytics?.clearPrevScreenData()
        val screen = YLAnalyticsScreen.MY_PAGE
        sendScreenToGoogleAndAppsFlyer(activity, screen, title, id)
        sendKarteScreenView(activity, screen, title)
        // YLRepro is keyed by id, which becomes "" when null.
        sendReproViewContent(id, title)
    }

    /**
     * マイページ(PointsCard)画面
     * @param url 表示中のURL
     */
    @JvmStatic
    fun sendScreenTrackingForPointsCardUrl(activity: Activity, url: String) {
        val parseURL = Uri.parse(url)
        // Removes "/api/content" wherever it appears in the path, not only at its start.
        val path = parseURL.path?.replace("/api/content", "")
        val query = parseURL.query
        val fragment = parseURL.fragment

        // Rebuilds the name from path and query. For example, path "/api/content/card" with query
        // "a=1" gives "ポイントカード ＞ /card?a=1"; with no query the "?" is left out.
        val contentName = "ポイントカード ＞ " + if (query != null) "$path?$query" else "$path"
        // A fragment is added after "#", so fragment "top" makes the name end in "#top". Without a
        // fragment the name is unchanged.
        val detailName = if (fragment != null) "$contentName#$fragment" else contentName
        // Like sendScreenTrackingForPointsCard, this clears previous-screen data instead of
        // logging to yappliAnalytics.
        yappliAnalytics?.clearPrevScreenData()
        val screen = YLAnalyticsScreen.MY_PAGE
        sendScreenToGoogleAndAppsFlyer(activity, screen, detailName, null)
        // Karte gets the untouched url instead of detailName.
        sendKarteScreenView(activity, screen, null, mapOf("url" to url))
        sendReproViewContent(screen.key, detailName)
    }

    /**
     * 電子書籍コンテンツ画面(マスター)
     * */
    @JvmStatic
    @JvmOverloads
    fun sendScreenTrackingForBookMaster(activity: Activity, title: String?, id: String? = null) {
        // Book master screen through the shared four-step path.
        sendScreenTrackingAll(activity, YLAnalyticsScreen.BOOK_MASTER, title, id)
    }

    /**
     * 電子書籍コンテンツ画面(詳細)
     * */
    @JvmStatic
    @JvmOverloads
    fun sendScreenTrackingForBookDetail(activity: Activity, title: String?, id: String? = null) {
        // Book detail screen through the shared path.
        sendScreenTrackingAll(activity, YLAnalyticsScreen.BOOK_DETAIL, title, id)
    }

    /**
     * 電子書籍コンテンツ画面(本文)
     * */
    @JvmStatic
    @JvmOverloads
    fun sendScreenTrackingForBookReader(context: Context, title: String?, id: String? = null) {
        // Takes a Context instead of an Activity, since sendScreenTrackingAll needs only a
        // Context.
        sendScreenTrackingAll(context, YLAnalyticsScreen.BOOK_READER, title, id)
    }

    /**
     * ミュージック画面 一覧
     * */
    @JvmStatic
    fun sendScreenTrackingForMusicList(activity: Activity, albumTitle: String?, id: String?) {
        // Adds the fixed list suffix to the album title, so "Best" becomes "Best（一覧）".
        val contentName = albumTitle + "（一覧）"
        sendScreenTrackingForYappli(contentName, id)
        val screen = YLAnalyticsScreen.MUSIC
        sendScreenToGoogleAndAppsFlyer(activity, screen, contentName, null)
        sendKarteScreenView(activity, screen, contentName)
        // YLRepro is given screen.name here instead of screen.key.
        sendReproViewContent(screen.name, contentName)
    }

    /**
     * ミュージック画面 プレーヤー
     * */
    @JvmStatic
    fun sendScreenTrackingForMusicPlayer(activity: Activity, albumTitle: String?, trackTitle: String?, id: String?) {
        // Joins album and track with "-", so "Best" and "Song" give "Best-Song".
        val contentName = albumTitle + "-" + trackTitle
        sendScreenTrackingForYappli(contentName, id)
        val screen = YLAnalyticsScreen.MUSIC_PLAYER
        sendScreenToGoogleAndAppsFlyer(activity, screen, contentName, null)
        sendKarteScreenView(activity, screen, contentName)
        // As in the list screen, YLRepro is keyed by screen.name.
        sendReproViewContent(screen.name, contentName)
    }

    /**
     * フォトギャラリーコンテンツ画面(マスター)
     * */
    @JvmStatic
    @JvmOverloads
    fun sendScreenTrackingForPhotoMaster(activity: Activity, title: String?, id: String? = null) {
        // Photo master screen through the shared path.
        sendScreenTrackingAll(activity, YLAnalyticsScreen.PHOTO_MASTER, title, id)
    }

    /**
     * フォトギャラリーコンテンツ画面(画像)
     * */
    @JvmStatic
    @JvmOverloads
    fun sendScreenTrackingForPhotoDetail(activity: Activity, title: String?, id: String? = null) {
        // Photo detail screen through the shared path.
        sendScreenTrackingAll(activity, YLAnalyticsScreen.PHOTO_DETAIL, title, id)
    }

    /**
     * フォトギャラリーコンテンツ画面(アルバム)
     * */
    @JvmStatic
    @JvmOverloads
    fun sendScreenTrackingForPhotoAlbum(activity: Activity, title: String?, id: String? = null) {
        // Photo album screen through the shared path.
        sendScreenTrackingAll(activity, YLAnalyticsScreen.PHOTO_ALBUM, title, id)
    }

    /**
     * フォトフレーム画面
     * */
    @JvmStatic
    fun sendScreenTrackingForPhotoFrame(activity: Activity, title: String?, id: String?) {
        // Matches sendScreenTrackingAll except that id is kept out of the Google/AppsFlyer
        // fallback and YLRepro is keyed by screen.key.
        sendScreenTrackingForYappli(title, id)
        val screen = YLAnalyticsScreen.PHOTO_FRAME
        sendScreenToGoogleAndAppsFlyer(activity, screen, title, null)
        sendKarteScreenView(activity, screen, title)
        sendReproViewContent(screen.key, title)
    }

    /**
     * ARコンテンツ画面
     * */
    @JvmStatic
    fun sendScreenTrackingForAR(activity: Activity, title: String?, id: String?) {
        // Same inlined steps as sendScreenTrackingForPhotoFrame, with the AR screen.
        sendScreenTrackingForYappli(title, id)
        val screen = YLAnalyticsScreen.AR
        sendScreenToGoogleAndAppsFlyer(activity, screen, title, null)
        sendKarteScreenView(activity, screen, title)
        sendReproViewContent(screen.key, title)
    }

    /**
     * AR Snapコンテンツ画面
     * */
    @JvmStatic
    fun sendScreenTrackingForARSnap(activity: Activity, title: String?, id: String?) {
        // Same inlined steps, with the AR_SNAP screen.
        sendScreenTrackingForYappli(title, id)
        val screen = YLAnalyticsScreen.AR_SNAP
        sendScreenToGoogleAndAppsFlyer(activity, screen, title, null)
        sendKarteScreenView(activity, screen, title)
        sendReproViewContent(screen.key, title)
    }

    /**
     * コードリーダーコンテンツ画面
     * */
    @JvmStatic
    fun sendScreenTrackingForCodeReader(activity: Activity) {
        // Takes no title or id; both the title and the yappliAnalytics id are fixed strings.
        val title = "コードリーダー"
        sendScreenTrackingForYappli(title, "urn:yappli:00000-00000000-400-CODEREADER")
        val screen = YLAnalyticsScreen.CODE_READER_START
        sendScreenToGoogleAndAppsFlyer(activity, screen, title, null)
        sendKarteScreenView(activity, screen, title)
        sendReproViewContent(screen.key, title)
    }

    /**
     * コードリーダー履歴コンテンツ画面
     * */
    @JvmStatic
    fun sendScreenTrackingForCodeReaderHistory(activity: Activity) {
        // Same fixed-string pattern as sendScreenTrackingForCodeReader, for the history screen.
        val title = "コードリーダー（履歴）"
        sendScreenTrackingForYappli(title, "urn:yappli:00000-00000000-400-CODEREADERHISTORY")
        val screen = YLAnalyticsScreen.CODE_READER_HISTORY
        sendScreenToGoogleAndAppsFlyer(activity, screen, title, null)
        sendKarteScreenView(activity, screen, title)
        sendReproViewContent(screen.key, title)
    }

    /**
     * 商品マスター画面
     * */
    @JvmStatic
    @JvmOverloads
    fun sendScreenTrackingForProductMaster(activity: Activity, title: String?, id: String? = null) {
        // Product master screen through the shared path.
        sendScreenTrackingAll(activity, YLAnalyticsScreen.PRODUCT_MASTER, title, id)
    }

    /**
     * 商品詳細画面
     * */
    @JvmStatic
    @JvmOverloads
    fun sendScreenTrackingForProductDetail(activity: Activity, title: String?, id: String? = null) {
        // Product detail screen through the shared path.
        sendScreenTrackingAll(activity, YLAnalyticsScreen.PRODUCT_DETAIL, title, id)
    }

    /**
     * 商品詳細画面スワイプ
     * */
    @JvmStatic
    @JvmOverloads
    fun sendScreenTrackingForProductDetailSwipe(activity: Activity, title: String?, id: String? = null) {
        // Keeps id for the Google/AppsFlyer fallback but changes the YLRepro title.
        sendScreenTrackingForYappli(title, id)
        val screen = YLAnalyticsScreen.PRODUCT_DETAIL_SWIPE
        sendScreenToGoogleAndAppsFlyer(activity, screen, title, id)
        sendKarteScreenView(activity, screen, title)
        // Keys YLRepro by id with a "swipe_" prefixed title, so "Shoe" gives "swipe_Shoe" and null
        // gives "swipe_".
        sendReproViewContent(id, "swipe_" + title.orEmpty())
    }

    /**
     * メニュー画面(マスター)
     * */
    @JvmStatic
    @JvmOverloads
    fun sendScreenTrackingForScrollMenu(activity: Activity, contentName: String?, contentID: String?, title: String?, id: String? = null) {
        // Each half of the screen name falls back from name to id when empty. For example,
        // contentName null, contentID "c1" and title "Lunch" give "c1 ＞ Lunch".
        val contentTitle = if (contentName.isNullOrEmpty()) contentID.orEmpty() else contentName
        val detailName = if (title.isNullOrEmpty()) id.orEmpty() else title
        val screenName = "$contentTitle ＞ $detailName"
        // The yappliAnalytics id joins contentID and id with ":", so "c1" and "d2" give "c1:d2".
        sendScreenTrackingForYappli(screenName, contentID + ":" + id)
        val screen = YLAnalyticsScreen.SCROLL_MENU
        sendScreenToGoogleAndAppsFlyer(activity, screen, screenName, null)
        // Karte gets the item title plus contentName as a property, which is dropped when
        // contentName is null.
        sendKarteScreenView(activity, screen, title, mapOf("contentName" to contentName))
        // Two YLRepro calls follow. The first has no key and carries the combined name; the second
        // is keyed by id and carries content ID and name as props, with null props filtered out.
        sendReproViewContent(null, screenName)
        sendReproViewContent(id, contentName, null, mapOf("contentID" to contentID, "contentName" to contentName))
    }

    /**
     * 店舗詳細画面
     * */
    @JvmStatic
    fun sendScreenTrackingForShopDetail(activity: Activity, title: String?, id: String?) {
        // Shop detail uses the inlined steps with id kept out of the Google/AppsFlyer fallback and
        // screen.key for YLRepro.
        sendScreenTrackingForYappli(title, id)
        val screen = YLAnalyticsScreen.SHOP_DETAIL
        sendScreenToGoogleAndAppsFlyer(activity, screen, title, null)
        sendKarteScreenView(activity, screen, title)
        sendReproViewContent(screen.key, title)
    }

    /**
     * 店舗マスター画面(マップ)
     * */
    @JvmStatic
    fun sendScreenTrackingForShopMap(activity: Activity, title: String?, id: String?) {
        // Adds the map suffix to the title and uses that one name for every service.
        val contentName = title + "（マップ）"
        sendScreenTrackingForYappli(contentName, id)
        val screen = YLAnalyticsScreen.SHOP_MAP
        sendScreenToGoogleAndAppsFlyer(activity, screen, contentName, null)
        sendKarteScreenView(activity, screen, contentName)
        sendReproViewContent(screen.key, contentName)
    }

    /**
     * 店舗マスター画面(検索)
     * */
    @JvmStatic
    fun sendScreenTrackingForShopSearch(activity: Activity, title: String?, id: String?) {
        // The search view reports under the SHOP_MASTER screen with a search suffix on the title,
        // not under a dedicated screen constant.
        val contentName = title + "（検索）"
        sendScreenTrackingForYappli(contentName, id)
        val screen = YLAnalyticsScreen.SHOP_MASTER
        sendScreenToGoogleAndAppsFlyer(activity, screen, contentName, null)
        sendKarteScreenView(activity, screen, contentName)
        sendReproViewContent(screen.key, contentName)
    }

    /**
     * PRマスター画面
     * */
    @JvmStatic
    @JvmOverloads
    fun sendScreenTrackingForPrMaster(activity: Activity, title: String?, id: String? = null) {
        // PR master screen through the shared path.
        sendScreenTrackingAll(activity, YLAnalyticsScreen.PR_MASTER, title, id)
    }

    /**
     * PRマスター画面(タブ)
     * */
    @JvmStatic
    @JvmOverloads
    fun sendScreenTrackingForPrMasterWithContentName(activity: Activity, contentName: String?, id: String? = null, title: String?) {
        // The content title falls back to id when contentName is empty, and the tab title goes
        // inside the tab suffix; "News" and "Sale" give "News（Saleタブ）".
        val contentTitle = if (contentName.isNullOrEmpty()) id.orEmpty() else contentName
        val detailTitle = "$contentTitle（" + title.orEmpty() + "タブ）"
        sendScreenTrackingForYappli(detailTitle, id)
        val screen = YLAnalyticsScreen.PR_MASTER
        sendScreenToGoogleAndAppsFlyer(activity, screen, detailTitle, null)
        // Karte and YLRepro each get two calls here: one with the combined tab title, and one with
        // the bare tab title or with content-based names.
        sendKarteScreenView(activity, screen, detailTitle)
        sendReproViewContent(null, detailTitle)
        sendKarteScreenView(activity, screen, title, mapOf("contentName" to contentName))
        // For example, id "p1", contentName "News" and title "Sale" give key "p1（Saleタブ）" and
        // title "News（Saleタブ）".
        sendReproViewContent(id.orEmpty() + "（" + title.orEmpty() + "タブ）", contentName.orEmpty() + "（" + title.orEmpty() + "タブ）")
    }

    /**
     * PR詳細画面
     * */
    @JvmStatic
    @JvmOverloads
    fun sendScreenTrackingForPRDetail(activity: Activity, title: String?, id: String? = null) {
        // PR detail screen through the shared path.
        sendScreenTrackingAll(activity, YLAnalyticsScreen.PR_DETAIL, title, id)
    }

    /**
     * リーガル画面(マスター)
     * */
    @JvmStatic
    @JvmOverloads
    fun sendScreenTrackingForLegalMaster(activity: Activity, title: String?, id: String? = null) {
        // Legal master screen through the shared path.
        sendScreenTrackingAll(activity, YLAnalyticsScreen.LEGAL_MASTER, title, id)
    }

    /**
     * その他画面
     * */
    @JvmStatic
    @JvmOverloads
    fun sendScreenTrackingForMore(activity: Activity, title: String?, id: String? = null) {
        // The yappliAnalytics id is a fixed urn whatever id is passed; id only reaches the
        // Google/AppsFlyer name fallback.
        sendScreenTrackingForYappli(title, "urn:yappli:00000-00000000-300")
        val screen = YLAnalyticsScreen.MORE
        sendScreenToGoogleAndAppsFlyer(activity, screen, title, id)
        sendKarteScreenView(activity, screen, title)
        sendReproViewContent(screen.key, title)
    }

    /**
     * お知らせ画面
     * */
    @JvmStatic
    @JvmOverloads
    fun sendScreenTrackingForNotification(activity: Activity, title: String?, id: String? = null) {
        // Notification screen through the shared path.
        sendScreenTrackingAll(activity, YLAnalyticsScreen.NOTIFICATION, title, id)
    }

    /**
     * スタンプカード画面
     * */
    @JvmStatic
    @JvmOverloads
    fun sendScreenTrackingForWeldeTor(activity: Activity, title: String?, id: String? = null) {
        // Stamp card detail screen through the shared path.
        sendScreenTrackingAll(activity, YLAnalyticsScreen.STAMP_CARD_DETAIL, title, id)
    }

    /**
     * クーポン画面
     * */
    @JvmStatic
    @JvmOverloads
    fun sendScreenTrackingForCouponMaster(activity: Activity, title: String?, id: String? = null) {
        // Coupon master screen through the shared path.
        sendScreenTrackingAll(activity, YLAnalyticsScreen.COUPON_MASTER, title, id)
    }

    /**
     * クーポン詳細画面
     * */
    @JvmStatic
    fun sendScreenTrackingForCouponDetail(activity: Activity, title: String?, id: String?): Job = launch {
        // Runs inside a coroutine on the IO scope and returns its Job. sendScreenTrackingForYappli
        // launches a separate coroutine on the object's own scope, so the returned Job does not
        // wait for the yappliAnalytics log.
        sendScreenTrackingForYappli(title, id)
        val screen = YLAnalyticsScreen.COUPON_DETAIL_BASIC
        // title is passed as null, so Google/AppsFlyer always get the id, or "" when id is null,
        // while Karte still gets the title.
        sendScreenToGoogleAndAppsFlyer(activity, screen, null, id)
        sendKarteScreenView(activity, screen, title)
        // YLRepro gets only the id as key and no title.
        sendReproViewContent(id)
    }

    /**
     * 動画
     * */
    @JvmStatic
    @JvmOverloads
    fun sendScreenTrackingForVideoPlay(activity: Activity, title: String?, id: String? = null) {
        // Video play screen through the shared path.
        sendScreenTrackingAll(activity, YLAnalyticsScreen.VIDEO_PLAY, title, id)
    }

    /**
     * 動画ページ
     * */
    @JvmStatic
    @JvmOverloads
    fun sendScreenTrackingForVideoWindow(activity: Activity, title: String?, id: String? = null) {
        // Video window screen through the shared path.
        sendScreenTrackingAll(activity, YLAnalyticsScreen.VIDEO_WINDOW, title, id)
    }

    /**
     * 全アナリティクスに画面情報を送信
     * */
    internal fun sendScreenTrackingAll(context: Context, screen: YLAnalyticsScreen, title: String?, id: String?) {
        // Shared order for the standard screens. The yappliAnalytics log is launched and returns
        // at once, then the three synchronous calls run on the caller's thread, with id as both
        // the Google/AppsFlyer fallback name and the YLRepro key.
        sendScreenTrackingForYappli(title, id)
        sendScreenToGoogleAndAppsFlyer(context, screen, title, id)
        sendKarteScreenView(context, screen, title)
        sendReproViewContent(id, title)
    }

    // endregion

    //region private

    private suspend fun sendEvent(labelWithDate: String?,
                                  label: String?,
                                  date: Date?,
                                  context: Context,
                                  eventTracking: YLAnalyticsEventTracking,
                                  action: String,
                                  category: String) {
        // Collapses the two label arguments, preferring labelWithDate, and hands them to
        // sendEventToAllServices with a null value.
        sendEventToAllServices(date, labelWithDate ?: label, category, action, null, context, eventTracking)
    }

    /**
     * Four-argument overload used by dispatchEvent and sendScreenEventIfValid. It is suspend, so
     * it runs only inside the coroutines they launch, and it does nothing while yappliAnalytics is
     * null.
     */
    private suspend fun sendEvent(category: String, action: String, label: String?, value: Long?) {
        yappliAnalytics?.sendEventTracking(category, action, label, value)
    }

    //endregion

    enum class MusicPlayerEvent constructor(val str: String) {
        /**
         * Each constant's str becomes the action that sendEventForMusicPlayer sends, so it is
         * never empty and never trips the validity guard.
         */
        PLAY("再生"),
        PAUSE("一時停止"),
        NEXT_TRACK("曲送り"),
        PREVIOUS_TRACK("曲戻し"),
        FAST_FORWARD("早送り"),
        FAST_BACKWARD("早戻し")
    }

    /**
     * Cancels the shared SupervisorJob. Because job is never replaced, every later launch from
     * this object starts already cancelled, so launched yappliAnalytics sends stop for the rest of
     * the process while the synchronous service calls keep working.
     */
    fun dispose() {
        job.cancel()
    }
}
