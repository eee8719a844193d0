/*
 * Holds one row of the music list with its display data and colors, plus an observable play state
 * that starts as NotSelect and becomes Play on click.
 */
package li.yapp.sdk.features.music.domain.model

import androidx.lifecycle.MutableLiveData
import li.yapp.sdk.model.gson.YLLink

class YLMusicCell(
    val index:Int = 0,
    val indexString:String = "",
    val title:String = "",
    val imageUrl:String = "",
    val link:YLLink? = null,
    val designConfig:DesignConfig = DesignConfig()
){
    // 選択状態監視
    var playState = MutableLiveData<PlayState>().also {
        it.postValue(PlayState.NotSelect)
    }

    // 選択時のコールバック
    var callback:(CallBack)? = null

    fun onClick(){
        // setValue must run on the main thread, and the state is changed before the callback runs,
        // so the listener already sees Play.
        playState.value = PlayState.Play
        callback?.onSelectMusic(this)
    }

    data class DesignConfig(
        val backgroundColor:Int = 0,
        val titleColor:Int = 0,
        val iconColor:Int = 0
    )

    enum class PlayState{
        NotSelect,
        Stop,
        Play
    }

    // 選択時のコールバック
    interface CallBack{
        fun onSelectMusic(selectedMusic: YLMusicCell)
    }

    companion object{


    }
}
