/*
 * Keeps the completion string for the reader screen and turns footer clicks into navigation to the
 * history screen and close clicks into a finish callback.
 */
package li.yapp.sdk.features.barcode.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import li.yapp.sdk.view.helper.YLFragmentNavigator

class YLBarcodeReaderViewModel(private val navigator: YLFragmentNavigator) : ViewModel() {

    interface CallBack {
        fun finish()
    }

    var callBack: CallBack? = null
    /**
     * Passed unchanged to the history screen; it stays empty until assigned.
     */
    var completion: String = ""

    fun onClickFooter(){
        navigator.navigateToBarcodeReaderHistory(completion)
    }

    fun onCloseButtonClick(){
        callBack?.finish()
    }

    class Factory(private val navigator: YLFragmentNavigator) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Creates the model by reflection, so the requested class needs a public constructor
            // taking only a YLFragmentNavigator.
            return modelClass.getConstructor(YLFragmentNavigator::class.java).newInstance(navigator)
        }

        companion object
    }

    companion object
}
