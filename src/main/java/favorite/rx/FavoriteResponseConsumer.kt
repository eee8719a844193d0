/*
 * Splits success and error by the same 0/1 mode as FavoriteCompletionConsumer, but it signals a
 * CompletableEmitter. That is the form FavoriteSubscriber's delete path gets from
 * CompletableCreate.
 */
package favorite.rx

import io.reactivex.CompletableEmitter
import io.reactivex.functions.Consumer
import retrofit2.Response

class FavoriteResponseConsumer(val emitter: CompletableEmitter, val mode: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        when (mode) {
            0 -> {
                val response = value as Response<*>
                if (response.isSuccessful) {
                    "[remoteDataSource][success] response=$response"
                    emitter.onComplete()
                } else {
                    // A response failing isSuccessful becomes an Exception carrying its message.
                    emitter.onError(Exception(response.message()))
                }
            }
            else -> {
                // A non-Throwable value here throws ClassCastException instead of reaching the
                // emitter.
                emitter.onError(value as Throwable)
            }
        }
    }
}
