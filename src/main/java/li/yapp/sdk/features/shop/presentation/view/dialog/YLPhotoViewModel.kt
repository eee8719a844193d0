/*
 * Holds one photo page's bindable URL and relays a tap on it to whatever callback is set, doing
 * nothing when none is.
 */
package li.yapp.sdk.features.shop.presentation.view.dialog

import androidx.lifecycle.MutableLiveData

/**
 * One photo page of the shop's photo pager: its URL, and a tap on the photo.
 */
class YLPhotoViewModel {

    interface CallBack {
        fun onClick()
    }

    var callBack: CallBack? = null

    val photoUrl: MutableLiveData<String?> = MutableLiveData()

    fun onClick() {
        callBack?.onClick()
    }
}
