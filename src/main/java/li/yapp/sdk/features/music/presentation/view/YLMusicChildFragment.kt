/*
 * Pulls its album data, tracks and current track from the parent YLMusicFragment when its view is
 * created. It then receives position, duration, track and time updates through its public setters.
 * The view model holds only display state; this fragment is its callback while the view exists and
 * forwards button taps to the parent. Outside a YLMusicFragment nothing is filled and the taps go
 * nowhere.
 */
package li.yapp.sdk.features.music.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import li.yapp.sdk.databinding.FragmentMusicChildBinding
import li.yapp.sdk.features.music.domain.model.YLMusicCell
import li.yapp.sdk.features.music.presentation.viewmodel.YLMusicChildViewModel

/**
 * The music player view of the music tab: the expanded player and the player bar. The music
 * fragment pushes the current track, its position and times into it; its buttons go back to the
 * music fragment.
 */
class YLMusicChildFragment : Fragment(), YLMusicChildViewModel.Callback {

    /** What the view opens on: the track list, or the player of the playing track. */
    enum class State {
        List,
        Player
    }

    companion object {
        private const val ARGS_STATE = "ARGS_STATE"

        /**
         * The state goes in as its name and onViewCreated compares names, so it stays with the
         * arguments when the fragment is recreated.
         */
        fun newInstance(state: State): YLMusicChildFragment {
            return YLMusicChildFragment().also {
                it.arguments = Bundle().apply { putString(ARGS_STATE, state.name) }
            }
        }
    }

    private val viewModel: YLMusicChildViewModel by viewModels()

    /**
     * Non-null only from onCreateView to onDestroyView; the setters use safe calls, so updates
     * outside that window are dropped.
     */
    private var binding: FragmentMusicChildBinding? = null

    /** The music fragment that plays the tracks, when this view sits in it. */
    private val musicFragment get() = parentFragment as? YLMusicFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentMusicChildBinding.inflate(inflater, container, false).also {
            binding = it
            // The view lifecycle owner stops the bound LiveData updates when the view goes, even
            // though the view model lives on.
            it.lifecycleOwner = viewLifecycleOwner
            it.viewModel = viewModel
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set again for each new view and cleared in onDestroyView, so the longer-lived view model
        // does not keep a destroyed view's fragment.
        viewModel.callback = this
        musicFragment?.getMusicData()?.let { data ->
            viewModel.designConfig.value = data.designConfig
            viewModel.albumImageUrl.value = data.albumImageUrl
            viewModel.albumNameText.value = data.albumName
            viewModel.artistNameText.value = data.artistName
            // the album's tracks; a tapped one plays through the music fragment
            data.cells.forEach { it.callback = musicFragment }
            // A new adapter with its own copy of the cell list is built for each view.
            binding?.musicList?.adapter = YLMusicFragment.YLMusicAdapter().apply { cells.addAll(data.cells) }
        }
        musicFragment?.hideProgress()
        musicFragment?.getCurrentCell()?.let { viewModel.currentCell.value = it }
        // Missing arguments or the List state leave the motion layout at its start.
        if (arguments?.getString(ARGS_STATE) == State.Player.name) {
            binding?.motionLayout?.transitionToEnd()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.callback = null
        binding = null
    }

    fun setPos(pos: Long) {
        // toInt keeps only the low 32 bits, so values above Int.MAX_VALUE wrap around.
        binding?.playerSeekBar?.progress = pos.toInt()
        binding?.playerBarSeekBar?.progress = pos.toInt()
    }

    fun setDuration(duration: Long) {
        binding?.playerSeekBar?.max = duration.toInt()
        binding?.playerBarSeekBar?.max = duration.toInt()
    }

    /**
     * These overloads all just replace currentCell; what the player shows follows from its
     * observers.
     */
    fun setCurrentCells(currentCell: YLMusicCell) {
        viewModel.currentCell.value = currentCell
    }

    /** The track at oldIndex was current before; the new current track takes its place. */
    fun setCurrentCells(oldIndex: Int, currentCell: YLMusicCell) {
        viewModel.currentCell.value = currentCell
    }

    fun setNextCell(oldIndex: Int, currentCell: YLMusicCell) {
        viewModel.currentCell.value = currentCell
    }

    /**
     * Takes text already formatted by the caller.
     */
    fun setCurrentRestTime(currentRestTime: String) {
        viewModel.restTimeText.value = currentRestTime
    }

    fun currentTimeText(currentTimeText: String) {
        viewModel.currentTimeText.value = currentTimeText
    }

    override fun onPrevButtonClick() {
        musicFragment?.onPrevButtonClick()
    }

    override fun onPlayButtonClick() {
        musicFragment?.onPlayButtonClick()
    }

    override fun onSkipButtonClick() {
        musicFragment?.onSkipButtonClick()
    }

    /** A tap on the player bar opens the expanded player. */
    override fun onPlayerBarClick() {
        binding?.motionLayout?.transitionToEnd()
    }
}
