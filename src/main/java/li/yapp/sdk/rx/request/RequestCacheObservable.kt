/*
 * Wraps one blocking OkHttp call per subscription in an Observable that emits the Response and
 * completes.
 */
package li.yapp.sdk.rx.request

import io.reactivex.Observable
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class RequestCacheObservable(val client : OkHttpClient) {

    fun create(requestBuilder : Request.Builder) : Observable<Response> {
        return Observable.create<Response> { emitter ->
            val response = client.newCall(requestBuilder.build()).execute()
            emitter.onNext(response)
            emitter.onComplete()
        }
    }

    companion object
}
