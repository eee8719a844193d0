/*
 * Hosts the search top screen: it reads the SearchInfo argument, sets up the view model, binds the
 * layout and feeds the view model's item data into a Groupie list through ScreenObserver. The
 * Search*Action callbacks call back into viewModel and transitToDrillDownFragment, which stacks
 * drill-down screens as child fragments in fragment_container. While the fragment is started, the
 * window pans for the soft keyboard, and the earlier input mode is restored on stop. A swipe
 * gesture on the list closes the search by finishing the host activity as cancelled.
 */
package li.yapp.sdk.features.valvilia.presentation.view

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
import android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED
import androidx.annotation.VisibleForTesting
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import dagger.hilt.android.AndroidEntryPoint
import app.dispatch2.DispatchTask
import li.yapp.sdk.R
import li.yapp.sdk.core.presentation.extension.makeSnackbar
import li.yapp.sdk.core.presentation.extension.setSwipeDismissGestureCallback
import li.yapp.sdk.databinding.FragmentValviLiaSearchTopBinding
import li.yapp.sdk.features.valvilia.domain.entity.SearchInfo
import li.yapp.sdk.features.valvilia.domain.entity.components.QueryParamInfo
import li.yapp.sdk.features.valvilia.domain.entity.components.SearchDrillDownInfo
import li.yapp.sdk.features.valvilia.domain.entity.components.SearchMultipleSelectionInfo
import li.yapp.sdk.features.valvilia.domain.entity.constants.SearchDrillDownParameterType
import li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaSearchViewModel
import app.valvilia.listeners.ScreenObserver
import app.valvilia.listeners.SearchMenuItemClickListener
import app.observers.ObserverDispatch

@AndroidEntryPoint
class YLValviLiaSearchFragment : Hilt_YLValviLiaSearchFragment(R.layout.fragment_ec_connect_search_top) {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is null whenever no view exists;
     * only this class can assign it.
     */
    @VisibleForTesting
    var binding: FragmentValviLiaSearchTopBinding? = null
        private set

    /**
     * Holds the window's input mode from onStart so onStop can put it back.
     */
    private var savedSoftInputMode = SOFT_INPUT_STATE_UNSPECIFIED

    internal val viewModel by viewModels<YLValviLiaSearchViewModel>()

    /**
     * Reports RESULT_CANCELED and finishes the activity; does nothing if the fragment has no
     * activity.
     */
    internal fun closeSearch() {
        activity?.setResult(Activity.RESULT_CANCELED)
        activity?.finish()
    }

    // Opens the drill-down screen for a search section unless one is already shown
    internal fun transitToDrillDownFragment(
        drillDownInfo: SearchDrillDownInfo,
        selectedItems: List<String>,
        queryParams: QueryParamInfo,
    ) {
        // A child already in the container blocks a second one, so repeated taps cannot stack
        // drill-downs.
        if (childFragmentManager.findFragmentById(R.id.fragment_container) != null) {
            return
        }
        (
            when (drillDownInfo.type) {
                // Any return@singleSelection null, for a section other than category or brand or a
                // missing param, falls through to the no-data snackbar.
                SearchDrillDownInfo.Type.SINGLE_SELECTION -> run singleSelection@{
                    val (singleSelectionItems, singleSelectionParam, section) = when (drillDownInfo.section) {
                        // Only the first selected id and the first entry of queryParams.categories
                        // are used; an empty categories list counts as no data.
                        SearchDrillDownParameterType.CATEGORY -> Triple(
                            selectedItems.getOrElse(0) { "" },
                            queryParams.categories.getOrNull(0) ?: return@singleSelection null,
                            getString(R.string.ec_connect_search_category_label),
                        )

                        SearchDrillDownParameterType.BRAND -> Triple(
                            selectedItems.getOrElse(0) { "" },
                            queryParams.brands.getOrNull(0) ?: return@singleSelection null,
                            getString(R.string.ec_connect_search_brand),
                        )

                        else -> return@singleSelection null
                    }

                    // Builds the list items from the param, given the currently selected id.
                    val items = singleSelectionParam.getSingleSelectionParamFrom(singleSelectionItems)

                    // A DispatchTask built from this fragment and the drill-down info is handed to
                    // the child.
                    YLValviLiaCategoryFragment.newInstance(
                        section,
                        items,
                        singleSelectionParam,
                        drillDownInfo.appearance.childAppearance,
                        DispatchTask(this, drillDownInfo),
                    )
                }

                // Multiple selection always yields a fragment, so this branch never reaches the
                // snackbar.
                SearchDrillDownInfo.Type.MULTIPLE_SELECTION -> {
                    YLValviLiaSearchMultipleSelectionFragment.newInstance(
                        SearchMultipleSelectionInfo(
                            drillDownInfo.section,
                            drillDownInfo.title,
                            selectedItems,
                            drillDownInfo.appearance.childAppearance,
                        ),
                    )
                }
            }
            )?.also { childFragment ->
                childFragmentManager.beginTransaction()
                    .apply {
                        // The child slides in from the end edge.
                        childFragment.enterTransition = Slide(Gravity.END)
                        add(R.id.fragment_container, childFragment)
                        // The back stack entry lets a back-stack pop remove the child again.
                        addToBackStack(null)
                    }
                    .commit()
            } ?: run {
                // No snackbar is shown when the view or the activity is already gone.
                val view = binding?.root ?: return@run
                val rootActivity = activity ?: return@run
                rootActivity.makeSnackbar(view, R.string.no_data_found)?.show()
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view.
        binding = null
    }

    override fun onStart() {
        super.onStart()

        // Saves the current mode before switching to pan, falling back to unspecified when there
        // is no window.
        savedSoftInputMode = activity?.window?.attributes?.softInputMode ?: SOFT_INPUT_STATE_UNSPECIFIED
        activity?.window?.setSoftInputMode(SOFT_INPUT_ADJUST_PAN)
    }

    override fun onStop() {
        super.onStop()

        // Restores the mode saved in onStart.
        activity?.window?.setSoftInputMode(savedSoftInputMode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing SearchInfo argument throws; setup must run before the binding below reads
        // viewModel.appearance.
        arguments
            ?.getParcelable<SearchInfo>(BUNDLE_KEY_INFO)
            ?.also { searchTopInfo ->
                viewModel.setup(searchTopInfo)
            } ?: throw IllegalArgumentException("引数が設定されていません")

        val binding = FragmentValviLiaSearchTopBinding.bind(view).also {
            it.viewModel = viewModel
            it.appearance = viewModel.appearance
            it.lifecycleOwner = viewLifecycleOwner
        }
        // Draws the appearance background color over the resource color; with no appearance,
        // transparent is used, so the plain resource color shows.
        binding.root.setBackgroundColor(
            ColorUtils.compositeColors(
                viewModel.appearance?.backgroundColor ?: Color.TRANSPARENT,
                requireContext().getColor(R.color.ec_connect_search_background),
            ),
        )
        // Each scroll state change is forwarded to the view model.
        binding.searchList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                viewModel.onSearchListScrollStateChanged(newState)
            }
        })
        // A swipe-to-dismiss gesture on the list, tied to the toolbar views, closes the search.
        binding.searchList.setSwipeDismissGestureCallback(
            binding.toolbar,
            binding.toolbarTitle,
            binding.toolbarBorder,
        ) { closeSearch() }
        this.binding = binding

        // Toolbar
        binding.toolbar?.menu?.add(Menu.NONE, Menu.NONE, Menu.NONE, "")?.also { item ->
            item.setIcon(R.drawable.ico_gray_close)
            item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            // The icon is tinted only when the appearance gives a close image color.
            viewModel.appearance
                ?.close
                ?.imageColor
                ?.also { item.icon.setTint(it) }
            // Clicks go to SearchMenuItemClickListener, which receives this fragment.
            item.setOnMenuItemClickListener(SearchMenuItemClickListener(this))
        }

        binding?.apply {
            // リスト
            searchList.itemAnimator = null
            GroupAdapter<GroupieViewHolder>().also { adapter ->
                searchList.adapter = adapter
                // Each new searchItemData value reaches ScreenObserver, which holds this fragment
                // and the adapter.
                this@YLValviLiaSearchFragment.viewModel.searchItemData.observe(
                    viewLifecycleOwner,
                    ScreenObserver(this@YLValviLiaSearchFragment, adapter),
                )
            }
        }

        // View model actions go to ObserverDispatch for this fragment, only while the view
        // lifecycle is active.
        viewModel.action.observe(viewLifecycleOwner, ObserverDispatch(this))
    }

    companion object {
        val TAG: String? = YLValviLiaSearchFragment::class.simpleName

        private const val BUNDLE_KEY_INFO = "BUNDLE_KEY_INFO"

        /**
         * Puts searchInfo into the arguments under BUNDLE_KEY_INFO, which onViewCreated requires.
         */
        fun newInstance(searchInfo: SearchInfo): YLValviLiaSearchFragment {
            return YLValviLiaSearchFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(BUNDLE_KEY_INFO, searchInfo)
                }
            }
        }
    }
}
