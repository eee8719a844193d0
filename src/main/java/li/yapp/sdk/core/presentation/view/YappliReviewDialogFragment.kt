/*
 * Shows a bottom-sheet review dialog whose layout is data-bound to a Hilt-provided view model.
 * onCreateView inflates the binding. onViewCreated then connects the binding to the view lifecycle
 * and starts three collectors, for star count, state and loading, that copy values into binding
 * variables. State changes drive the dialog: Cancel and Close dismiss it, Sent switches the layout
 * to its thanks content, and Error shows a toast.
 */
package li.yapp.sdk.core.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import li.yapp.sdk.R
import li.yapp.sdk.core.presentation.viewmodel.YappliReviewDialogViewModel
import li.yapp.sdk.databinding.FragmentYappliReviewDialogBinding

@AndroidEntryPoint
internal class YappliReviewDialogFragment : Hilt_YappliReviewDialogFragment() {

    companion object {
        fun newInstance() = YappliReviewDialogFragment()
    }

    private val viewModel by viewModels<YappliReviewDialogViewModel>()
    private var binding: FragmentYappliReviewDialogBinding? = null

    override fun getTheme(): Int = R.style.AppBottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentYappliReviewDialogBinding.inflate(inflater).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With the view lifecycle owner set, the layout's bindings follow the view's lifecycle,
        // which is shorter than the fragment's own.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.viewModel = viewModel
        // The dialog starts in its unsent layout, and only the Sent state sets this flag to true.
        binding?.isSent = false
        binding?.titleText?.text = getString(R.string.review_title, getString(R.string.app_name))
        binding?.thanksDescriptionText?.text =
            getString(R.string.review_thanks_description, getString(R.string.app_name))
        // Each collect suspends until its flow ends, so each flow gets its own child launch to run
        // at the same time as the others. The view's scope cancels all three when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                viewModel.starCount.collect {
                    binding?.starCount = it
                }
            }
            launch {
                viewModel.state.collect {
                    when (it) {
                        YappliReviewDialogViewModel.State.Initial,
                        YappliReviewDialogViewModel.State.Sending -> Unit
                        // Cancel and Close both end in the same dialog cancel.
                        YappliReviewDialogViewModel.State.Cancel -> dialog?.cancel()
                        YappliReviewDialogViewModel.State.Sent -> {
                            binding?.isSent = true
                        }
                        YappliReviewDialogViewModel.State.Close -> dialog?.cancel()
                        is YappliReviewDialogViewModel.State.Error -> {
                            // On an error the dialog stays open and only a short toast appears.
                            Toast.makeText(requireActivity(), "レビュー結果の送信に失敗しました", Toast.LENGTH_SHORT)
                                .show()
                        }
                        else -> Unit
                    }
                }
            }
            launch {
                viewModel.isLoading.collect {
                    binding?.isLoading = it
                }
            }
        }
    }
}
