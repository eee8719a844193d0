/*
 * Forwards push checks, registration tokens and event tracking to an optional module class that is
 * loaded by name on first use and cached for the rest of the process. Without that class, this
 * base class is used. Its isReproPush returns false, which leaves the push to the caller, and its
 * other hooks have no effect.
 */
package li.yapp.sdk.support

import android.app.Application
import android.content.Context
import kotlin.reflect.full.primaryConstructor

/**
 * li.yapp.repro.YLReproModule が存在すればそのインスタンスに処理を委譲し、存在しなければ何もしない既定の実装を使う
 */
open class YLRepro {

    companion object {

        /**
         * Set on the first lookup, the fallback included, and never reset.
         */
        private var instance: YLRepro? = null

        private fun resolveInstance(): YLRepro {
            // A missing class, a constructor that needs arguments, or a class that does not extend
            // YLRepro gives the default. Catching Throwable also covers errors thrown while the
            // class is built.
            return instance ?: (try {
                // 存在しない可能性のあるクラスなので例外を投げる可能性を許容する
                Class.forName("li.yapp.repro.YLReproModule").kotlin.primaryConstructor?.call() as? YLRepro ?: YLRepro()
            } catch (t: Throwable) {
                YLRepro()
            }).also {
                // キャッシングする
                instance = it
            }
        }

        fun setup(application: Application) {
            resolveInstance().setup(application)
        }

        fun dispose(application: Application) {
            resolveInstance().dispose(application)
        }

        fun isReproPush(context: Context, data: Map<String, String>): Boolean =
            resolveInstance().isReproPush(context, data)

        fun setRegistrationID(token: String) {
            resolveInstance().setRegistrationID(token)
        }

        fun track(eventName: String, properties: Map<String, Any>) {
            resolveInstance().track(eventName, properties)
        }

        /**
         * The nullable name, category and props are forwarded unchanged, with null kept as null.
         */
        fun trackViewContent(contentId: String, contentName: String?, contentCategory: String?, props: Map<String, Any>?) {
            resolveInstance().trackViewContent(contentId, contentName, contentCategory, props)
        }
    }

    protected open fun setup(application: Application) {
        "[setup] application=$application"
    }

    protected open fun dispose(application: Application) {
        "[dispose] application=$application"
    }

    /**
     * Repro のプッシュ通知なら処理して true を返す。既定の実装は何も処理しない
     */
    protected open fun isReproPush(context: Context, data: Map<String, String>): Boolean = false

    protected open fun setRegistrationID(token: String) {
        "[setRegistrationID] token=$token"
    }

    protected open fun track(eventName: String, properties: Map<String, Any>) {
        "[track] eventName=$eventName, properties=$properties"
    }

    protected open fun trackViewContent(contentId: String, contentName: String?, contentCategory: String?, props: Map<String, Any>?) {
        "[trackViewContent] contentId=$contentId, contentName=$contentName, contentCategory=$contentCategory, props=$props"
    }
}
