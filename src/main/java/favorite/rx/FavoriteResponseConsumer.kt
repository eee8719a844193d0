package favorite.rx

import io.reactivex.CompletableEmitter
import io.reactivex.functions.Consumer
import retrofit2.Response

class FavoriteResponseConsumer(val emitter: CompletableEmitter, val mode: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        // Mode 0 expects a Response and any other mode a Throwable. Another type throws
        // ClassCastException.
        when (mode) {
            0 -> {
                val response = value as Response<*>
                if (response.b()) {
                    "[remoteDataSource][success] response=$response"
                    emitter.a()
                } else {
                    // A response failing b() becomes an Exception carrying response.a.n.
                    emitter.b(Exception(response.a.n))
                }
            }
            else -> {
                emitter.b(value as Throwable)
            }
        }
    }
}
