package li.yapp.sdk.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import dagger.hilt.android.EntryPointAccessors
import java.util.Date
import li.yapp.sdk.analytics.YLAnalytics
import li.yapp.sdk.databinding.NavigationBarBinding
import li.yapp.sdk.di.ApplicationEntryPoint
import li.yapp.sdk.features.notification.presentaion.view.YLNotificationDialogFragment
import li.yapp.sdk.model.YLNotifier
import li.yapp.sdk.model.gson.fragmented.YLNotifyNotificationJSON
import li.yapp.sdk.rx.request.RequestCacheObservable
import li.yapp.sdk.util.YLGsonUtil
import li.yapp.sdk.view.YLNavigationBar

abstract class YLFragmentActivity : AppCompatActivity() {
    private var navigationTitle: String? = null
    var navigationBar: YLNavigationBar? = null
    var navigationBarBinding: NavigationBarBinding? = null
    var hasTabBar: Boolean = false
    lateinit var requestCacheObservable: RequestCacheObservable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hasTabBar = false
        // Window features must be requested before any content is set, so subclasses need to call
        // super.onCreate before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        requestWindowFeature(Window.FEATURE_CONTENT_TRANSITIONS)
    }

    /**
     * 通知レシーバーを登録
     */
    override fun onStart() {
        super.onStart()
        // The receiver is registered only while the activity is started. Notifications broadcast
        // while it is stopped are not shown by this activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(_notificationReceiver, IntentFilter(INTENT_FILTER_NOTIFICATION))
    }

    /**
     * 通知レシーバーを登録解除
     */
    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(_notificationReceiver)
    }

    fun getNavigationTitle(): String? {
        return navigationTitle
    }

    fun setNavigationTitle(title: String?) {
        navigationTitle = title
        navigationBarBinding?.titleText?.text = title
    }

    fun setNavigationTitleInvisible() {
        navigationBarBinding?.titleText?.visibility = View.INVISIBLE
    }

    /**
     * 通知Receiver
     */
    private val _notificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            showNotificationDialog(intent)
        }
    }

    /**
     * 通知ダイアログ表示処理
     */
    fun showNotificationDialog(intent: Intent) {
        // Two forms of input are accepted. One is an "Entry" extra holding the entry as JSON. The
        // other is an "entry_id" extra, which is resolved by fetching the notification JSON.
        if (intent.hasExtra("Entry")) {
            val entryString = intent.getStringExtra("Entry")
            val entry = YLGsonUtil.gson().fromJson(entryString, YLNotifyNotificationJSON.Entry::class.java)

            // Only the main activity shows the dialog. Other subclasses return here without
            // showing anything or sending analytics.
            val mainActivity = this as? YLMainActivity ?: return
            val dialogFragment = YLNotificationDialogFragment.newInstance(entry)

            val fragmentManager: FragmentManager = supportFragmentManager
            val dialogFragmentByTag: Fragment? =
                fragmentManager.findFragmentByTag(NOTIFICATOIN_DIALOG_FRAGMENT_TAG)
            // Any dialog already shown under the same tag is removed first, so only one
            // notification dialog exists at a time.
            if (dialogFragmentByTag != null) {
                fragmentManager.beginTransaction().remove(dialogFragmentByTag).e()
            }
            dialogFragment.show(fragmentManager, NOTIFICATOIN_DIALOG_FRAGMENT_TAG)

            // 通知種別に応じて開封イベントを送信
            for (category in entry.category) {
                // Only the first category whose scheme is a notification type decides the open
                // event. Later categories are skipped by the break.
                if (category._scheme.startsWith("/ns/notification?type")) {
                    when (category._term) {
                        "push" -> YLAnalytics.sendEventPushOpen(mainActivity, entry.summary, entry.updated, entry.id)
                        "geofence" -> YLAnalytics.sendEventGeoPushOpen(mainActivity, entry.summary, Date(), entry.id)
                    }
                    break
                }
            }
        } else {
            // 引数で指定された記事IDに対応するエントリを取得して通知処理を行う
            intent.getStringExtra("entry_id")?.let { entryId ->
                val notifier: YLNotifier = EntryPointAccessors
                    .fromApplication(applicationContext, ApplicationEntryPoint::class.java)
                    .notifier()
                // The callback runs when the JSON arrives. If no entry matches the ID nothing is
                // notified, and only the first match is used.
                notifier.retrieveNotificationJSON(requestCacheObservable) { json: YLNotifyNotificationJSON ->
                    json.findByNumber(entryId).takeIf { it.isNotEmpty() }?.let { entry ->
                        notifier.notifyMessageWithEntry(entry[0], 7, false)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * These are request codes for activity results.
         */
        const val FLAG_RESULT_PREFERENCE = 0x01
        const val FLAG_RESULT_FILECHOOSER = 0x03

        const val FRAGMENT_MANAGER_SKIPPING_BACK_STACK = "FRAGMENT_MANAGER_SKIPPING_BACK_STACK"
        const val FRAGMENT_MANAGER_SKIPPING_BACK_STACK_LAST_FRAGMENT =
            "FRAGMENT_MANAGER_SKIPPING_BACK_STACK_LAST_FRAGMENT"
        const val NOTIFICATOIN_DIALOG_FRAGMENT_TAG = "NotificationDialogFragment"
        const val INTENT_FILTER_NOTIFICATION = "INTENT_FILTER_NOTIFICATION"
    }
}
