/*
 * Gives the app a single static entry point for tracking, push handling and token registration,
 * backed by an optional module class. Every companion function goes through resolveInstance. On
 * first use it loads that class by name, builds it with its no-argument primary constructor and
 * keeps the result; the module subclass then overrides the protected hooks. When the class is
 * absent, cannot be built or is not a subclass, this base class is used instead. Its hooks then
 * report the feature as disabled and messages as unhandled, and otherwise do nothing.
 */
package li.yapp.sdk.support

import android.app.Application
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import kotlin.reflect.full.primaryConstructor

/**
 * li.yapp.karte.YLKarteTrackerModule が存在すればそのインスタンスに処理を委譲し、存在しなければ何もしない既定の実装を使う
 */
open class YLKarteTracker {

    companion object {

        /**
         * Set on the first lookup and never reset, so the choice holds for the rest of the
         * process.
         */
        private var instance: YLKarteTracker? = null

        private fun resolveInstance(): YLKarteTracker {
            // The fallback is cached too, so a missing module is searched for only once. A class
            // whose constructor needs arguments, or that is not a YLKarteTracker, also ends in the
            // default, and catching Throwable covers errors thrown while the class is built.
            return instance ?: (try {
                // 存在しない可能性のあるクラスなので例外を投げる可能性を許容する
                Class.forName("li.yapp.karte.YLKarteTrackerModule").kotlin.primaryConstructor?.call() as? YLKarteTracker ?: YLKarteTracker()
            } catch (t: Throwable) {
                YLKarteTracker()
            }).also {
                // キャッシングする
                instance = it
            }
        }

        fun setup(application: Application) {
            resolveInstance().setup(application)
        }

        fun dispose() {
            resolveInstance().dispose()
        }

        fun isEnabled(context: Context): Boolean = resolveInstance().isEnabled(context)

        fun identify(context: Context) {
            resolveInstance().identify(context)
        }

        fun view(context: Context, viewName: String, values: Map<String, Any>) {
            resolveInstance().view(context, viewName, values)
        }

        fun track(context: Context, eventName: String, values: Map<String, Any>) {
            resolveInstance().track(context, eventName, values)
        }

        fun handleMessage(context: Context, message: RemoteMessage): Boolean =
            resolveInstance().handleMessage(context, message)

        fun registerFCMToken(token: String) {
            resolveInstance().registerFCMToken(token)
        }
    }

    protected open fun setup(application: Application) {
        "[setup] application=$application"
    }

    protected open fun dispose() {
        "[dispose]"
    }

    /**
     * 既定の実装は KARTE を使わないので無効
     */
    protected open fun isEnabled(context: Context): Boolean = false

    protected open fun identify(context: Context) {
        "[identify] context=$context"
    }

    protected open fun view(context: Context, viewName: String, values: Map<String, Any>) {
        "[view] context=$context, viewName=$viewName, values=$values"
    }

    protected open fun track(context: Context, eventName: String, values: Map<String, Any>) {
        "[track] context=$context, eventName=$eventName, values=$values"
    }

    /**
     * KARTE のプッシュ通知なら処理して true を返す。既定の実装は何も処理しない
     */
    protected open fun handleMessage(context: Context, message: RemoteMessage): Boolean = false

    protected open fun registerFCMToken(token: String) {
        "[registerFCMToken] token=$token"
    }
}
