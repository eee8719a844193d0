/*
 * Coroutine body, used as a suspend (CoroutineScope) -> Unit, that drives the pager fragment's
 * bottom sheet from a channel of actions until the channel closes.
 */
package li.yapp.sdk.features.form2.presentation.view

import android.widget.Toast
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import li.yapp.sdk.databinding.FragmentForm2InputPagerBinding
import li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel

/**
 * Runs while the bottom sheet is shown: takes the actions its items send, expands or collapses the
 * sheet for each, and shows the message an action carries. Ends when the channel is closed or the
 * job is cancelled; [completion] is the caller's continuation, unused here.
 */
class BottomSheetActionCollector(
    private val actionChannel: Channel<Form2ViewModel.BottomSheet.Action>,
    private val binding: FragmentForm2InputPagerBinding,
    private val fragment: Form2InputPagerFragment,
    private val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The loop suspends while the channel is empty and finishes normally once the channel is
        // closed and drained.
        for (action in actionChannel) {
            when (action) {
                is Form2ViewModel.BottomSheet.Action.Expand -> binding.bottomSheet.transitionToEnd()
                is Form2ViewModel.BottomSheet.Action.Collapse -> binding.bottomSheet.transitionToStart()
            }
            // An empty message shows no toast. requireContext throws if the fragment is no longer
            // attached.
            if (action.message.isNotEmpty()) {
                Toast.makeText(fragment.requireContext(), action.message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
