/*
 * Shows a list of notification cells and reports notification and screen analytics for it.
 * onCreateView inflates the binding. onActivityCreated then builds the view model, observes its
 * cells and attaches the adapter, so it relies on the binding already existing. Each cells update
 * replaces the adapter's list and redraws every row. The fragment is the view model's callback and
 * turns its requests into snackbars and analytics calls. onResume reloads the data each time the
 * fragment returns to the foreground.
 */
package li.yapp.sdk.features.notification.presentaion.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import li.yapp.sdk.analytics.YLAnalytics
import li.yapp.sdk.core.presentation.extension.SnackbarWarningTarget
import li.yapp.sdk.databinding.CellNotificationBinding
import li.yapp.sdk.databinding.FragmentNotificationBinding
import li.yapp.sdk.features.notification.domain.entity.YLNotificationCell
import li.yapp.sdk.features.notification.domain.usecase.YLNotificationUseCase
import li.yapp.sdk.features.notification.presentaion.viewmodel.YLNotificationViewModel
import li.yapp.sdk.util.YLImageUtil
import li.yapp.sdk.util.logd
import li.yapp.sdk.view.helper.YLFragmentNavigator
import java.util.Date
import javax.inject.Inject

@AndroidEntryPoint
class YLNotificationFragment : Hilt_YLNotificationFragment(), YLNotificationViewModel.Callback {
    companion object

    private lateinit var binding: FragmentNotificationBinding

    @Inject
    lateinit var useCase: YLNotificationUseCase

    /**
     * Created once per fragment instance and attached to the list again each time
     * onActivityCreated builds the view.
     */
    internal val adapter = YLNotificationAdapter()

    /**
     * Stays null if onActivityCreated returns early for lack of an activity or application, so the
     * later safe calls on it do nothing.
     */
    private var viewModel: YLNotificationViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        "[onCreateView] inflater=$inflater, container=$container, savedInstanceState=$savedInstanceState".logd()

        // Passing false leaves adding the root to the container to the fragment manager.
        binding = FragmentNotificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        "[onActivityCreated] savedInstanceState=$savedInstanceState".logd()

        val activity = this.activity ?: return
        val application = activity.application ?: return

        val navigator = YLFragmentNavigator(this)

        // ViewModelProviders scopes the view model to this fragment, so a recreated fragment gets
        // the same instance back. The factory is only used the first time. Each cells update
        // copies the list into the adapter and redraws all rows.
        viewModel = ViewModelProviders.of(this, YLNotificationViewModel.Factory(navigator, useCase, application))
            .get(YLNotificationViewModel::class.java)
            .also { viewModel ->
                viewModel.cells.observe(viewLifecycleOwner, Observer { cells ->
                    adapter.cells = cells.toMutableList()
                    adapter.notifyDataSetChanged()
                })
                // Reassigned on every view build so the view model calls back into the current
                // fragment.
                viewModel.callback = this
                binding.viewModel = viewModel
            }

        with(binding) {
            list.adapter = adapter
            // Tells the list that adapter changes do not resize the list itself.
            list.setHasFixedSize(true)
            // Lets layout expressions bound to the view model's LiveData update with the view's
            // lifecycle.
            lifecycleOwner = viewLifecycleOwner
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        YLImageUtil.cleanupImage(binding.root)

        viewModel?.cells?.removeObservers(this)
    }

    override fun onResume() {
        super.onResume()

        reloadData()
    }

    override fun reloadData() {
        super.reloadData()

        // tabUrl is only set when the tab entry has no title. For example, an empty title makes
        // the view model use tabbarLink's _href.
        if (tabbarEntry?.title.isNullOrEmpty()) {
            viewModel?.tabUrl = tabbarLink?._href
        }

        viewModel?.reloadData()
    }

    override fun showErrorSnackbar() {
        showReloadDataErrorSnackbar()
    }

    override fun showNetworkWarning() {
        showNetworkWarningSnackbar(SnackbarWarningTarget.CHILD_FRAGMENT)
    }

    override fun sendEventForNotificationOpen(summary: String?, date: Date) {
        "[sendEventForNotificationOpen] summary=$summary, date=$date".logd()

        val activity = this.activity ?: return

        YLAnalytics.sendEventForNotificationOpen(activity, summary, date)
    }

    /**
     * The screen name is the tab entry title when it is non-empty, otherwise the title passed in.
     * For example, a null tab title with title "News" sends "News".
     */
    override fun sendScreen(id: String, title: String?) {
        // No screen tracking while shown inside a scroll menu
        if (arguments?.getBoolean("BUNDLE_IS_IN_SCROLL_MENU", false) == true) return

        var firebaseAnalyticsScreenName = tabbarEntry?.title.takeUnless {
            it.isNullOrEmpty()
        } ?: title

        activity?.let { activity ->
            YLAnalytics.sendScreenTrackingForNotification(activity, firebaseAnalyticsScreenName, id)
        }
    }

    override fun sendEventForNotificationDetail(summary: String?, date: Date) {
        "[sendEventForNotificationDetail] summary=$summary, date=$date".logd()

        val activity = this.activity ?: return

        YLAnalytics.sendEventForNotificationDetail(activity, summary, date)
    }

    /**
     * Holds the list that the fragment's observer replaces wholesale. Rows are drawn from this
     * list by position.
     */
    class YLNotificationAdapter : RecyclerView.Adapter<YLNotificationViewHolder>() {
        var cells: MutableList<YLNotificationCell> = ArrayList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YLNotificationViewHolder {
            "[onCreateViewHolder] parent=$parent, viewType=$viewType".logd()

            val binding = CellNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return YLNotificationViewHolder(binding)
        }

        override fun onBindViewHolder(holder: YLNotificationViewHolder, position: Int) {
            "[onBindViewHolder] holder=$holder, position=$position".logd()

            val cell = cells[position]
            holder.binding.cell = cell

            // Runs on every bind, so a row scrolled off and back into view sends the open event
            // again.
            cell.sendEventForNotificationOpen()
        }

        override fun onViewRecycled(holder: YLNotificationViewHolder) {
            super.onViewRecycled(holder)

            "[onViewRecycled] holder=$holder".logd()

            // Releases the row's images before the holder is reused for another cell.
            YLImageUtil.cleanupImage(holder.binding.dateContainer)
            YLImageUtil.cleanupImage(holder.binding.image)
        }

        override fun getItemCount(): Int = cells.size
    }

    class YLNotificationViewHolder(val binding: CellNotificationBinding) : RecyclerView.ViewHolder(binding.root)
}
