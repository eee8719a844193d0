/*
 * Runs a music screen: a Hilt fragment passes a request URL to its view model, relays button taps
 * to it with analytics events, and forwards the view model's playback callbacks to a child
 * fragment. The URL goes from newInstance into the arguments and then into the view model in
 * onCreate, before any view exists. onActivityCreated binds the layout, registers this fragment as
 * the view model's callback, observes musicData and starts the storage permission check.
 * reloadData stays blocked while a permission request is pending, and onRequestPermissionsResult
 * clears that block and reloads. The nested adapter binds YLMusicCell rows and drives their Lottie
 * playing icon.
 */
package li.yapp.sdk.features.music.presentation.view

import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.observers.ObserverDispatch
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import dagger.hilt.android.AndroidEntryPoint
import li.yapp.sdk.R
import li.yapp.sdk.analytics.YLAnalytics
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.databinding.CellMusicListBinding
import li.yapp.sdk.databinding.FragmentMusicBinding
import li.yapp.sdk.features.music.domain.model.YLMusicCell
import li.yapp.sdk.features.music.domain.model.YLMusicData
import li.yapp.sdk.features.music.presentation.viewmodel.YLMusicViewModel
import li.yapp.sdk.helper.YLPermissionHelper
import li.yapp.sdk.view.activity.YLMainActivity

/**
 * “音楽”機能を営むFragment
 */
@AndroidEntryPoint
class YLMusicFragment : Hilt_YLMusicFragment(), YLMusicViewModel.CallBack, YLMusicCell.CallBack {

    companion object {
        /**
         * Stores requestUrl, which may be null, under "ARGS_REQUEST_URL", the same key onCreate
         * reads back.
         */
        fun newInstance(requestUrl: String?) : YLMusicFragment {
            return YLMusicFragment().also {
                it.arguments = Bundle().also { bundle ->
                    bundle.putString("ARGS_REQUEST_URL", requestUrl)
                }
            }
        }
    }

    /**
     * Every use goes through a safe call, so each method below does nothing when the view model is
     * null.
     */
    val viewModel: YLMusicViewModel? by viewModels<YLMusicViewModel>()

    /**
     * Assigned in onCreateView and read in onActivityCreated to attach the view model and
     * lifecycle owner to the layout.
     */
    private var musicBinding: FragmentMusicBinding? = null

    /**
     * While this is null, every playback forwarder below does nothing.
     */
    var childFragment: YLMusicChildFragment? = null

    /**
     * True while a permission request is pending; reloadData does nothing while it is set.
     */
    private var permissionRequested: Boolean = false

    /**
     * Last known permission state, passed to the view model's reloadData.
     */
    private var permissionGranted: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Runs in onCreate so the view model has the URL before the view is built and
            // observed.
            viewModel?.requestUrl = it.getString("ARGS_REQUEST_URL")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DataBindingUtil.inflate<FragmentMusicBinding>(inflater,
            R.layout.fragment_music, container, false).also { musicBinding = it }.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Registering here routes the view model's calls to setPos, setCurrentCell, reloadData and
        // the other overrides.
        viewModel?.callBack = this

        musicBinding?.apply {
            viewModel = this@YLMusicFragment.viewModel
            lifecycleOwner = this@YLMusicFragment
        }

        (activity?.application as? YLApplication)?.config?.get("tableview-background-color")?.also {
            // Color.parseColor throws IllegalArgumentException if the configured string is not a
            // colour it can parse.
            viewModel?.contentBackGroundColor?.value = Color.parseColor(it)
        }

        // Each loaded album puts the music player view (list or player) into the container.
        viewModel?.musicData?.observe(viewLifecycleOwner, ObserverDispatch(this))
        // The permission state is read before the request is made, so an already granted
        // permission is known even when no dialog follows.
        val permissions = listOf(
            YLPermissionHelper.Permission.READ_EXTERNAL_STORAGE
        )
        context?.let {
            permissionGranted = YLPermissionHelper.hasPermissions(it, permissions)
        }
        // The returned flag becomes permissionRequested, which holds back reloadData until
        // onRequestPermissionsResult clears it.
        permissionRequested = YLPermissionHelper.requestPermissions(this, permissions, true)
    }

    fun onPrevButtonClick() {
        // Tracked before the view model moves, so the event carries the title of the track being
        // left.
        sendEventTracking(viewModel?.musicData?.value?.albumName, viewModel?.currentCell?.title, YLAnalytics.MusicPlayerEvent.PREVIOUS_TRACK)
        viewModel?.onPrevButtonClick()
    }

    fun onSkipButtonClick() {
        // The event is sent after the view model handles the tap, so it reads currentCell in its
        // new state.
        viewModel?.onSkipButtonClick()
        sendEventTracking(viewModel?.musicData?.value?.albumName, viewModel?.currentCell?.title, YLAnalytics.MusicPlayerEvent.NEXT_TRACK)
    }

    fun onPlayButtonClick() {
        // The play state is read before the toggle: a cell in Play logs PAUSE, and any other
        // state, including null, logs PLAY.
        sendEventTracking(viewModel?.musicData?.value?.albumName, viewModel?.currentCell?.title, if (viewModel?.currentCell?.playState?.value == YLMusicCell.PlayState.Play) YLAnalytics.MusicPlayerEvent.PAUSE else YLAnalytics.MusicPlayerEvent.PLAY)
        viewModel?.onPlayButtonClick()
    }

    fun onFastForwardLongClickListener() {
        viewModel?.onFastForwardLongClickListener()
        sendEventTracking(viewModel?.musicData?.value?.albumName, viewModel?.currentCell?.title, YLAnalytics.MusicPlayerEvent.FAST_FORWARD)
    }

    fun onFastBackwardLongClickListener() {
        viewModel?.onFastBackwardLongClickListener()
        sendEventTracking(viewModel?.musicData?.value?.albumName, viewModel?.currentCell?.title, YLAnalytics.MusicPlayerEvent.FAST_BACKWARD)
    }

    fun onLongClickTouchUp() {
        viewModel?.onLongClickTouchUp()
    }

    /**
     * Sends nothing when the fragment is not attached to an activity.
     */
    fun sendEventTracking(albumTitle: String?, trackTitle: String?, event: YLAnalytics.MusicPlayerEvent) {
        activity?.let {
            YLAnalytics.sendEventForMusicPlayer(it, albumTitle, trackTitle, event)
        }
    }

    fun sendListScreenTracking(albumTitle: String?, id: String?) {
        activity?.let {
            YLAnalytics.sendScreenTrackingForMusicList(it, albumTitle, id)
        }
    }

    fun sendPlayerScreenTracking(albumTitle: String?, trackTitle: String?, id: String?) {
        activity?.let {
            YLAnalytics.sendScreenTrackingForMusicPlayer(it, albumTitle, trackTitle, id)
        }
    }

    override fun onSelectMusic(cell: YLMusicCell) {
        // Logs PLAY with the tapped cell's title, not the current cell's title.
        sendEventTracking(viewModel?.musicData?.value?.albumName, cell.title, YLAnalytics.MusicPlayerEvent.PLAY)
        viewModel?.onSelectMusic(cell)
    }

    fun stopMusicService() {
        viewModel?.stopMusicService()
    }

    override fun setPos(pos: Long) {
        childFragment?.setPos(pos)
    }

    fun setPosFromUser(progress: Int) {
        viewModel?.setPosFromUser(progress)
    }

    override fun reloadData() {
        // Skipped while the permission dialog is pending; the permission result calls this again
        // once the flag is cleared.
        if (!permissionRequested) {
            viewModel?.reloadData(permissionGranted)
        }
    }

    fun hideProgress() {
        viewModel?.progressVisibility?.value = View.GONE
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // YLPermissionHelper.REQUEST_CODE_PERMISSION is the request code this fragment expects from YLPermissionHelper.requestPermissions.
        // Results with other codes are ignored and leave permissionRequested as it is.
        if (requestCode == YLPermissionHelper.REQUEST_CODE_PERMISSION) {
            // Records the grant result and clears the pending flag, so the reloadData call below
            // reaches the view model.
            permissionGranted = YLPermissionHelper.isGranted(grantResults)
            permissionRequested = false
            reloadData()
        }
    }

    override fun setCurrentCell(currentCell: YLMusicCell) {
        childFragment?.setCurrentCells(currentCell)
    }

    override fun setCurrentCells(oldIndex: Int, currentCell: YLMusicCell) {
        childFragment?.setCurrentCells(oldIndex, currentCell)
    }

    override fun setNextCell(oldIndex: Int, currentCell: YLMusicCell) {
        childFragment?.setNextCell(oldIndex, currentCell)
    }

    override fun setCurrentRestTime(currentRestTime: String) {
        childFragment?.setCurrentRestTime(currentRestTime)
    }

    fun setMusicDuration() {
        // Falls back to a duration of 0 when the view model is missing or returns null.
        childFragment?.setDuration(viewModel?.getMusicDuration() ?: 0)
    }

    override fun setDuration(duration: Long) {
        childFragment?.setDuration(duration)
    }

    /**
     * Intentionally empty: the animation stop needs no action in this fragment.
     */
    override fun onStopAnimation(index: Int) {
    }

    override fun showReloadDataErrorSnackbar() {
        (activity as? YLMainActivity)?.showMusicReloadDataErrorSnackbar()
    }

    override fun setCurrentTimeText(currentTimeText: String) {
        childFragment?.currentTimeText(currentTimeText)
    }

    fun getCurrentCell(): YLMusicCell? {
        return viewModel?.currentCell
    }

    fun getMusicData() : YLMusicData? {
        return viewModel?.musicData?.value
    }

    fun fadeoutStop() {
        viewModel?.fadeoutStop()
    }

    class YLMusicViewHolder(
        val binding: CellMusicListBinding
    ) : RecyclerView.ViewHolder(binding.root)

    class YLMusicAdapter : RecyclerView.Adapter<YLMusicViewHolder>() {
        companion object

        /**
         * Row source for the adapter; getItemCount and onBindViewHolder index into it directly.
         */
        var cells = mutableListOf<YLMusicCell>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YLMusicViewHolder {
            val binding: CellMusicListBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.cell_music_list,
                parent,
                false)
            return YLMusicViewHolder(binding)
        }

        override fun onBindViewHolder(holder: YLMusicViewHolder, position: Int) {
            // Looks for the LifecycleOwner that LiveData-backed bindings need. A context that is
            // itself a LifecycleOwner is used as is, and a ContextWrapper whose baseContext is one
            // yields that base. Every branch leaves the loop on its first pass, so at most one
            // wrapper layer is unwrapped.
            val owner = holder.binding.root.context.let {
                var context = it
                var lifecycleOwner : LifecycleOwner? = null
                while (true) {
                    if (context is LifecycleOwner) {
                        lifecycleOwner = context
                        break
                    } else if (context is ContextWrapper) {
                        if (context.baseContext is LifecycleOwner) {
                            lifecycleOwner = context.baseContext as? LifecycleOwner
                            break
                        } else {
                            return@let lifecycleOwner
                        }
                    } else {
                        return@let null
                    }
                }

                return@let lifecycleOwner
            }
            // When the bind stops here, the holder keeps the cell and icon state from its previous
            // bind.
            if (null == owner) {
                // lifecycleOwner が null だと playState をViewにバインドできない
                return
            }

            val cell = cells[position]
            holder.binding.cell = cell
            val binding = holder.binding
            // Giving the binding a lifecycle owner lets the cell's LiveData, such as playState,
            // update the row.
            binding.lifecycleOwner = owner

            // Only the cell in Play starts the animation here; onViewRecycled cancels it, so
            // reused rows do not keep animating.
            if (cell.playState.value == YLMusicCell.PlayState.Play) {
                binding.playingIcon.apply {
                    setAnimation(R.raw.music_playing)
                    playAnimation()
                }
            }
            // KeyPath("**") matches every layer, so the icon colour tints the whole Lottie
            // animation.
            binding.playingIcon.addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER, LottieValueCallback(
                SimpleColorFilter(cell.designConfig.iconColor)
            ))
            // SRC_IN swaps the stop icon's colours for iconColor but keeps its alpha shape.
            binding.stopIcon.setColorFilter(cell.designConfig.iconColor, PorterDuff.Mode.SRC_IN)
        }

        override fun getItemCount(): Int {
            // An empty cells list gives zero rows.
            return cells.size
        }

        override fun onViewRecycled(holder: YLMusicViewHolder) {
            super.onViewRecycled(holder)

            holder.binding.playingIcon.apply {
                // Cancels both the view and its LottieDrawable so a recycled holder starts idle
                // when it is bound to another cell.
                if (isAnimating) {
                    cancelAnimation()
                    (this.drawable as? LottieDrawable)?.cancelAnimation()
                }
            }
        }

    }
}
