/*
 * Holds one notification entry for a dialog and reports the user's choice as a State value. The
 * Factory creates the view model through its constructor that takes an Entry. Each click handler
 * posts the matching state for the dialog to observe.
 */
package li.yapp.sdk.features.notification.presentaion.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import li.yapp.sdk.model.gson.fragmented.YLNotifyNotificationJSON
import li.yapp.sdk.util.logd

class YLNotificationDialogViewModel(
    entry: YLNotifyNotificationJSON.Entry?
) : ViewModel() {
    class Factory(private val entry: YLNotifyNotificationJSON.Entry?) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            "[create] modelClass=$modelClass".logd()

            // Reflection finds the public constructor taking an Entry. Any class without such a
            // constructor throws instead of being created.
            @Suppress("UNCHECKED_CAST")
            return modelClass.getConstructor(YLNotifyNotificationJSON.Entry::class.java).newInstance(entry) as T
        }
    }

    enum class State {
        Cancel, Redirect
    }

    /**
     * Set once from the constructor argument and never changed afterwards.
     */
    val entry: LiveData<YLNotifyNotificationJSON.Entry?> = MutableLiveData(entry)

    private val mutableState = MutableLiveData<State>()
    val state: LiveData<State> = mutableState

    fun onClickCloseButton() {
        // postValue may be called from any thread. If two posts happen before dispatch, observers
        // see only the last one.
        mutableState.postValue(State.Cancel)
    }

    fun onClickContent() {
        mutableState.postValue(State.Redirect)
    }
}
