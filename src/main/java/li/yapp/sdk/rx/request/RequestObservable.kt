/*
 * Runs a request through a progress dialog interface and delivers the parsed result: the dialog is
 * shown on the main thread, the call and Gson parsing run on the io scheduler, results return to
 * the main thread, and the dialog is hidden when the stream ends.
 */
package li.yapp.sdk.rx.request

import androidx.lifecycle.Lifecycle
import com.trello.rxlifecycle3.LifecycleProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import li.yapp.sdk.interfaces.YLProgressDialogInterface
import li.yapp.sdk.interfaces.YLSimpleProgressDialogInterface
import li.yapp.sdk.rx.Gsonizer
import okhttp3.Request

class RequestObservable<T : Any>(private val requestBuilder: Request.Builder,
                                 internal val klass: Class<T>,
                                 private val onNext: Consumer<in T>,
                                 private val onError: Consumer<in Throwable>) {

    /**
     * Builds a plain GET request for the URL.
     */
    constructor(url: String, klass: Class<T>, onNext: Consumer<in T>, onError: Consumer<in Throwable>) :
            this(Request.Builder().url(url).get(), klass, onNext, onError) {
    }

    fun request(p: YLProgressDialogInterface,
                lifecycleProvider: LifecycleProvider<Lifecycle.Event>?): Disposable {
        return Observable.just(requestBuilder)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEach { p.showProgressDialog() }
                .observeOn(Schedulers.io())
                .flatMap { p.callRequestCache(it) }
                .map { Gsonizer(klass).apply(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnTerminate { p.hideProgressDialog() }
                .flatMap { Observable.just(it) }
                // lifecycleProviderがある場合はライフサイクルに合わせて購読を解除する
                .let { if (lifecycleProvider != null) it.compose(lifecycleProvider.bindToLifecycle<T>()) else it }
                .subscribe(onNext, onError)
    }

    fun request(requestCacheObservable: RequestCacheObservable): Disposable {
        // Uses a simple dialog wrapper and no lifecycle binding, so the caller must dispose the
        // result.
        return request(YLSimpleProgressDialogInterface.createInstance(requestCacheObservable), null)
    }

}
