/*
 * Routes observed values into the book reader's views, and the constructor's mode decides how each
 * value is read: a Boolean for the recommend frame, a view-model State, a PagerPosition, or a
 * Boolean for seek mode. The Loaded state builds the page adapter once, syncs the pager and seek
 * bar, and registers a mode 2 instance on pagerPosition, so later position changes move both
 * views. Seek mode scales the pager and leaves cleanup to BookReaderRunnable end actions. Errors
 * offer a retry through BookReaderClickListener.
 */
package app.ebook.reader

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager
import li.yapp.sdk.R
import li.yapp.sdk.core.presentation.extension.makeRequestErrorSnackbar
import li.yapp.sdk.features.ebook.domain.entity.YLBookPagesData
import li.yapp.sdk.features.ebook.presentation.view.BookPageChangeListener
import li.yapp.sdk.features.ebook.presentation.view.YLBookReaderActivity
import li.yapp.sdk.features.ebook.presentation.viewmodel.PagerPosition
import li.yapp.sdk.features.ebook.presentation.viewmodel.YLBookReaderViewModel

class BookReaderObserver(
    private val activity: YLBookReaderActivity,
    private val mode: Int
) : Observer<Any?> {

    /**
     * Each mode casts the value to its own type, and a value of the wrong type throws on the cast.
     */
    override fun onChanged(get: Any?) {
        when (mode) {
            0 -> {
                val show = get as Boolean
                with(activity.binding.recommendFrame) {
                    // Acts only when the wanted visibility differs from the current one, so
                    // repeating the same value does not reset the frame's progress.
                    if ((visibility == View.VISIBLE) != show) {
                        isEnabled = show
                        visibility = if (show) View.VISIBLE else View.GONE
                        progress = 0f
                    }
                }
            }
            1 -> {
                when (val state = get as YLBookReaderViewModel.State) {
                    // Nothing is shown before loading starts.
                    YLBookReaderViewModel.State.Prepared -> {
                    }
                    is YLBookReaderViewModel.State.Loading -> {
                        activity.binding.progressBar.progress = state.progress
                    }
                    is YLBookReaderViewModel.State.Loaded -> {
                        // The transition is started before the bindings change, so the views
                        // affected by this state are animated.
                        TransitionManager.beginDelayedTransition(activity.binding.root as ViewGroup, null)
                        activity.binding.loadedData = state
                        val adapter = activity.pageAdapter
                        // The adapter is created only on the first Loaded state; later Loaded
                        // states just refresh its data.
                        if (adapter == null) {
                            activity.pageAdapter = activity.BookPageAdapter()
                            activity.binding.viewPager.adapter = activity.pageAdapter
                            activity.viewModel.let { viewModel ->
                                activity.binding.viewPager.setCurrentItem(
                                    viewModel.pagerPosition.value?.position ?: 0,
                                    false
                                )
                                // Page indexes start at zero, so 10 pages give a seek bar range of
                                // 0 to 9.
                                activity.binding.seekBar.max = viewModel.pagerPageCount - 1
                                activity.binding.seekBar.progress =
                                    viewModel.pagerPosition.value?.position ?: 0
                                // This observer is registered only inside the first-load branch,
                                // so pagerPosition gets a single mode 2 observer.
                                viewModel.pagerPosition.observe(
                                    activity,
                                    BookReaderObserver(activity = activity, mode = 2)
                                )
                            }
                        } else {
                            adapter.notifyDataSetChanged()
                        }
                        activity.binding.viewPager.addOnPageChangeListener(BookPageChangeListener(activity))

                        activity.binding.recommendImage.isVisible = state.recommendBook != null
                        activity.binding.recommendFrame.loadLayoutDescription(
                            when (state.bindingDirection) {
                                // The recommend animation scene and the seek bar drawable both
                                // follow the binding direction: Right uses the right-to-left
                                // resources and Left uses the left-to-right ones.
                                YLBookPagesData.BindingDirection.Right -> R.xml.scene_book_reader_recommend_r_to_l
                                YLBookPagesData.BindingDirection.Left -> R.xml.scene_book_reader_recommend_l_to_r
                            }
                        )
                        activity.binding.seekBar.progressDrawable = when (state.bindingDirection) {
                            YLBookPagesData.BindingDirection.Right -> ContextCompat.getDrawable(
                                activity,
                                R.drawable.seekbar_progress_r_to_l
                            )
                            YLBookPagesData.BindingDirection.Left -> ContextCompat.getDrawable(
                                activity,
                                R.drawable.seekbar_progress_l_to_r
                            )
                        }

                        // Last-page changes feed the activity's inSeekModeObserver only when a
                        // recommended book exists.
                        if (state.recommendBook != null) {
                            activity.viewModel.isLastPage
                                .observe(activity, activity.inSeekModeObserver)
                        }
                    }
                    YLBookReaderViewModel.State.Error -> {
                        // The snackbar is anchored to the first child of the content frame.
                        val frame = activity.findViewById<ViewGroup>(android.R.id.content)
                        val container = frame.getChildAt(0)
                        activity.makeRequestErrorSnackbar(
                            container,
                            BookReaderClickListener(activity = activity, mode = 1)
                        ).show()
                    }
                }
            }
            2 -> {
                // A null position is ignored.
                val position = get as PagerPosition?
                if (position != null) {
                    // Each view is set only when it differs. For example, with the pager at 3 and
                    // a new position of 5, both views move to 5, and a value already shown on a
                    // view is not applied again.
                    if (position.position != activity.binding.viewPager.currentItem) {
                        activity.binding.viewPager.currentItem = position.position
                    }
                    if (position.position != activity.binding.seekBar.progress) {
                        activity.binding.seekBar.progress = position.position
                    }
                }
            }
            else -> {
                // True shrinks the pager to 56% in 200 ms, with clipping turned off first, and
                // returns the recommend frame to its start. False scales it back to full size. In
                // both cases a runnable adjusts the offscreen limit and clipping when the
                // animation ends.
                val inSeekMode = get as Boolean
                if (inSeekMode) {
                    (activity.binding.root as ViewGroup).clipChildren = false
                    activity.binding.viewPager.clipChildren = false
                    activity.binding.viewPager.animate()
                        .scaleX(0.56f)
                        .scaleY(0.56f)
                        .setDuration(200)
                        .withEndAction(BookReaderRunnable(activity = activity, mode = 2))
                    activity.binding.recommendFrame.transitionToStart()
                } else {
                    activity.binding.viewPager.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(200)
                        .withEndAction(BookReaderRunnable(activity = activity, mode = 3))
                }
            }
        }
    }
}
