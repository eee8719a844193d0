/*
 * Turns the outcome of a Retrofit call into a signal on an RxJava SingleEmitter. A 302 response's
 * Location header becomes the success value, and any other response ends as an error.
 */
package li.yapp.sdk.features.redirect.data

import io.reactivex.SingleEmitter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReloadDataCallback(val emitter: SingleEmitter<String>) : Callback<Void> {
    override fun onFailure(call: Call<Void>, throwable: Throwable?) {
        (YLRedirectRepository.TAG).let {
            throwable?.let { emitter.onError(it) }
        }
    }

    override fun onResponse(call: Call<Void>, response: Response<Void>?) {
        (YLRedirectRepository.TAG).let {
            response?.let {
                // Only a 302 response carries the redirect target in its Location header
                if (it.code() == 302) {
                    it.headers().get("location")?.let {
                        emitter.onSuccess(it)
                        // Returning here skips the error emission at the end, so this method sends
                        // only one signal to the emitter.
                        return
                    }
                }
            }
        }
        emitter.onError(Throwable("failed to get redirect location"))
    }
}
