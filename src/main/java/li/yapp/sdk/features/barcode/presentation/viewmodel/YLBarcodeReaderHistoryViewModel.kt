/*
 * Loads the barcode read history on an IO coroutine and exposes it as a list of cells plus two
 * visibility values, one for the list and one for the empty message. Each cell gets this view
 * model as its callback, and taps are forwarded to the optional CallBack. Back clicks also go
 * through CallBack. Until callBack is set, taps and back clicks are dropped.
 */
package li.yapp.sdk.features.barcode.presentation.viewmodel

import android.util.Log
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import li.yapp.sdk.features.barcode.domain.entity.YLBarcodeReaderHistoryCell
import li.yapp.sdk.features.barcode.domain.usecase.YLBarcodeReaderHistoryUseCase

class YLBarcodeReaderHistoryViewModel(
    private val useCase: YLBarcodeReaderHistoryUseCase
) : ViewModel() , YLBarcodeReaderHistoryCell.CallBack {

    interface CallBack {
        fun popBackStack()
        fun finishActivity(url: String)
    }

    var callBack: CallBack? = null

    var cells = MutableLiveData<List<YLBarcodeReaderHistoryCell>>()
    var historyListVisibility = MutableLiveData<Int>()
    var emptyMessageVisibility = MutableLiveData<Int>()

    /**
     * Both views start hidden, so neither the list nor the empty message shows before the first
     * load completes.
     */
    init {
        historyListVisibility.value = View.GONE
        emptyMessageVisibility.value = View.GONE
    }

    override fun finishActivity(url: String) {
        callBack?.finishActivity(url)
    }

    fun onBackButtonClick(){
        callBack?.popBackStack()
    }

    fun reloadData(completion: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // A failure in loadHistories is only logged and nothing is posted, so after a
            // first-load failure both views stay GONE.
            runCatching {
                useCase.loadHistories(completion)
            }.onSuccess { histories ->
                emptyMessageVisibility.postValue(if (histories.isEmpty()) View.VISIBLE else View.GONE)
                historyListVisibility.postValue(if (histories.isEmpty()) View.GONE else View.VISIBLE)
                cells.postValue(histories.map { YLBarcodeReaderHistoryCell(this@YLBarcodeReaderHistoryViewModel, it.result) })
            }.onFailure { error ->
                Log.d(TAG, "[reloadData][error] error.message=${error.message}")
            }
        }
    }

    companion object {
        const val TAG = "YLBarcodeReaderHistoryViewModel"
    }
}
