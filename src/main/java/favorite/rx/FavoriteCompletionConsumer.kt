package favorite.rx

import io.reactivex.CompletableObserver
import io.reactivex.functions.Consumer
import retrofit2.Response

class FavoriteCompletionConsumer(val observer: CompletableObserver, val mode: Int) : Consumer<Any> {

    override fun accept(t: Any) {
        // Mode 0 expects a Response and any other mode a Throwable. Another type throws
        // ClassCastException.
        when (mode) {
            0 -> {
                val response = t as Response<*>
                if (response.b()) {
                    "[remoteDataSource][success] response=$response"
                    observer.a()
                } else {
                    // A response failing b() becomes an Exception carrying response.a.n.
                    observer.b(Exception(response.a.n))
                }
            }
            else -> {
                observer.b(t as Throwable)
            }
        }
    }
}
