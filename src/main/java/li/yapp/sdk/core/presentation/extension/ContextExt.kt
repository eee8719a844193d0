/*
 * Provides two Context helpers: one walks the wrapper chain to the hosting Activity, and one wipes
 * the temp cache folder.
 */
package li.yapp.sdk.core.presentation.extension

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import java.io.File
import li.yapp.sdk.constant.Constants

/**
 * このContextが属するActivity。ContextWrapperを辿って探し、見つからなければnull。
 */
fun Context.getActivity(): Activity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        // Unwraps one layer on each pass; a base context that is not a ContextWrapper ends the
        // loop, and the result is null.
        context = context.baseContext
    }
    return null
}

/**
 * キャッシュディレクトリのtmp配下を削除する
 */
fun Context.clearTmpCacheDir() {
    // Removes the folder itself as well as its contents; a folder that does not exist is not an
    // error.
    File(cacheDir, Constants.CACHE_DIR_TMP).deleteRecursively()
}
