/*
 * Forwards analytics calls (setup, teardown, generic events, purchases, screens, web views) to one
 * lazily resolved instance. On the first companion call, resolveInstance loads
 * li.yapp.appsflyer.YLAppsFlyerModule by reflection and calls its primary constructor. If that
 * fails or gives no YLAppsFlyer, it uses a base instance whose methods only build a string and
 * return. The chosen object is kept in the companion and reused, and subclasses supply behaviour
 * by overriding the protected open methods.
 */
package li.yapp.sdk.support

import android.app.Application
import android.content.Context
import kotlin.reflect.full.primaryConstructor

/**
 * li.yapp.appsflyer.YLAppsFlyerModule が存在すればそのインスタンスに処理を委譲し、存在しなければ何もしない既定の実装を使う
 */
open class YLAppsFlyer {

    companion object {

        /**
         * Null until the first companion call. After that it holds either the module instance or
         * the fallback, and is never reset.
         */
        private var instance: YLAppsFlyer? = null

        /**
         * Example: when the module class is absent, Class.forName throws, the catch returns a base
         * YLAppsFlyer, and also() caches it, so the lookup is never repeated. A class with no
         * primary constructor, or one that is not a YLAppsFlyer, falls back through the null
         * result and the elvis.
         */
        private fun resolveInstance(): YLAppsFlyer {
            return instance ?: (try {
                // 存在しない可能性のあるクラスなので例外を投げる可能性を許容する
                Class.forName("li.yapp.appsflyer.YLAppsFlyerModule").kotlin.primaryConstructor?.call() as? YLAppsFlyer ?: YLAppsFlyer()
            } catch (t: Throwable) {
                YLAppsFlyer()
            }).also {
                // キャッシングする
                instance = it
            }
        }

        /**
         * Each companion function passes its arguments unchanged to the resolved instance.
         */
        fun setup(application: Application) {
            resolveInstance().setup(application)
        }

        fun dispose(application: Application) {
            resolveInstance().dispose(application)
        }

        fun sendEvent(context: Context, category: String, action: String, label: String, value: String) {
            resolveInstance().sendEvent(context, category, action, label, value)
        }

        fun sendPurchaseEvent(context: Context, revenue: String?, contentId: String?, currency: String?, description: String?) {
            resolveInstance().sendPurchaseEvent(context, revenue, contentId, currency, description)
        }

        fun sendScreenEvent(context: Context, screenName: String) {
            resolveInstance().sendScreenEvent(context, screenName)
        }

        fun sendWebViewEvent(context: Context, url: String?) {
            resolveInstance().sendWebViewEvent(context, url)
        }

    }

    /**
     * In the base class the string is built and discarded, so without the module every call has no
     * effect.
     */
    protected open fun setup(application: Application) {
        "[setup] application=$application"
    }

    protected open fun dispose(application: Application) {
        "[dispose] application=$application"
    }

    protected open fun sendEvent(context: Context, category: String, action: String, label: String, value: String) {
        "[sendEvent] context=$context, category=$category, action=${action}, label=${label}, value=$value"
    }

    protected open fun sendPurchaseEvent(context: Context, revenue: String?, contentId: String?, currency: String?, description: String?) {
        "[sendPurchaseEvent] context=$context, revenue=$revenue, contentId=$contentId, currency=$currency, description=$description"
    }

    protected open fun sendScreenEvent(context: Context, screenName: String) {
        "[sendScreenEvent] context=$context, screenName=$screenName"
    }

    protected open fun sendWebViewEvent(context: Context, url: String?) {
        "[sendWebViewEvent] context=$context, url=$url"
    }

}
