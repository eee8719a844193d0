/*
 * Loads a music list through the use case, chooses the starting track, and hands every track to
 * YLMusicService before connecting a MediaBrowserCompat to it. Once connected, a
 * MediaControllerCompat is created whose callbacks keep each cell's playState, the shared
 * currentCell and the CallBack's position and time text in step with the service. User actions
 * become transport-control calls, which are no-ops while mediaController is still null. requestUrl
 * must be set before reloadData, and a successful reload must come before any playback control has
 * an effect.
 */
package li.yapp.sdk.features.music.presentation.viewmodel

import android.app.Application
import android.content.ComponentName
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import androidx.annotation.ColorInt
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import li.yapp.sdk.features.music.YLMusicService
import li.yapp.sdk.features.music.domain.model.YLMusicCell
import li.yapp.sdk.features.music.domain.model.YLMusicData
import li.yapp.sdk.features.music.domain.usecase.YLMusicUseCase

class YLMusicViewModel(application: Application, private val useCase: YLMusicUseCase) : AndroidViewModel(application) {
    companion object {
        private val TAG = YLMusicViewModel::class.java.simpleName
    }

    // field
    var requestUrl: String? = null
    /**
     * The cell whose playState is switched between Play and Stop; its index gives currentIndex, so
     * any earlier index must be read before this is reassigned.
     */
    var currentCell : YLMusicCell? = null
    var callBack: CallBack? = null
    /**
     * Play state remembered by the play button, track selection and the start of a long press;
     * onLongClickTouchUp uses it to choose between play and pause.
     */
    var lastState : YLMusicCell.PlayState? = null

    /**
     * Set only in onConnected, so every ?. call on it does nothing until the browser has connected
     * with a known music id.
     */
    private var mediaController: MediaControllerCompat? = null
    /**
     * Lazy, so serviceConnectionCallback, which is declared further down, is already initialised
     * when the browser is first built in prepareMusic or on disconnect.
     */
    private val mediaBrowser: MediaBrowserCompat by lazy {
        MediaBrowserCompat(
            getApplication(),
            ComponentName(getApplication(), YLMusicService::class.java),
            serviceConnectionCallback,
            null
        )
    }

    // LiveData
    val progressVisibility: MutableLiveData<Int> = MutableLiveData()
    /**
     * Its current value is read by both media callbacks, so a missing value or missing cells makes
     * them return early.
     */
    val musicData: MutableLiveData<YLMusicData?> = MutableLiveData()
    val contentBackGroundColor: MutableLiveData<Int> = MutableLiveData()

    // milliseconds to "mm:ss"
    private fun formatTime(time : Long) : String{
        // Minutes are not wrapped at an hour: 125000 ms gives "02:05" and 3725000 ms gives
        // "62:05".
        return String.format("%02d:%02d", time / 60000, time / 1000 % 60)
    }

    /**
     * Reloading is allowed only after a request URL has been assigned.
     */
    private fun availability(): Boolean = (requestUrl!=null)

    /**
     * Reacts to the browser connecting to YLMusicService, which is triggered by prepareMusic.
     */
    private val serviceConnectionCallback = object : MediaBrowserCompat.ConnectionCallback() {

        override fun onConnected() {
            super.onConnected()
            // Without a loaded id, no controller is created and later transport calls stay no-ops.
            musicData.value?.id?.let { topicId ->
                mediaController =
                    MediaControllerCompat(getApplication(), mediaBrowser.sessionToken).apply {
                        registerCallback(
                            mediaControllerCallback
                        )
                    }
                // Subscribes under the same id that prepareMusic passed to setMusic and sends the
                // current cell index in the bundle.
                mediaBrowser.subscribe(
                    topicId, Bundle().apply {
                        putInt("SUBSCRIPTION_OPTION_MUSIC_INDEX", currentIndex)
                    }, object : MediaBrowserCompat.SubscriptionCallback() {}
                )
            }
        }
    }

    /**
     * Mirrors the service's track and playback changes back onto the cells and the CallBack.
     */
    private val mediaControllerCallback = object : MediaControllerCompat.Callback() {
        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            super.onMetadataChanged(metadata)

            Log.d(TAG, "[onMetadataChanged] metadata=$metadata")
            val data = musicData.value ?: return
            val cells = data.cells ?: return
            // Tracks are matched by title, so with duplicate titles the first cell wins, and
            // metadata with an unknown title is ignored.
            val changeCell =
                cells.firstOrNull { it.title == metadata?.description?.title } ?: return

            // When the track has not changed, only the duration is reported again.
            if (changeCell.title != currentCell?.title) {
                // Captured before currentCell changes, because currentIndex is derived from it.
                val prevIndex = currentIndex

                currentCell?.playState?.value = YLMusicCell.PlayState.NotSelect

                val playState = mediaController?.playbackState

                // Any state other than playing, including none, leaves the new cell shown as
                // stopped.
                changeCell.playState.value = when (playState?.state) {
                    PlaybackStateCompat.STATE_PLAYING -> YLMusicCell.PlayState.Play
                    PlaybackStateCompat.STATE_PAUSED -> YLMusicCell.PlayState.Stop
                    else -> YLMusicCell.PlayState.Stop
                }
                currentCell = changeCell
                callBack?.setNextCell(prevIndex,changeCell)
            }
            callBack?.setDuration(metadata!!.getLong(MediaMetadataCompat.METADATA_KEY_DURATION))

        }

        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            super.onPlaybackStateChanged(state)

            Log.d(TAG, "[onPlaybackStateChanged] state=$state")
            val cell = currentCell ?: return
            val playState = cell.playState

            // Buffering, error and unknown states keep the cell's current value. Playing, paused
            // and seeking states also push the position when metadata is available.
            playState.value = when (state?.state) {
                PlaybackStateCompat.STATE_BUFFERING -> {
                    cell.playState.value
                }
                PlaybackStateCompat.STATE_PLAYING -> {
                    val mediaMetaData = mediaController?.metadata
                    if(mediaMetaData!=null)
                        // state is non-null here because its state matched a real constant.
                        setPosition(state!!.position, mediaMetaData.getLong(MediaMetadataCompat.METADATA_KEY_DURATION))
                    YLMusicCell.PlayState.Play
                }
                PlaybackStateCompat.STATE_PAUSED -> {
                    val mediaMetaData = mediaController?.metadata
                    if(mediaMetaData!=null)
                        setPosition(state!!.position, mediaMetaData.getLong(MediaMetadataCompat.METADATA_KEY_DURATION))
                    YLMusicCell.PlayState.Stop
                }
                PlaybackStateCompat.STATE_FAST_FORWARDING, PlaybackStateCompat.STATE_REWINDING -> {
                    val mediaMetaData = mediaController?.metadata
                    if(mediaMetaData!=null)
                        setPosition(state!!.position, mediaMetaData.getLong(MediaMetadataCompat.METADATA_KEY_DURATION))
                    cell.playState.value
                }
                PlaybackStateCompat.STATE_ERROR -> {
                    cell.playState.value
                }
                PlaybackStateCompat.STATE_STOPPED -> YLMusicCell.PlayState.Stop
                else-> cell.playState.value
            }

        }
    }

    /**
     * Example: progress 65000 and total 200000 give "01:05" and "-02:15".
     */
    private fun setPosition(progress: Long, totalLength: Long) {
        Log.d(TAG,"[setPosition] position=$progress")
        callBack?.setPos(progress)
        callBack?.setCurrentTimeText(formatTime(progress))
        callBack?.setCurrentRestTime("-" + formatTime(totalLength - progress))
    }

    /**
     * Fetches the data off the main thread and sets currentCell. It then registers the tracks and
     * connects on the main thread, or shows the error snackbar if any step fails.
     */
    fun reloadData(isShowProgress: Boolean) {
        if (!availability()) return

        val showRequestUrl = requestUrl ?: return

        // The use case runs on Dispatchers.Default, so LiveData is updated with postValue below.
        viewModelScope.launch(Dispatchers.Default) {

           runCatching {
                useCase.getMusicData(showRequestUrl,isShowProgress)
           }.mapCatching { data ->
               Log.d(TAG,"[reloadData][success] ")

               // With an empty list, currentCell keeps whatever value it had before.
               if(data.cells.isNotEmpty()){
                   // Uses the URL fragment as a zero-based cell index; a fragment that is not an
                   // integer, or is outside data.cells, throws, and mapCatching then shows the
                   // reload error snackbar.
                   val fragment = Uri.parse(requestUrl).fragment
                   if(fragment.isNullOrEmpty()){
                       currentCell = data.cells[0]
                   }else{
                       currentCell = data.cells[fragment.toInt()]
                   }
               }
               // Returned unchanged so onSuccess receives the loaded data.
               data
           }.onSuccess { data ->

               currentCell?.playState?.postValue(YLMusicCell.PlayState.Stop)
               musicData.postValue(data)

               val mainContext = Dispatchers.Main
               // prepareMusic runs on the main thread so browser connect and subscribe calls are
               // not made from the background dispatcher.
               withContext(mainContext) {
                   prepareMusic(data)
               }

           }.onFailure { error ->
               Log.d(TAG,"[reloadData][error] error.message=${error.message}")
               val mainContext = Dispatchers.Main
               withContext(mainContext) {
                   // Any exception from the fetch or the fragment lookup ends here.
                   callBack?.showReloadDataErrorSnackbar()
               }
           }

        }
    }

    /**
     * Builds one metadata entry per cell and uses the cell title as the media id. This is why
     * playFromMediaId calls elsewhere pass a title. A missing link type becomes an empty string.
     */
    private fun prepareMusic(data: YLMusicData) {

        val mediaMetaDataList = mutableListOf<YLMusicService.MediaMetaData>()
        data.cells.forEach { cell->

            val mediaMetaDataCompat = MediaMetadataCompat.Builder().apply {
                putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, cell.title)
                putString(MediaMetadataCompat.METADATA_KEY_ARTIST, data.artistName)
                putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, data.albumImageUrl)
                putString(MediaMetadataCompat.METADATA_KEY_ART_URI, cell.imageUrl)
                putString(MediaMetadataCompat.METADATA_KEY_TITLE, cell.title)
                putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, cell.link?._href)
            }.build()

            val mediaMeta = YLMusicService.MediaMetaData(
                mediaMetaDataCompat,
                cell.link?._type ?: ""
            )
            mediaMetaDataList.add(mediaMeta)
        }

        // Tracks are handed to the service before connecting or subscribing, so they are present
        // when the subscription names data.id.
        YLMusicService.setMusic(data.id,mediaMetaDataList)

        // On the first load, connecting leads to onConnected, which subscribes. On later reloads
        // the browser is already connected, so the subscription is made here with the new index.
        if (!mediaBrowser.isConnected()) {
            mediaBrowser.connect()
        } else {
            mediaBrowser.subscribe(
                data.id  , Bundle().apply {
                    putInt("SUBSCRIPTION_OPTION_MUSIC_INDEX", currentIndex)
                    }, object : MediaBrowserCompat.SubscriptionCallback() {}
            )
        }
    }

    /**
     * Toggles playback and sets playState and lastState straight away, without waiting for the
     * controller callback. From Stop, a fully stopped player is restarted by media id, while a
     * paused one is resumed. Any other state, such as NotSelect, is treated like Play and pauses.
     */
    fun onPlayButtonClick(){
        currentCell?.playState?.let { state->
            lastState = when (state.value) {
                YLMusicCell.PlayState.Play -> {
                    mediaController?.transportControls?.pause()
                    YLMusicCell.PlayState.Stop
                }
                YLMusicCell.PlayState.Stop -> {
                    val state = mediaController?.playbackState

                    if (state?.state == PlaybackStateCompat.STATE_STOPPED) {
                        mediaController?.transportControls?.playFromMediaId(currentCell?.title, null)
                    } else {
                        mediaController?.transportControls?.play()
                    }
                    YLMusicCell.PlayState.Play
                }
                else -> {
                    mediaController?.transportControls?.pause()
                    YLMusicCell.PlayState.Stop
                }
            }
            state.value = lastState
        }
        currentCell?.let {
            callBack?.setCurrentCell(it)
        }

    }

    /**
     * The previous cell is marked NotSelect and the new one Play before the service confirms. The
     * old index is taken first so the CallBack can refresh both rows.
     */
    fun onSelectMusic(cell: YLMusicCell){
        Log.d(TAG,"[onSelectMusic] cell=${cell}")
        val prevIndex = currentIndex

        currentCell?.playState?.value = YLMusicCell.PlayState.NotSelect

        cell.playState.value = YLMusicCell.PlayState.Play
        lastState = YLMusicCell.PlayState.Play

        currentCell = cell
        callBack?.setCurrentCells(prevIndex, cell)
        mediaController?.transportControls?.playFromMediaId(cell.title, null)
    }

    /**
     * The resulting track change arrives through onMetadataChanged, which moves currentCell.
     */
    fun onPrevButtonClick(){
        mediaController?.transportControls?.skipToPrevious()
    }
    fun onSkipButtonClick(){
        mediaController?.transportControls?.skipToNext()
    }

    /**
     * Saves the state before seeking so releasing the button can restore it.
     */
    fun onFastForwardLongClickListener(){
        lastState = currentCell?.playState?.value
        mediaController?.transportControls?.fastForward()
    }

    fun onFastBackwardLongClickListener(){
        lastState = currentCell?.playState?.value
        mediaController?.transportControls?.rewind()
    }

    /**
     * Resumes only if Play was remembered; every other remembered value, including null, pauses.
     */
    fun onLongClickTouchUp(){
        if (lastState == YLMusicCell.PlayState.Play) {
            mediaController?.transportControls?.play()
        } else {
            mediaController?.transportControls?.pause()
        }
    }

    /**
     * Null before the controller exists or when it has no metadata.
     */
    fun getMusicDuration() : Long? = mediaController?.metadata?.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)

    /**
     * The progress value is passed to seekTo as milliseconds.
     */
    fun setPosFromUser(progress: Int) {
        Log.d(TAG,"[setPosFromUser] progress=$progress")
        mediaController?.transportControls?.seekTo(progress.toLong())
    }

    /**
     * Falls back to 0 when no cell is current, so the first track is used in subscriptions.
     */
    val currentIndex : Int
        get() = currentCell?.index ?: 0

    /**
     * Sends the kill action, then stops listening and disconnects the browser.
     */
    fun stopMusicService() {
        mediaController?.transportControls?.sendCustomAction("CUSTOM_ACTION_KILL_SERVICE", null)
        mediaController?.unregisterCallback(mediaControllerCallback)
        mediaBrowser.disconnect()
    }

    /**
     * Same teardown as stopMusicService, but sends the fade-out stop action to the service.
     */
    fun fadeoutStop() {
        mediaController?.transportControls?.sendCustomAction("CUSTOM_ACTION_STOP_FADE_OUT", null)
        mediaController?.unregisterCallback(mediaControllerCallback)
        mediaBrowser.disconnect()
    }

    /**
     * True when requestUrl has a non-empty fragment, the same fragment reloadData uses as the
     * starting cell index.
     */
    fun shouldTransitionPlayer() : Boolean{
        val fragment = Uri.parse(requestUrl).fragment
        return !(fragment.isNullOrEmpty())
    }

    /**
     * Every colour defaults to 0, which as a ColorInt is fully transparent.
     */
    data class DesignConfig(
        @ColorInt val contentBackGroundColor: Int = 0,
        @ColorInt val playerBarButtonColor: Int = 0,
        @ColorInt val albumImageOverlay: Int = 0,
        @ColorInt val listBackgroundColor: Int = 0,
        @ColorInt val listAlbumTitleColor: Int = 0,
        @ColorInt val listArtistNameColor: Int = 0,
        @ColorInt val listBorderColor: Int = 0,
        // PlayerCell
        @ColorInt val playerMusicTitleColor: Int = 0,
        @ColorInt val playerArtistNameColor: Int = 0,
        @ColorInt val playerProgressTintColor: Int = 0,
        @ColorInt val playerProgressControlColor: Int = 0,
        @ColorInt val playerProgressBackgroundTintColor: Int = 0,
        @ColorInt val playerPlayTimeColor: Int = 0,
        @ColorInt val playerRemainTimeColor: Int = 0,
        @ColorInt val playerPrevButtonColor: Int = 0,
        @ColorInt val playerPlayButtonColor: Int = 0,
        @ColorInt val playerSkipButtonColor: Int = 0,
        // PlayerBar
        @ColorInt val playerBarBackgroundColor: Int = 0,
        @ColorInt val playerBarMusicTitleColor: Int = 0,
        @ColorInt val playerBarPrevButtonColor: Int = 0,
        @ColorInt val playerBarPlayButtonColor: Int = 0,
        @ColorInt val playerBarSkipButtonColor: Int = 0,
        @ColorInt val playerBarProgressTintColor: Int = 0,
        @ColorInt val playerBarProgressBackgroundTintColor: Int = 0
    )

    /**
     * Implemented by the UI. setCurrentCells is called for a user selection, while setNextCell is
     * called when the service changes track; both receive the previous index.
     */
    interface CallBack{
        fun setCurrentCell(currentCell: YLMusicCell)
        fun setCurrentCells(oldIndex: Int, currentCell: YLMusicCell)
        fun setNextCell(oldIndex: Int, currentCell: YLMusicCell)
        fun setCurrentRestTime(currentRestTime: String)
        fun setCurrentTimeText(currentTimeText: String)
        fun setDuration(duration: Long)
        fun setPos(pos: Long)
        fun showReloadDataErrorSnackbar()
        fun onStopAnimation(index: Int)
    }

}
