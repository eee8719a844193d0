/*
 * Shows a news detail screen as a flexbox-wrapped list and acts as the callback for its view
 * model, handling keyboard hiding, reloads, screen tracking and error snackbars. The view model is
 * built lazily from a use case that combines a remote repository with a search-history repository
 * backed by a local database, plus a navigator. onCreateView sets up the adapter and recycler.
 * onViewCreated feeds the view model's cells into the adapter and reloads on each saved-favorites
 * event. onResume also reloads, so data is refreshed every time the screen returns to the
 * foreground.
 */
package li.yapp.sdk.features.news.presentation.view

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.widget.TintContextWrapper
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProviders

import com.google.android.flexbox.FlexboxLayoutManager

import kotlinx.coroutines.flow.collect

import li.yapp.sdk.R
import li.yapp.sdk.analytics.YLAnalytics
import li.yapp.sdk.core.data.db.OrmaDatabase
import li.yapp.sdk.core.presentation.extension.SnackbarWarningTarget
import li.yapp.sdk.databinding.FragmentBioBinding
import li.yapp.sdk.event.EventSingleton
import li.yapp.sdk.features.telretor.view.RecycledViewSingleton
import li.yapp.sdk.features.telretor.view.YLBioAdapter
import li.yapp.sdk.features.news.data.YLPrDetailRepository
import li.yapp.sdk.features.news.domain.usecase.YLPrDetailUseCase
import li.yapp.sdk.features.news.presentation.viewmodel.YLPrDetailViewModel
import li.yapp.sdk.fragment.YLBaseFragment
import li.yapp.sdk.model.api.YLRetrofitModule
import li.yapp.sdk.repository.fragment.YLSearchBarHistoryLocalDataSource
import li.yapp.sdk.repository.fragment.YLSearchBarHistoryRepository
import li.yapp.sdk.view.YLAutoCompleteTextView
import li.yapp.sdk.view.YLCustomView
import li.yapp.sdk.view.helper.YLFragmentNavigator

class YLPrDetailFragment : YLBaseFragment(), YLPrDetailViewModel.Callback {
    /**
     * Null while the fragment has no activity, and every use goes through a safe call, so reloads
     * and observation silently do nothing then. The provider is scoped to this fragment, so the
     * factory and its database builder run only when no stored instance exists.
     */
    private val viewModel: YLPrDetailViewModel? by lazy {
        activity?.application?.let { application ->
            ViewModelProviders.of(
                this,
                YLPrDetailViewModel.Factory(
                    YLPrDetailUseCase(
                        application,
                        YLPrDetailRepository(
                            YLRetrofitModule.provideYLService(application)
                        ),
                        YLSearchBarHistoryRepository(
                            YLSearchBarHistoryLocalDataSource(
                                OrmaDatabase.builder(
                                    application
                                ).build()
                            )
                        )
                    ),
                    YLFragmentNavigator(this),
                    this
                )
            ).get(YLPrDetailViewModel::class.java)
        }
    }

    /**
     * Assigned in onCreateView, so reading it before the view is created throws.
     */
    private lateinit var binding: FragmentBioBinding
    /**
     * Created only when null, so the same adapter survives view recreation for as long as this
     * fragment instance lives.
     */
    var bioAdapter: YLBioAdapter? = null

    @Suppress("DEPRECATION")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bio, container, false)
        YLCustomView.customFragmentView(this, binding.root)
        val layoutManager = FlexboxLayoutManager(activity)
        // Flex settings: row direction, wrapping, start-justified, children recycled on detach
        with(layoutManager) {
            flexDirection = 0
            flexWrap = 1
            justifyContent = 0
            recycleChildrenOnDetach = true
        }
        // Without a context the recycler gets no adapter or layout manager, but the inflated root
        // is still returned.
        context?.let { context ->
            if (bioAdapter == null) {
                bioAdapter = YLBioAdapter(context)
            }
            binding.recyclerView.apply {
                // A pool from a singleton lets view holders be reused across the recyclers that
                // share it.
                setRecycledViewPool(RecycledViewSingleton.getSharedRecyclerViewPool(context))
                adapter = bioAdapter
                setLayoutManager(layoutManager)
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        reloadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view lifecycle, so the observer is removed when the view is destroyed and
        // cannot push lists into a dead recycler.
        viewModel?.cells?.observe(
            viewLifecycleOwner,
            Observer { cells ->
                bioAdapter?.submitList(cells)
            }
        )
        // Reload whenever a favorite has been saved
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Collection runs in the view lifecycle scope, so it is cancelled along with the view
            // and cannot trigger reloads afterwards.
            EventSingleton.savedFavorites.events.collect {
                reloadData()
            }
        }
    }

    override fun hideSoftwareKeyboard(searchView: View) {
        // Views inflated through AppCompat may carry a TintContextWrapper, so one level is
        // unwrapped to reach the Activity; if any other wrapper is present, the Activity check
        // fails and the keyboard is left open.
        var context = searchView.context
        if (context is TintContextWrapper) {
            context = context.baseContext
        }
        if (context is Activity) {
            val imm = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            // The second call, using the application window token, runs only when the first
            // reports that it hid the keyboard.
            if (imm.hideSoftInputFromWindow(searchView.windowToken, 0)) {
                imm.hideSoftInputFromWindow(searchView.applicationWindowToken, 0)
            }
        }
    }

    /**
     * Sends DONE to a focused auto-complete field as if the user had confirmed the input, then
     * hides the keyboard for whatever view holds focus; with no focused view, nothing happens.
     */
    override fun historyItemClick() {
        activity?.let { activity ->
            val view = activity.currentFocus
            (view as? YLAutoCompleteTextView)?.onEditorAction(EditorInfo.IME_ACTION_DONE)
            view?.let { focus ->
                hideSoftwareKeyboard(focus)
            }
        }
    }

    override fun reloadData() {
        // Passes the entry link as null when there is no tabbarEntry.
        viewModel?.reloadData(context, tabbarLink, tabbarEntry?.link)
    }

    override fun sendScreenTrackingForPrMaster(title: String, id: String) {
        arguments?.let { bundle ->
            if (bundle.getBoolean("BUNDLE_IS_IN_SCROLL_MENU", false).not()) {
                activity?.let {
                    YLAnalytics.sendScreenTrackingForPrMaster(it, title, id)
                }
            }
        }
    }

    override fun sendScreenTrackingForPrMasterWithContentName(
        contentName: String,
        id: String,
        tabName: String
    ) {
        // The same gate applies: no bundle, or the flag set, means no event is sent.
        arguments?.let { bundle ->
            if (bundle.getBoolean("BUNDLE_IS_IN_SCROLL_MENU", false).not()) {
                activity?.let {
                    YLAnalytics.sendScreenTrackingForPrMasterWithContentName(
                        it,
                        contentName,
                        id,
                        tabName
                    )
                }
            }
        }
    }

    override fun showReloadDataError() {
        showReloadDataErrorSnackbar()
    }

    override fun showNetworkWarning() {
        showNetworkWarningSnackbar(SnackbarWarningTarget.CHILD_FRAGMENT)
    }

    companion object
}
