/*
 * Builds the activation request. The code is stored at once on the calling thread, but the tab bar
 * request is made only when the returned Observable is subscribed. The request runs on the io
 * scheduler through RequestCacheObservable, Gsonizer parses the response into YLTabbarJSON, and
 * the result arrives on the main thread.
 */
package li.yapp.sdk.model

import android.content.Context
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import li.yapp.sdk.config.YLActivationCodeManager
import li.yapp.sdk.model.gson.fragmented.YLTabbarJSON
import li.yapp.sdk.rx.Gsonizer
import li.yapp.sdk.rx.request.RequestCacheObservable
import li.yapp.sdk.util.YLAPIUtil
import okhttp3.Request

/**
 * Activates the app with an activation code: the code becomes the app's code (the requests name
 * it in their User-Agent) and the tab bar feed of that code is fetched.
 */
class YLActivationCenter private constructor(
    private val context: Context,
    private val requestCacheObservable: RequestCacheObservable
) {

    /**
     * Emits the tab bar JSON of [code] on the main thread, or an error when the feed can't be
     * fetched or read. A null or empty code keeps the current one.
     */
    fun activateWithActivationCodeObservable(code: String?): Observable<YLTabbarJSON> {
        val activationCodeManager = YLActivationCodeManager.getInstance(context)
        // Only a changed code that is not empty is stored; null, an empty code or a repeat of the
        // current one leaves the saved code untouched.
        if (!code.isNullOrEmpty() && code != activationCodeManager.activationCode) {
            activationCodeManager.setActivationCode(code)
        }
        val tabbarAPIUrl = YLAPIUtil.getAbsoluteUrl(context, "api/tabbar")
        return Observable.just(tabbarAPIUrl)
            .subscribeOn(Schedulers.io())
            .flatMap { url -> requestCacheObservable.create(Request.Builder().url(url).get()) }
            .map { response -> Gsonizer(YLTabbarJSON::class.java).apply(response) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    companion object {
        /**
         * Each call makes a new center that holds the application context, never the caller's
         * activity.
         */
        @JvmStatic
        fun defaultCenter(context: Context, requestCacheObservable: RequestCacheObservable): YLActivationCenter =
            YLActivationCenter(context.applicationContext, requestCacheObservable)
    }
}
