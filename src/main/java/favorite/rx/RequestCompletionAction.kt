/*
 * Ignores both its Boolean input and the mode field, and maps every value to cache.create with the
 * same request builder.
 */
package favorite.rx

import io.reactivex.functions.Function
import li.yapp.sdk.rx.request.RequestCacheObservable
import okhttp3.Request

class RequestCompletionAction(val cache: RequestCacheObservable, val builder: Request.Builder, val mode: Int) : Function<Boolean, Any> {

    override fun apply(t: Boolean): Any {
        return cache.create(builder)
    }
}
