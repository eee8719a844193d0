/*
 * Abstracts showing and hiding a progress indicator and issuing a cached HTTP request that emits
 * the response as an Observable.
 */
package li.yapp.sdk.interfaces

import io.reactivex.Observable
import okhttp3.Request
import okhttp3.Response

interface YLProgressDialogInterface {
    fun showProgressDialog()
    fun hideProgressDialog()
    fun callRequestCache(requestBuilder: Request.Builder): Observable<Response>
}
