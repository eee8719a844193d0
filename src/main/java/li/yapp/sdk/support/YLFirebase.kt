/*
 * Handles two Firebase tasks: registering the device's instance token with the app server, and
 * initializing the default Firebase app. sendToken asks FirebaseInstanceId for its instance-id
 * task and passes the completed task to BackgroundWorker on the main thread. buildRequestUrl forms
 * the server URL that registers a token. setup creates the default FirebaseApp from fixed options,
 * but only outside preview mode and only when neither authentication nor Karte tracking is
 * enabled.
 */
package li.yapp.sdk.support

import android.app.Application
import android.content.Context
import android.net.Uri
import app.background.BackgroundWorker
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.iid.FirebaseInstanceId
import dagger.hilt.EntryPoints
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.di.ApplicationEntryPoint
import li.yapp.sdk.rx.request.RequestCacheObservable
import li.yapp.sdk.util.YLAPIUtil

object YLFirebase {

    /**
     * [token]取得処理
     */
    fun sendToken(context: Context, requestCacheObservable: RequestCacheObservable, activationCode: String? = null) {
        // getInstance works on the default FirebaseApp. The listener runs on the main thread
        // whether the task succeeds or fails, and BackgroundWorker receives the activation code,
        // context and cache observable.
        FirebaseInstanceId.getInstance()?.run {
            instanceId.let { task ->
                BackgroundWorker(activationCode, context, requestCacheObservable)
                    .let { task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, it) }
            }
        }
    }

    /**
     * [token]をサーバーに登録するためのURL（<endpoint>/api/device/token?token=[token]）
     */
    fun buildRequestUrl(context: Context, token: String): Uri =
        Uri.parse(YLAPIUtil.getAbsoluteUrl(context, "api/device/token"))
            .buildUpon()
            .appendQueryParameter("token", token)
            .build()

    /**
     * firebase senderIdの取得処理
     */
    @Deprecated("必要な場合はfirebase認証を利用して取得する")
    val senderId: String
        get() = FirebaseApp.getInstance().options.gcmSenderId ?: ""

    /**
     * firebaseの初期化処理
     */
    fun setup(context: Context) {

        (context.applicationContext as Application).applicationContext.let { p ->
            EntryPoints.get(p, ApplicationEntryPoint::class.java).authenticationManager()
        }.let { authenticationManager ->

            // プレビューの場合は、firebaseの初期化をしない
            // 認証機能が有効の場合も初期化しない
            // karte機能が有効の場合も初期化しない
            if (YLApplication.isPreview(context).not() &&
                authenticationManager.isAuthEnabled.not() &&
                YLKarteTracker.isEnabled(context).not()) {
                // This branch runs only when all three checks pass. With any of them on, no
                // default app is created here.
                FirebaseOptions.Builder().run {

                    val applicationId = "YOUR_FIREBASE_APPLICATION_ID"
                    setApplicationId(applicationId)
                    setGcmSenderId("YOUR_GCM_SENDER_ID")
                    // FirebaseInstanceId requires a project id and an api key as well.
                    setProjectId("YOUR_FIREBASE_PROJECT_ID")
                    setApiKey("YOUR_FIREBASE_API_KEY")
                    // initializeApp registers the default app name, so setup must run at most once
                    // per process. A second call for the default app throws IllegalStateException.
                    FirebaseApp.initializeApp(
                        context,
                        build()
                    )
                }
            }
        }
    }
}
