/*
 * Routes setup and dispose to an optional module class found by name on first use, and falls back
 * to this class, whose hooks have no effect. The result of the lookup, the fallback included, is
 * cached in instance for the rest of the process.
 */
package li.yapp.sdk.support

import android.app.Application
import kotlin.reflect.full.primaryConstructor

/**
 * li.yapp.omni7.YLOmni7Module が存在すればそのインスタンスに処理を委譲し、存在しなければ何もしない既定の実装を使う
 */
open class YLOmni7 {

    companion object {

        private var instance: YLOmni7? = null

        private fun resolveInstance(): YLOmni7 {
            // A class that is missing, needs constructor arguments or does not extend YLOmni7
            // gives the default.
            return instance ?: (try {
                // 存在しない可能性のあるクラスなので例外を投げる可能性を許容する
                Class.forName("li.yapp.omni7.YLOmni7Module").kotlin.primaryConstructor?.call() as? YLOmni7 ?: YLOmni7()
            } catch (t: Throwable) {
                YLOmni7()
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
    }

    protected open fun setup(application: Application) {
        "[setup] application=$application"
    }

    protected open fun dispose() {
        "[dispose]"
    }
}
