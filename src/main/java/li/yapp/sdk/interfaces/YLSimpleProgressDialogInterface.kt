/*
 * Implements the progress-dialog contract without any visible indicator: show and hide do nothing,
 * and cached requests are passed straight to the wrapped RequestCacheObservable.
 */
package li.yapp.sdk.interfaces

import io.reactivex.Observable
import li.yapp.sdk.rx.request.RequestCacheObservable
import okhttp3.Request
import okhttp3.Response

class YLSimpleProgressDialogInterface(
    // Request cache observable
    private val requestCacheObservable: RequestCacheObservable
) : YLProgressDialogInterface {

    companion object {
        // Create instance
        @JvmStatic
        fun createInstance(requestCacheObservable: RequestCacheObservable): YLSimpleProgressDialogInterface {
            return YLSimpleProgressDialogInterface(requestCacheObservable)
        }
    }

    override fun showProgressDialog() {
        // Nothing do
    }

    override fun hideProgressDialog() {
        // Nothing do
    }

    /**
     * Returns whatever the injected observable builds from the builder, with no progress calls
     * around it.
     */
    override fun callRequestCache(requestBuilder: Request.Builder): Observable<Response> {
        return requestCacheObservable.create(requestBuilder)
    }
}
