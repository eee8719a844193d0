/*
 * Turns a Single's two callbacks into signals on a CompletableObserver. AddFavoriteRemoteStep
 * pairs two instances of this class: one with mode 0 as the success consumer and one with mode 1
 * as the error consumer.
 */
package favorite.rx

import io.reactivex.CompletableObserver
import io.reactivex.functions.Consumer
import retrofit2.Response

class FavoriteCompletionConsumer(val observer: CompletableObserver, val mode: Int) : Consumer<Any> {

    override fun accept(t: Any) {
        when (mode) {
            0 -> {
                val response = t as Response<*>
                if (response.isSuccessful) {
                    "[remoteDataSource][success] response=$response"
                    observer.onComplete()
                } else {
                    // A response failing isSuccessful becomes an Exception carrying its message.
                    observer.onError(Exception(response.message()))
                }
            }
            else -> {
                // Any mode other than 0 expects a Throwable and passes it on unchanged.
                observer.onError(t as Throwable)
            }
        }
    }
}
