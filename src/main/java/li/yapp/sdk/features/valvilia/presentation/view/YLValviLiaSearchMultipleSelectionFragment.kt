/*
 * Shows one search section's items as a multi-select list and hands the chosen item ids back to
 * the search view model shared with the parent fragment. Rows come from the view model's
 * drill-down flow for `info.section`. The adapter, key provider and details lookup all read the
 * same `adapter.items` list, which is what lets the selection tracker turn touches into selected
 * items. On each load, the items whose ids are in `info.param` are preselected. Pressing OK or the
 * system back button writes the selection through `closeWithSelection`. The toolbar's back arrow
 * only pops the back stack.
 */
package li.yapp.sdk.features.valvilia.presentation.view

import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.selection.DefaultSelectionTracker
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.ItemKeyProvider
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.SimpleLottieValueCallback
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import li.yapp.sdk.R
import li.yapp.sdk.core.domain.usecase.GetApplicationDesignSettingsUseCase
import li.yapp.sdk.core.presentation.extension.FragmentErrorViewAction
import li.yapp.sdk.core.presentation.extension.FragmentErrorViewErrorType
import li.yapp.sdk.core.presentation.extension.hideErrorView
import li.yapp.sdk.core.presentation.extension.showErrorView
import li.yapp.sdk.core.presentation.util.DataLoadingState
import li.yapp.sdk.databinding.FragmentValviLiaSearchMultipleSelectionBinding
import li.yapp.sdk.databinding.ItemValviLiaSearchMultipleSelectionBinding
import li.yapp.sdk.features.valvilia.domain.entity.appearance.SearchSelectionAppearance
import li.yapp.sdk.features.valvilia.domain.entity.components.SearchDrillDownInfo
import li.yapp.sdk.features.valvilia.domain.entity.components.SearchMultipleSelectionInfo
import li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaSearchViewModel
import li.yapp.sdk.util.YLLog
import li.yapp.sdk.util.YLNetworkUtil

@AndroidEntryPoint
internal class YLValviLiaSearchMultipleSelectionFragment : Hilt_YLValviLiaSearchMultipleSelectionFragment(R.layout.fragment_ec_connect_search_multiple_selection) {
    companion object {
        private val TAG = YLValviLiaSearchMultipleSelectionFragment::class.java.simpleName
        private const val BUNDLE_KEY_INFO = "BUNDLE_KEY_INFO"

        /**
         * Stores `info` under `BUNDLE_KEY_INFO`, where the lazy `info` property reads it back.
         * `SearchMultipleSelectionInfo` must therefore be Parcelable.
         */
        fun newInstance(
            info: SearchMultipleSelectionInfo,
        ): YLValviLiaSearchMultipleSelectionFragment {
            YLLog.d(TAG, "[newInstance] info=$info")
            val fragment = YLValviLiaSearchMultipleSelectionFragment()
            val bundle = Bundle()
            bundle.putParcelable(BUNDLE_KEY_INFO, info)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Scoped to the parent fragment, so this fragment must be nested inside one that owns the view
     * model. That is how the selection set here reaches the screen underneath after the pop.
     */
    private val viewModel: YLValviLiaSearchViewModel by viewModels(
        ownerProducer = { parentFragment as ViewModelStoreOwner },
    )

    /**
     * Enabled from the start, so the system back button saves the selection just like OK does. The
     * toolbar arrow pops without saving.
     */
    private val backPressureCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            closeWithSelection()
        }
    }

    @Inject
    lateinit var applicationDesignSettingsUseCase: GetApplicationDesignSettingsUseCase

    /**
     * Read on first access from the arguments set by `newInstance`. It throws if they are missing.
     */
    private val info: SearchMultipleSelectionInfo by lazy {
        requireNotNull(arguments?.getParcelable<SearchMultipleSelectionInfo>(BUNDLE_KEY_INFO)) { "引数が設定されていません" }
    }
    /**
     * Reads `selectionTracker` at call time rather than capture time, so the adapter can be built
     * before the tracker exists. Every row counts as unselected until `setupList` assigns the
     * tracker.
     */
    private val isSelected: (SearchDrillDownInfo.ListItem) -> Boolean = {
        selectionTracker?.isSelected(it) ?: false
    }
    private val adapter by lazy { MultipleSelectionAdapter(info.appearance.list, isSelected) }

    /**
     * Built in `setupList` once the view exists. It stays null when the layout has no `list`, and
     * then every selection read falls back to empty or false.
     */
    internal var selectionTracker: SelectionTracker<SearchDrillDownInfo.ListItem>? = null

    private var binding: FragmentValviLiaSearchMultipleSelectionBinding? = null

    /**
     * Sends only the item ids, in the tracker's selection order, to the view model. With no
     * tracker or no selection, an empty id list is sent. The callback is removed after the pop so
     * that later back presses reach the dispatcher's other handlers.
     */
    internal fun closeWithSelection() {
        val param: List<SearchDrillDownInfo.ListItem> =
            selectionTracker?.selection?.toList() ?: listOf()
        viewModel.setSelectedParam(info.section, param.map { it.itemId })
        parentFragmentManager.popBackStack()
        backPressureCallback.remove()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        YLLog.d(TAG, "[onSaveInstanceState] outState=$outState")
        // Writes the tracker's selection into the state bundle. `setupList` reads it back with
        // `onRestoreInstanceState` after a recreation.
        selectionTracker?.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        YLLog.d(TAG, "[onViewCreated] view=$view, savedInstanceState=$savedInstanceState")
        FragmentValviLiaSearchMultipleSelectionBinding.bind(view).apply {
            binding = this
            this.info = this@YLValviLiaSearchMultipleSelectionFragment.info
            toolbar?.run {
                // `mutate()` gives this icon its own drawable state, so the tint does not spread
                // to other users of the same resource.
                navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ico_back_chevron)?.mutate()?.apply {
                    setTint(this@YLValviLiaSearchMultipleSelectionFragment.info.appearance.back.color)
                }
                setNavigationOnClickListener {
                    parentFragmentManager.popBackStack()
                }
            }
            // Must run before `observeListData`, so the adapter is attached and the tracker exists
            // before any loaded data is applied.
            setupList(savedInstanceState)
            clear.setOnClickListener {
                // Only the selection is reset; the loaded rows stay in the list.
                selectionTracker?.clearSelection()
            }
            ok.setOnClickListener {
                closeWithSelection()
            }

            // The loading color is optional. Without it, the animation keeps its own colors.
            // `KeyPath("**")` matches every layer, and SRC_ATOP paints the color over each layer's
            // drawn pixels.
            this@YLValviLiaSearchMultipleSelectionFragment.info.appearance.loading?.color?.let { color ->
                loading?.run {
                    addValueCallback(
                        KeyPath("**"),
                        LottieProperty.COLOR_FILTER,
                        SimpleLottieValueCallback<ColorFilter> {
                            PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                        },
                    )
                }
            }
        }
        observeListData()
        // Tied to the view lifecycle, so the callback is dropped when the view is destroyed even
        // if `closeWithSelection` never ran.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressureCallback)
    }

    private fun observeListData() {
        // Collects only while the view is at least started, so binding updates never happen while
        // the fragment is stopped.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.observeDrillDownParameterItems(info.section).collect { state ->
                binding?.loading?.isVisible = state is DataLoadingState.Loading
                when (state) {
                    DataLoadingState.Initial -> Unit

                    is DataLoadingState.Loading -> {
                        // The count is captured before clearing, because `notifyItemRangeRemoved`
                        // needs the number of rows that were shown, not the now-empty size.
                        adapter.itemCount.also { itemCount ->
                            adapter.items.clear()
                            adapter.notifyItemRangeRemoved(0, itemCount)
                        }
                        hideErrorView()
                    }

                    is DataLoadingState.Loaded -> {
                        // Preselection always comes from the arguments' `param`. For example, with
                        // param [a, c] and data [a, b, c], rows a and c are selected after every
                        // load.
                        val selected = state.data.filter { info.param.contains(it.itemId) }
                        val removedCount = adapter.itemCount
                        adapter.items.clear()
                        adapter.items.addAll(state.data)
                        // Items are replaced wholesale, so the old rows are reported as removed and
                        // the new rows as inserted, binding them with the current selection.
                        adapter.notifyItemRangeRemoved(0, removedCount)
                        adapter.notifyItemRangeInserted(0, adapter.itemCount)
                        (selectionTracker as DefaultSelectionTracker<SearchDrillDownInfo.ListItem>?)?.apply {
                            setItemsSelected(selected, true)
                            endRange()
                        }
                    }

                    is DataLoadingState.Error -> {
                        // An IOException is always treated as a network error. Any other failure
                        // counts as a server error while the device is online and as a network
                        // error when it is offline.
                        val errorType = if (state.throwable is IOException) {
                            FragmentErrorViewErrorType.NetworkError
                        } else {
                            if (
                                YLNetworkUtil.isOnline(requireContext())
                            ) {
                                FragmentErrorViewErrorType.ServerError
                            } else {
                                FragmentErrorViewErrorType.NetworkError
                            }
                        }
                        val errorView = showErrorView(
                            applicationDesignSettingsUseCase = applicationDesignSettingsUseCase,
                            errorType = errorType,
                            action = FragmentErrorViewAction.Reload {
                                // Reload asks the view model to fetch again. The new states then
                                // arrive through the flow already being collected above.
                                viewModel.requestUpdateChildSearchItems()
                            },
                        )
                        // エラービューをツールバーの下に配置
                        ConstraintSet().run {
                            // This requires the fragment's root view to be a ConstraintLayout, and
                            // the layout to contain `toolbar_border` so the error view can be
                            // attached below it.
                            clone(view as ConstraintLayout)
                            connect(
                                errorView.id,
                                ConstraintSet.TOP,
                                R.id.toolbar_border,
                                ConstraintSet.BOTTOM
                            )
                            applyTo(view as ConstraintLayout)
                        }
                    }
                }
            }
        }
    }

    private fun FragmentValviLiaSearchMultipleSelectionBinding.setupList(savedInstanceState: Bundle?) {
        YLLog.d(TAG, "[setupList] savedInstanceState=$savedInstanceState")
        // Nothing is set up when the layout has no `list`. The tracker then stays null and every
        // row draws as unselected.
        list?.also { list ->
            adapter.items.clear()
            list.adapter = adapter
            // The key provider and the details lookup both rely on `adapter.items`, so the adapter
            // must be the one attached here. Parcelable storage needs `ListItem` to be Parcelable
            // so the selection can go into the state bundle.
            val tracker = SelectionTracker.Builder(
                "search-multiple-selection",
                list,
                MultipleSelectionKeyProvider(adapter),
                MultipleSelectionDetailsLookup(list),
                StorageStrategy.createParcelableStorage(SearchDrillDownInfo.ListItem::class.java),
            ).withSelectionPredicate(
                object : SelectionTracker.SelectionPredicate<SearchDrillDownInfo.ListItem>() {
                    // Every key and position may be selected or cleared, with any number selected
                    // at once.
                    override fun canSetStateForKey(key: SearchDrillDownInfo.ListItem, nextState: Boolean): Boolean = true
                    override fun canSetStateAtPosition(position: Int, nextState: Boolean): Boolean = true
                    override fun canSelectMultiple(): Boolean = true
                }
            ).build()

            selectionTracker = tracker

            // Restored only after the tracker is built. The restored keys are `ListItem` values,
            // so a later load keeps them only when `indexOf` finds equal items.
            if (savedInstanceState != null) {
                tracker.onRestoreInstanceState(savedInstanceState)
            }
        }
    }

    private class MultipleSelectionAdapter(
        private val appearance: SearchSelectionAppearance.List,
        private val isSelected: (SearchDrillDownInfo.ListItem) -> Boolean,
    ) : RecyclerView.Adapter<MultipleSelectionViewHolder>() {
        val items = mutableListOf<SearchDrillDownInfo.ListItem>()

        override fun getItemCount(): Int = items.size

        /**
         * Called again whenever the tracker changes a row's selection. Each branch sets every
         * styled property so a recycled holder never keeps the other state's look.
         */
        override fun onBindViewHolder(holder: MultipleSelectionViewHolder, position: Int) {
            YLLog.d(TAG, holder.toString())
            holder.binding.info = items[position]
            holder.binding.appearance = appearance
            if (isSelected(items[position])) {
                holder.binding.itemContainer.setBackgroundColor(appearance.selectedBackgroundColor)
                holder.binding.title.setTextColor(appearance.selectedTitleColor)
                holder.binding.title.setTypeface(null, appearance.selectedTitleStyle)
                holder.binding.title.textSize = appearance.selectedTitleSize.toFloat()
                // INVISIBLE rather than GONE keeps the check's space, so a row's layout does not
                // shift when it is toggled.
                holder.binding.check.visibility = View.VISIBLE
            } else {
                holder.binding.itemContainer.setBackgroundColor(Color.TRANSPARENT)
                holder.binding.title.setTextColor(appearance.titleColor)
                holder.binding.title.setTypeface(null, appearance.titleStyle)
                holder.binding.title.textSize = appearance.titleSize.toFloat()
                holder.binding.check.visibility = View.INVISIBLE
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultipleSelectionViewHolder {
            YLLog.d(TAG, parent.toString())
            val binding = ItemValviLiaSearchMultipleSelectionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
            return MultipleSelectionViewHolder(binding)
        }
    }

    private class MultipleSelectionViewHolder(
        val binding: ItemValviLiaSearchMultipleSelectionBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The selection key is the item bound in `onBindViewHolder`, and the position is the
         * holder's current adapter position.
         */
        fun getItemDetails(): ItemDetailsLookup.ItemDetails<SearchDrillDownInfo.ListItem> =
            object : ItemDetailsLookup.ItemDetails<SearchDrillDownInfo.ListItem>() {
                override fun getPosition(): Int = adapterPosition
                override fun getSelectionKey(): SearchDrillDownInfo.ListItem? = binding.info
            }
    }

    private class MultipleSelectionKeyProvider(
        private val adapter: MultipleSelectionAdapter,
    ) : ItemKeyProvider<SearchDrillDownInfo.ListItem>(ItemKeyProvider.SCOPE_CACHED) {
        /**
         * SCOPE_CACHED means keys are only requested for positions the list has laid out, and
         * these are always indexes into `adapter.items`.
         */
        override fun getKey(position: Int): SearchDrillDownInfo.ListItem = adapter.items[position]
        /**
         * Finds the key by equality. It returns -1, which is RecyclerView.NO_POSITION, for items
         * no longer in the list, and the first index when equal items repeat.
         */
        override fun getPosition(key: SearchDrillDownInfo.ListItem): Int = adapter.items.indexOf(key)
    }

    private class MultipleSelectionDetailsLookup(
        private val recyclerView: RecyclerView,
    ) : ItemDetailsLookup<SearchDrillDownInfo.ListItem>() {
        override fun getItemDetails(e: MotionEvent): ItemDetails<SearchDrillDownInfo.ListItem>? {
            // Returns null when the touch point is not over any child view, for example over empty
            // space below the last row.
            val view = recyclerView.findChildViewUnder(e.x, e.y)
            // Only a MultipleSelectionViewHolder result yields real item details, anything else
            // falls through to EmptyItem.
            val holder = view?.let { recyclerView.getChildViewHolder(it) }
            return (holder as? MultipleSelectionViewHolder)?.getItemDetails()
                ?: EmptyItem
        }

        /**
         * Returned instead of null whenever the touch is not over a row, so the tracker always
         * gets details back; its position is Integer.MAX_VALUE and its key is null, so it can
         * never be selected.
         */
        private object EmptyItem : ItemDetails<SearchDrillDownInfo.ListItem>() {
            override fun getPosition(): Int = Integer.MAX_VALUE
            override fun getSelectionKey(): SearchDrillDownInfo.ListItem? = null
        }
    }
}
