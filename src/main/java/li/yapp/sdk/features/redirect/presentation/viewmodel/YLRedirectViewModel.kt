/*
 * Runs the redirect lookup for the redirect screen and passes the result to a Callback. reloadData
 * cancels any earlier lookup and subscribes to the repository's Single on the computation
 * scheduler. It delivers the result on the main thread through a ConsumerSingleObserver whose two
 * consumers are built from this view model. The Factory supplies the repository when the framework
 * creates the model.
 */
package li.yapp.sdk.features.redirect.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import redirect.callbacks.RedirectConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers
import li.yapp.sdk.features.redirect.data.YLRedirectRepository
import java.lang.reflect.InvocationTargetException

class YLRedirectViewModel(private val repository: YLRedirectRepository): ViewModel() {

    interface Callback {
        fun redirect(location: String)
        fun showReloadDataError()
    }

    var callback: Callback? = null
    /**
     * Holds the observer of the latest request, so a newer request or onCleared can cancel it.
     */
    var disposable: Disposable? = null

    override fun onCleared() {
        super.onCleared()
        disposable?.takeIf { !it.isDisposed }?.dispose()
    }

    fun reloadData(url: String) {
        "[reloadData] url=$url".let {

        }
        // Disposing first means a slower earlier request can no longer deliver after a newer one
        // has started.
        disposable?.takeIf { !it.isDisposed }?.dispose()
        // ConsumerSingleObserver runs its first consumer on success and its second on error.
        val observer = ConsumerSingleObserver<String>(RedirectConsumer(this, 0), RedirectConsumer(this, 1))
        // The request starts on the computation scheduler and results come back on the main
        // thread, where the callback touches views.
        repository.reloadData(url, mapOf())
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
        disposable = observer
    }

    class Factory(
        private val repository: YLRedirectRepository
    ): ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            "[create] modelClass=$modelClass".let {

            }
            if (YLRedirectViewModel::class.java.isAssignableFrom(modelClass)) {
                try {
                    // Reflection finds the public constructor that takes a YLRedirectRepository.
                    // Each failure below is rethrown as a RuntimeException that names the class.
                    return modelClass.getConstructor(YLRedirectRepository::class.java).newInstance(repository)
                } catch (e: NoSuchMethodException) {
                    throw RuntimeException("Cannot create an instance of $modelClass", e)
                } catch (e: IllegalAccessException) {
                    throw RuntimeException("Cannot create an instance of $modelClass", e)
                } catch (e: InstantiationException) {
                    throw RuntimeException("Cannot create an instance of $modelClass", e)
                } catch (e: InvocationTargetException) {
                    throw RuntimeException("Cannot create an instance of $modelClass", e)
                }
            }
            // Other model classes go to NewInstanceFactory, which uses their no-argument
            // constructor.
            return super.create(modelClass)
        }

        companion object
    }

    companion object
}
