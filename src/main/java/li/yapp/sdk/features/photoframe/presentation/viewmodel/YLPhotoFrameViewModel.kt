/*
 * Photo-frame screen state: LiveData fields drive camera versus preview mode, frame overlay
 * visibility and the camera-switch button, while user actions are forwarded to the view through
 * CallBack or handled by the navigator. Frame cells come from the use case's flow; the first cell
 * of each emission is selected by default, and later taps return through onSelectFrame, which
 * keeps a single cell selected. The clickEnabled flag, cleared by blockClicks and restored after a
 * delay, debounces the shutter, camera-switch, library and save buttons. callBack is nullable and
 * must be assigned before view-side effects can happen.
 */
package li.yapp.sdk.features.photoframe.presentation.viewmodel

import android.app.Application
import android.os.Handler
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import li.yapp.sdk.R
import li.yapp.sdk.features.photoframe.domain.entity.YLPhotoFrameCell
import li.yapp.sdk.features.photoframe.domain.usecase.YLPhotoFrameUseCase
import li.yapp.sdk.model.gson.YLAnalyticsEvent
import li.yapp.sdk.view.helper.YLFragmentNavigator

class YLPhotoFrameViewModel(
    application: Application,
    private val navigator: YLFragmentNavigator,
    private val useCase: YLPhotoFrameUseCase
) : AndroidViewModel(application), YLPhotoFrameCell.CallBack, LifecycleObserver {

    interface CallBack {
        fun changeCamera()
        fun takePicture(analytics: YLAnalyticsEvent)
        fun changeMode(isOpen: Boolean)
        fun rotatePicture()
        fun saveAndShare(message: String, analytics: YLAnalyticsEvent)
        fun sendEventLibrary(analytics: YLAnalyticsEvent)
        fun sendScreen(screenName: String, id: String)
        fun scrollList(left: Int, right: Int)
        fun showErrorSnackbar()
    }

    var callBack: CallBack? = null

    var isCameraMode = MutableLiveData<Boolean>()

    var changeCameraButtonVisibility = MutableLiveData<Int>()
    private var frontCameraSupported = false

    var frameVisibility = MutableLiveData<Int>()

    var previewIconLeftMargin = MutableLiveData<Float>()

    /**
     * Each emission is mapped anew: a failure shows the snackbar and yields a null list; a success
     * wires every cell back to this ViewModel, marks index 0 selected and the rest unselected, and
     * makes it the current frame. The lambda runs only once the LiveData is observed, after
     * construction, so the fields declared below are initialized by then.
     */
    val cells = useCase.photoFrameData
        .asLiveData(Dispatchers.IO)
        .map { result ->
            result
                .onFailure {
                    callBack?.showErrorSnackbar()
                }.getOrNull()?.cells?.mapIndexed { index, cell ->
                    cell.callback = this
                    if (index == 0) {
                        selectedFrameUrl.postValue(cell.url)
                        selectFrame = cell
                        cell.isSelected.postValue(true)
                    } else {
                        cell.isSelected.postValue(false)
                    }
                    cell
                }
        }

    var selectedFrameUrl = MutableLiveData<String>()
    var selectFrame: YLPhotoFrameCell? = null
    var requestUrl: String? = null
    internal var clickEnabled = false

    init {
        clickEnabled = true
        previewIconLeftMargin.value = application.resources.getDimension(R.dimen.photo_frame_preview_icon_margin).toFloat()
        frameVisibility.value = View.INVISIBLE
        // callBack is still null here, so this only sets camera mode and, with
        // frontCameraSupported still false, hides the camera-switch button.
        changeMode(true)
    }

    fun onChangeCameraButton() {
        if (clickEnabled) {
            blockClicks(500)
            callBack?.changeCamera()
        }
    }

    fun onClickShutterButton() {
        if (clickEnabled) {
            // Shutter blocks for 1000 ms; nothing is sent if no frame has been selected yet.
            blockClicks(1000)
            selectFrame?.also {
                this.callBack?.takePicture(it.analytics)
            }
        }
    }

    fun onKey() {
        // A null mode counts as camera mode, so back finishes the activity; from preview mode it
        // returns to the camera instead.
        if (isCameraMode.value != false) {
            navigator.finishActivity()
        } else {
            changeMode(true)
        }
    }

    fun onClickBackButton() {
        changeMode(true)
    }

    fun onClickRotateButton() {
        callBack?.rotatePicture()
    }

    fun onClickLibraryButton() {
        if (clickEnabled) {
            blockClicks(1500)
            selectFrame?.also {
                this.callBack?.sendEventLibrary(it.analytics)
            }
            // The library is opened even when no frame is selected; only the analytics event
            // depends on selectFrame.
            navigator.showPhotoLibrary(10000)
        }
    }

    fun onClickCloseButton() {
        navigator.finishActivity()
    }

    fun onClickSaveAndShareButton() {
        if (clickEnabled) {
            blockClicks(1500)
            callBackSaveAndShare()
        }
    }

    /**
     * Viewの再描画
     */
    fun changeMode(isCameraMode: Boolean) {
        this.callBack?.changeMode(isCameraMode)
        this.isCameraMode.value = isCameraMode
        // Button visibility depends on both mode and the stored support flag, so it is recomputed
        // on every mode change.
        this.updateFrontCameraSupported(this.frontCameraSupported)
    }

    fun callBackSaveAndShare() {
        selectFrame?.also {
            this.callBack?.saveAndShare(it.getShareMessage(), it.analytics)
        }
    }

    // Ignores further clicks until the interval has passed
    fun blockClicks(interval: Long) {
        clickEnabled = false
        // Handler() binds to the calling thread's looper, so this must be called from a looper
        // thread such as the main thread.
        Handler().postDelayed({ clickEnabled = true }, interval)
    }

    //****************************************************************************************************
    // region データ
    //****************************************************************************************************

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        viewModelScope.launch {
            // Only the first emission is read; a failure or a null screenName sends nothing.
            useCase.photoFrameData.first()
                .onSuccess { data ->
                    data.screenName?.let {
                        this@YLPhotoFrameViewModel.callBack?.sendScreen(it, data.id)
                    }
                }
        }
    }
    // endregion

    // region YLPhotoFrameCellデリゲートメソッド
    //****************************************************************************************************
    override fun onSelectFrame(cell: YLPhotoFrameCell, left: Int, right: Int) {
        callBack?.scrollList(left, right)
        // Clears every cell before marking the tapped one; if the list is still null only the
        // tapped cell changes. setValue requires the main thread.
        cells.value?.forEach { item ->
            item.isSelected.value = false
        }
        cell.isSelected.value = true
        selectFrame = cell
        selectedFrameUrl.value = selectFrame?.url
    }
    // endregion

    //****************************************************************************************************
    // region データリロード
    //****************************************************************************************************
    fun reloadData() {
        // Does nothing while requestUrl is null; the request runs on the IO dispatcher and any
        // thrown exception becomes the error snackbar.
        this.requestUrl?.also {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    runCatching { useCase.requestPhotoFrameData(it) }
                        .onFailure {
                            callBack?.showErrorSnackbar()
                        }
                }
            }
        }
    }
    // endregion

    fun updateFrontCameraSupported(isFrontCameraSupported: Boolean) {
        frontCameraSupported = isFrontCameraSupported
        // Before the mode is known only the flag is stored; changeMode applies it later. Example:
        // camera mode with front camera supported gives VISIBLE, preview mode gives GONE
        // regardless.
        val isCameraMode = this.isCameraMode.value ?: return
        if (isCameraMode && isFrontCameraSupported) {
            changeCameraButtonVisibility.setValue(View.VISIBLE)
        } else {
            changeCameraButtonVisibility.setValue(View.GONE)
        }
    }


    //****************************************************************************************************
    // region FactoryClass
    //****************************************************************************************************
    internal class Factory(
        private val application: Application,
        private val navigator: YLFragmentNavigator,
        private val userCase: YLPhotoFrameUseCase
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Reflection requires modelClass to have a constructor taking exactly these three
            // types; other classes throw NoSuchMethodException.
            return modelClass.getConstructor(
                Application::class.java,
                YLFragmentNavigator::class.java,
                YLPhotoFrameUseCase::class.java
            ).newInstance(application, navigator, userCase)
        }
    }
    // endregion

    companion object {

        private val TAG = YLPhotoFrameViewModel::class.java.simpleName
    }
}
