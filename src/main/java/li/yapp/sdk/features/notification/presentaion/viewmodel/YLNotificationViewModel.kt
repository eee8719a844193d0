/*
 * Backs the notification list screen. It exposes the use case's notification flow as LiveData and
 * rewires each cell so that cell actions come back to this ViewModel. The ViewModel then sends
 * navigation to the navigator, and analytics and UI feedback to an externally set Callback.
 * Reloads run on the default dispatcher and report on the main dispatcher, while marking a
 * notification read goes through an RxJava chain on the IO scheduler. Every Callback call is
 * null-safe, so feedback is silently dropped until a Callback is assigned.
 */
package li.yapp.sdk.features.notification.presentaion.viewmodel

import android.app.Application
import android.net.Uri
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.InvocationTargetException
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import li.yapp.sdk.core.domain.util.DataResult
import li.yapp.sdk.features.notification.domain.entity.YLNotificationCell
import li.yapp.sdk.features.notification.domain.usecase.YLNotificationUseCase
import li.yapp.sdk.model.gson.YLLink
import li.yapp.sdk.util.YLNetworkUtil
import li.yapp.sdk.view.helper.YLFragmentNavigator
import notification.NotificationMarkReadFunction

class YLNotificationViewModel(
    private val navigator: YLFragmentNavigator,
    internal val useCase: YLNotificationUseCase,
    private val application: Application,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
): ViewModel(), YLNotificationCell.YLNotificationViewModelCallback {
    companion object {
        private const val TAG = "YLNotificationViewModel"
    }

    /**
     * Optional tab URL. When it is set, reloadData looks up a tab name for it and passes that to
     * sendScreen; otherwise the title passed is null.
     */
    var tabUrl: String? = null

    /**
     * 外部からセットするコールバック
     */
    var callback: Callback? = null

    /**
     * Notificationのリスト
     */
    val cells: LiveData<List<YLNotificationCell>> =
        useCase.notifications.asLiveData(Dispatchers.Default).map {
            // Runs on every emission of the notification flow while the LiveData is observed. When
            // offline, the warning is posted through viewModelScope rather than called inline, and
            // the list is still delivered either way.
            when {
                YLNetworkUtil.isOnline(application) -> {
                    // ネットワーク接続されているので何もしない
                }
                else -> {
                    viewModelScope.launch { callback?.showNetworkWarning() }
                }
            }
            // Copies each cell with this ViewModel as its callback, so redirect, open, detail and
            // URI actions from a cell arrive at the overrides here.
            it.map { cell -> cell.copy(callback = this) }
        }

    /**
     * Deep Link先を開く
     */
    override fun redirect(link: YLLink) {
        Log.d(TAG, "[redirect] link=$link")
        // Navigation is delegated entirely to the navigator; nothing is tracked here.
        navigator.redirect(link)
    }

    /**
     * データの再取得
     */
    fun reloadData() {
        // Reload work runs on defaultDispatcher, and each Callback call switches to
        // mainDispatcher, so the screen is only touched from the main dispatcher.
        viewModelScope.launch {
            withContext(defaultDispatcher) {
                when (val result = useCase.reloadData()) {
                    is DataResult.Success -> {
                        // Copies the mutable property into a local so the null check smart-casts
                        // and a later change to tabUrl cannot affect this reload.
                        val tabUrl = tabUrl
                        if (tabUrl == null) {
                            withContext(mainDispatcher) { callback?.sendScreen(result.data, null) }
                        } else {
                            // Example: with tabUrl set, the name found for it becomes the
                            // sendScreen title alongside result.data; with tabUrl null, the title
                            // is null.
                            val tabName = useCase.findTabName(tabUrl)
                            withContext(mainDispatcher) { callback?.sendScreen(result.data, tabName) }
                        }
                    }
                    is DataResult.Failure -> {
                        // A failure is logged with its throwable and surfaced as a snackbar; no
                        // retry is attempted.
                        Log.e(TAG, "[reloadData][error] error.message=${result.throwable.message}", result.throwable)
                        withContext(mainDispatcher) { callback?.showErrorSnackbar() }
                    }
                }
            }
        }
    }

    override fun sendEventForNotificationDetail(summary: String?, date: Date) {
        Log.d(TAG, "[sendEventForNotificationDetail] summary=$summary, date=$date")
        // Forwards detail events straight to the Callback without touching read state.
        callback?.sendEventForNotificationDetail(summary, date)
    }

    /**
     * An unread notification sends the open event and is marked read; a read one sends nothing.
     */
    override fun sendEventForNotificationOpen(id: String, summary: String?, date: Date) {
        // Checks read state for the id and feeds it through flatMap to a
        // NotificationMarkReadFunction built with this ViewModel, summary, date and id. The chain
        // runs on the IO scheduler and is observed on the main thread, with both handlers empty so
        // neither result nor error reaches the caller.
        Log.d(TAG, "[sendEventForNotificationOpen] id=$id, summary=$summary, date=$date")
        // Notification既読
        useCase.isReadNotification(id)
            .flatMap(NotificationMarkReadFunction(this, summary, date, id))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { },
                { }
            )
    }

    override fun startActivityWithActionView(uri: Uri) {
        Log.d(TAG, "[startActivityWithActionView] uri=$uri")
        // Opening a URI is delegated to the navigator.
        navigator.startActivityWithActionView(uri)
    }

    /**
     * YLNotificationViewModelからコールバックを受け取るinterface<br>
     */
    interface Callback {
        /**
         * The screen receives the reloaded data as id plus an optional tab title.
         */
        fun sendScreen(id: String, title: String?)
        fun showErrorSnackbar()
        fun showNetworkWarning()
        fun sendEventForNotificationOpen(summary: String?, date: Date)
        fun sendEventForNotificationDetail(summary: String?, date: Date)
    }

    /**
     * YLNotificationViewModel Factory
     */
    class Factory (
        private val navigator: YLFragmentNavigator,
        private val useCase: YLNotificationUseCase,
        private val application: Application,
        private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
        private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            Log.d(TAG, "[create] modelClass=$modelClass")
            // Only classes assignable to YLNotificationViewModel get the five-argument
            // constructor; any other class falls through to NewInstanceFactory's default creation.
            return if (YLNotificationViewModel::class.java.isAssignableFrom(modelClass)) {
                try {
                    // The dispatchers are passed main first, then default, matching the ViewModel
                    // constructor even though Factory declares them in the opposite order.
                    return modelClass
                        .getConstructor(
                            YLFragmentNavigator::class.java,
                            YLNotificationUseCase::class.java,
                            Application::class.java,
                            CoroutineDispatcher::class.java,
                            CoroutineDispatcher::class.java
                        ).newInstance(navigator, useCase, application, mainDispatcher, defaultDispatcher)
                } catch (noSuchMethodException: NoSuchMethodException) {
                    // Each reflective failure is rethrown as a RuntimeException naming the
                    // requested class, with the original exception kept as cause.
                    throw RuntimeException("Cannot create an instance of $modelClass", noSuchMethodException)
                } catch (illegalAccessException: IllegalAccessException) {
                    throw RuntimeException("Cannot create an instance of $modelClass", illegalAccessException)
                } catch (instantiationException: InstantiationException) {
                    throw RuntimeException("Cannot create an instance of $modelClass", instantiationException)
                } catch (invocationTargetException: InvocationTargetException) {
                    throw RuntimeException("Cannot create an instance of $modelClass", invocationTargetException)
                }
            } else {
                super.create(modelClass)
            }
        }
    }
}
