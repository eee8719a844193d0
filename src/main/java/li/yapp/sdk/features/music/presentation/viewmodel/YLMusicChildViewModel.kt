/*
 * Holds LiveData that YLMusicChildFragment fills and its layout binds, and turns the layout's
 * click handlers into Callback calls. While callback is null, every click is dropped.
 */
package li.yapp.sdk.features.music.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import li.yapp.sdk.features.music.domain.model.YLMusicCell

/**
 * State of the music player view (the expanded player and the player bar): the album, the
 * current track and its times. The buttons are passed on to the callback.
 */
class YLMusicChildViewModel : ViewModel() {

    interface Callback {
        fun onPrevButtonClick()
        fun onPlayButtonClick()
        fun onSkipButtonClick()
        fun onPlayerBarClick()
    }

    /**
     * A plain reference to the fragment, set in its onViewCreated and cleared in onDestroyView,
     * since this view model outlives each view.
     */
    var callback: Callback? = null

    val designConfig = MutableLiveData<YLMusicViewModel.DesignConfig>()
    val albumImageUrl = MutableLiveData<String>()
    val albumNameText = MutableLiveData<String>()
    val artistNameText = MutableLiveData<String>()
    val currentCell = MutableLiveData<YLMusicCell>()
    /**
     * currentTimeText and restTimeText carry text formatted by the caller, not numbers.
     */
    val currentTimeText = MutableLiveData<String>()
    val restTimeText = MutableLiveData<String>()

    fun onPrevButtonClick() {
        callback?.onPrevButtonClick()
    }

    fun onPlayButtonClick() {
        callback?.onPlayButtonClick()
    }

    fun onSkipButtonClick() {
        callback?.onSkipButtonClick()
    }

    /** The play button of the player bar plays and pauses like the player's own. */
    fun onPlayerBarButtonClick() {
        callback?.onPlayButtonClick()
    }

    /**
     * Reaches the callback's onPlayerBarClick, which opens the expanded player.
     */
    fun onPlayerBarClick() {
        callback?.onPlayerBarClick()
    }
}
