/*
 * Checks the consumers that turn a Retrofit result into completion or an error. A successful
 * response completes the observer. An error response fails it with the message Retrofit gives the
 * raw response built by Response.error. A thrown error passes its own message through. The
 * FavoriteCompletionConsumer checks use a TestObserver directly, and the FavoriteResponseConsumer
 * checks go through a Completable's emitter.
 */
package favorite.rx

import io.reactivex.Completable
import io.reactivex.disposables.Disposables
import io.reactivex.observers.TestObserver
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Test
import retrofit2.Response

class FavoriteRemoteResultTest {
    @Test
    fun successfulResponseCompletesAndAFailedOneErrorsWithItsMessage() {
        // onSubscribe is called first because RxJava's TestObserver records an error when it
        // completes or fails without having been subscribed, which would break assertNoErrors.
        val added = TestObserver<Any>().apply { onSubscribe(Disposables.empty()) }
        FavoriteCompletionConsumer(added, 0).accept(Response.success("{}"))
        added.assertComplete().assertNoErrors()

        val notAdded = TestObserver<Any>().apply { onSubscribe(Disposables.empty()) }
        // A 500 with an empty body. The consumer must not complete.
        FavoriteCompletionConsumer(notAdded, 0).accept(Response.error<String>(500, "".toResponseBody(null)))
        notAdded.assertNotComplete().assertError { it.message == "Response.error()" }

        // Completable.create supplies the emitter the consumer reports to, and test() subscribes
        // and records the outcome.
        Completable.create { FavoriteResponseConsumer(it, 0).accept(Response.error<String>(404, "".toResponseBody(null))) }
            .test().assertError { it.message == "Response.error()" }
        // The consumer is given an exception instead of a response, and the exception's message
        // must come through unchanged.
        Completable.create { FavoriteResponseConsumer(it, 1).accept(IllegalStateException("offline")) }
            .test().assertError { it.message == "offline" }
    }
}
