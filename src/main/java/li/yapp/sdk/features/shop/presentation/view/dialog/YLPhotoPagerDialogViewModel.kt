/*
 * Holds the photo dialog's bindable state: the indicator text, its visibility, which starts
 * hidden, and the background colour, which stays empty until the dialog sets it.
 */
package li.yapp.sdk.features.shop.presentation.view.dialog

import android.view.View
import androidx.lifecycle.MutableLiveData

/**
 * The shop's photo pager: the "current/total" indicator and the dialog's background colour.
 */
class YLPhotoPagerDialogViewModel {

    val indicatorText: MutableLiveData<String> = MutableLiveData()
    val indicatorVisibility: MutableLiveData<Int> = MutableLiveData(View.GONE)
    val designConfig = DesignConfig()

    data class DesignConfig(
        val backGroundColor: MutableLiveData<Int> = MutableLiveData()
    )
}
