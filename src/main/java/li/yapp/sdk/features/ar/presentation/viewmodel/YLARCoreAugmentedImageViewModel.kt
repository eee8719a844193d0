/*
 * Loads augmented-image contents for requestUrl through the use case and publishes them in
 * contents. Errors and close requests go through an optional CallBack set by the view. reloadData
 * subscribes on the io scheduler and delivers on the main thread, so contents is only assigned on
 * the main thread.
 */
package li.yapp.sdk.features.ar.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import li.yapp.sdk.features.ar.domain.entity.YLARCoreAugmentedImageContent
import li.yapp.sdk.features.ar.domain.usecase.YLARCoreAugmentedImageUseCase

class YLARCoreAugmentedImageViewModel(
    private val useCase: YLARCoreAugmentedImageUseCase,
) : ViewModel() {

    companion object

    /**
     * While this is null, close and error notifications are dropped.
     */
    var callBack: CallBack? = null
    /**
     * Reading screenName or screenId before they are assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var screenName: String
    lateinit var screenId: String
    var requestUrl: String? = null
    var contents = MutableLiveData<List<YLARCoreAugmentedImageContent>>()

    interface CallBack {
        fun finish()
        fun showReloadDataError(error: Throwable)
        fun sendScreen(screenName: String, id: String)
    }

    fun onCloseButtonClick() {
        callBack?.finish()
    }

    fun reloadData() {
        // Does nothing while no request URL has been set.
        val requestUrl = requestUrl ?: return
        useCase.reloadData(requestUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ arContentList ->
                contents.value = arContentList.contents
            }, { error ->
                callBack?.showReloadDataError(error)
            }, {
                // Completion replaces contents with an empty list.
                contents.value = emptyList()
            })
    }

    class Factory(val useCase: YLARCoreAugmentedImageUseCase) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The requested class must have a public constructor taking exactly the use case, or
            // getConstructor throws NoSuchMethodException.
            return modelClass.getConstructor(YLARCoreAugmentedImageUseCase::class.java).newInstance(useCase)
        }
    }
}
