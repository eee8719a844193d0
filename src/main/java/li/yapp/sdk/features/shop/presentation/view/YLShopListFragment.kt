/*
 * Shows a searchable list of shops grouped into sections. newInstance stores three shop cell lists
 * and a design config as JSON strings in the arguments, and onActivityCreated decodes them and
 * passes them to YLShopListViewModel. The view model's cells LiveData then refills YLShopAdapter,
 * which shows each item as either a section header or a shop row. Each edit in the search bar
 * calls the view model's filter, and starting a scroll moves focus off the search bar and hides
 * the keyboard. Shop clicks and cancel clicks from the view model are forwarded to the host
 * through CallBack.
 */
package li.yapp.sdk.features.shop.presentation.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.TintContextWrapper
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.squareup.moshi.Types
import li.yapp.sdk.databinding.CellShopBinding
import li.yapp.sdk.databinding.CellShopSectionBinding
import li.yapp.sdk.databinding.FragmentShopListBinding
import li.yapp.sdk.features.shop.domain.entity.YLShopCell
import li.yapp.sdk.features.shop.domain.entity.YLShopData
import li.yapp.sdk.features.shop.domain.entity.YLShopListCell
import li.yapp.sdk.features.shop.domain.entity.YLShopSectionCell
import li.yapp.sdk.features.shop.domain.usecase.YLShopListUseCase
import li.yapp.sdk.features.shop.presentation.viewmodel.YLShopListViewModel
import li.yapp.sdk.util.YLMoshiUtil

class YLShopListFragment : Fragment(), YLShopListViewModel.CallBack {
    /**
     * Assigned in onCreateView; reading it before then throws because it is lateinit.
     */
    private lateinit var binding: FragmentShopListBinding

    /**
     * Set by the host through callBack; while it is null, clicks and screen tracking are silently
     * dropped.
     */
    interface CallBack {
        fun onCancelClick()
        fun onShopCellClick(cell: YLShopListCell)
        fun sendScreenTrackingForShopSearch()
    }

    companion object {
        private const val TAG = "YLShopListFragment"
        private const val ARGS_FAVORITE_SECTION_CELLS = "ARGS_FAVORITE_SECTION_CELLS"
        private const val ARGS_NEAREST_SECTION_CELLS = "ARGS_NEAREST_SECTION_CELLS"
        private const val ARGS_PREF_SECTION_CELLS = "ARGS_PREF_SECTION_CELLS"
        private const val ARGS_DESIGN_CONFIG = "ARGS_DESIGN_CONFIG"

        /**
         * The three lists and the config are written under separate keys, so onActivityCreated can
         * decode each one alone and get null for any key that is missing or fails to parse.
         */
        fun newInstance(
            favoriteSectionCells: List<YLShopCell>,
            nearestSectionCells: List<YLShopCell>,
            prefSectionCells: List<YLShopCell>,
            designConfig: YLShopData.DesignConfig): YLShopListFragment {
            return YLShopListFragment().apply {
                arguments = Bundle().apply {
                    // Moshi needs the full List<YLShopCell> type to encode the generic list, and
                    // onActivityCreated builds the same type to decode it.
                    val cellListType = Types.newParameterizedType(List::class.java, YLShopCell::class.java)
                    fun toJson(cells: List<YLShopCell>) = YLMoshiUtil.toJson(cells, cellListType)
                    putString(ARGS_FAVORITE_SECTION_CELLS, toJson(favoriteSectionCells))
                    putString(ARGS_NEAREST_SECTION_CELLS, toJson(nearestSectionCells))
                    putString(ARGS_PREF_SECTION_CELLS, toJson(prefSectionCells))
                    putString(ARGS_DESIGN_CONFIG, YLMoshiUtil.toJson(designConfig, YLShopData.DesignConfig::class.java))
                }
            }
        }
    }

    var callBack: CallBack? = null

    /**
     * Built lazily so that the Application is read only on first use, which is in
     * onActivityCreated. If there is no activity at that point, the value is null, lazy caches
     * that null, and every viewModel?. call afterwards does nothing.
     */
    private val viewModel: YLShopListViewModel? by lazy {
        activity?.application?.let {

            ViewModelProviders.of(this, YLShopListViewModel.Factory(YLShopListUseCase(it)))
                .get(YLShopListViewModel::class.java)
                .also {
                    // Registers this fragment as the view model's callback, so its onShopCellClick
                    // and onCancelClick reach the host's CallBack.
                    it.callback = this
                }
        }
    }

    internal val adapter = YLShopAdapter()

    /**
     * Holds either a CellShopSectionBinding or a CellShopBinding, and each setter acts only when
     * the binding has the matching type.
     */
    class YLShopViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object

        fun setSection(cell: YLShopSectionCell) {
            "[setSection] cell=$cell"
            when (binding) {
                is CellShopSectionBinding -> binding.cell = cell
            }
        }

        // The cell observes LiveData, so the binding is given the hosting LifecycleOwner
        fun setShop(cell: YLShopListCell) {
            "[setShop] cell=$cell"
            when (binding) {
                is CellShopBinding -> {
                    val context = binding.root.context ?: return
                    // Takes the context directly if it is a LifecycleOwner, or unwraps one
                    // ContextWrapper level. If neither gives an owner, the method returns before
                    // setting the cell, so the row stays unbound.
                    val lifeCycleOwner: LifecycleOwner = when (context) {
                        is LifecycleOwner -> context
                        is ContextWrapper -> context.baseContext as? LifecycleOwner
                        else -> null
                    } ?: return

                    binding.lifecycleOwner = lifeCycleOwner
                    binding.cell = cell
                    // The favorite tint uses the color present when the row is bound; if the
                    // LiveData has no value yet, no color filter is set.
                    cell.designConfig.listFavoriteColor.value?.let { color ->
                        binding.favorite.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                    }
                }
            }
        }
    }

    class YLShopAdapter : RecyclerView.Adapter<YLShopViewHolder>() {
        companion object {}

        /**
         * The int values are what getItemViewType returns and what onCreateViewHolder matches on
         * to pick a layout.
         */
        enum class ViewType(val value: Int) {
            SECTION(0),
            CONTENTS(1)
        }

        /**
         * Mixed list of section cells and shop cells, in display order; it is replaced only
         * through setCells.
         */
        val cells: MutableList<Any> = mutableListOf()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YLShopViewHolder {
            "[onCreateViewHolder] parent=$parent, viewType=$viewType"
            val inflater = LayoutInflater.from(parent.context)
            // Any unknown view type falls back to the shop row layout.
            val binding = when (viewType) {
                ViewType.SECTION.value -> {
                    CellShopSectionBinding.inflate(inflater, parent, false)
                }
                ViewType.CONTENTS.value -> {
                    CellShopBinding.inflate(inflater, parent, false)
                }
                else -> {
                    CellShopBinding.inflate(inflater, parent, false)
                }
            }
            return YLShopViewHolder(binding)
        }

        override fun getItemCount(): Int {
            "[getItemCount] cells.size=${cells.size}"
            return cells.size
        }

        override fun getItemViewType(position: Int): Int {
            "[getItemViewType] position=$position"

            // A YLShopSectionCell gives 0 (section) and every other item gives 1 (shop row). For
            // example, a list of [section, shop, shop] yields types 0, 1, 1.
            return when (cells[position]) {
                is YLShopSectionCell -> ViewType.SECTION.value
                is YLShopCell -> ViewType.CONTENTS.value
                else -> ViewType.CONTENTS.value
            }
        }

        override fun onBindViewHolder(holder: YLShopViewHolder, position: Int) {
            "[onBindViewHolder] holder=$holder, position=$position"
            val item = cells[position]
            // An item that is neither a YLShopSectionCell nor a YLShopListCell still gets a
            // shop-row holder but is never bound.
            when (item) {
                is YLShopSectionCell -> holder.setSection(item)
                is YLShopListCell -> holder.setShop(item)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        "[onCreateView] inflater=$inflater, container=$inflater, savedInstanceState=$savedInstanceState"
        binding = FragmentShopListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        "[onActivityCreated] savedInstanceState=$savedInstanceState"
        super.onActivityCreated(savedInstanceState)

        // The layout binds LiveData from the view model, so it needs a lifecycle owner to receive
        // updates.
        binding.lifecycleOwner = this

        binding.list.adapter = adapter

        binding.viewModel = viewModel

        // Each new list from the view model replaces the adapter contents in full through
        // setCells.
        viewModel?.cells?.observe(viewLifecycleOwner, object : Observer<List<Any>> {
            override fun onChanged(cells: List<Any>?) {
                adapter.setCells(cells)
            }
        })

        // The design config is passed before the cell lists. Any list that is missing or fails to
        // parse reaches setCells as null.
        arguments?.run {
            getString(ARGS_DESIGN_CONFIG)?.run {
                YLMoshiUtil.fromJson(this, YLShopData.DesignConfig::class.java)?.let {
                    viewModel?.setDesignConfig(it)
                }
            }

            val cellListType = Types.newParameterizedType(List::class.java, YLShopCell::class.java)

            val favoriteCells = getString(ARGS_FAVORITE_SECTION_CELLS)?.run { YLMoshiUtil.fromJson(this, cellListType) as List<YLShopCell>? }
            val nearestCells = getString(ARGS_NEAREST_SECTION_CELLS)?.run { YLMoshiUtil.fromJson(this, cellListType) as List<YLShopCell>? }
            val prefCells = getString(ARGS_PREF_SECTION_CELLS)?.run { YLMoshiUtil.fromJson(this, cellListType) as List<YLShopCell>? }
            viewModel?.setCells(favoriteCells, nearestCells, prefCells)
        }

        binding.searchBarText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                "[afterTextChanged] s=$s"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                "[beforeTextChanged] s=$s start=$start count=$count after=$after"
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                "[onTextChanged] s=$s start=$start count=$count before=$before"
                // Runs on every keystroke; cleared or null text is sent as an empty query.
                viewModel?.filter(s?.toString() ?: "")
            }
        })

        // Starts at 0, which is RecyclerView.SCROLL_STATE_IDLE, and is updated only when the state
        // actually changes.
        var lastScrollState = 0
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (lastScrollState!= newState) {
                    // Only a change away from idle, such as idle to dragging, hides the keyboard.
                    // A later change from dragging to settling does not repeat it.
                    if (lastScrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        val searchBarText = binding.searchBarText
                        if (searchBarText.isFocusable) {
                            binding.root.requestFocus()
                            hideSoftwareKeyboard(searchBarText)
                        }
                    }
                    lastScrollState = newState
                }
            }
        })

        // Making the root focusable in touch mode lets requestFocus in the scroll listener take
        // focus away from the search bar.
        binding.root.apply {
            isFocusable = true
            isFocusableInTouchMode = true
        }
    }

    private fun hideSoftwareKeyboard(view: View) {
        "[hideSoftwareKeyboard] view=$view"
        var context = view.context
        // Views inflated by AppCompat may carry a TintContextWrapper, which is unwrapped one level
        // to reach the Activity. If the context is still not an Activity, nothing is hidden.
        if (context is TintContextWrapper) {
            context = context.baseContext
        }
        if (context is Activity) {
            val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The second call, with the application window token, is made only when the first call
            // reports that it hid the keyboard.
            if (manager.hideSoftInputFromWindow(view.windowToken, 0)) {
                manager.hideSoftInputFromWindow(view.applicationWindowToken, 0)
            }
        }
    }

    override fun onShopCellClick(cell: YLShopListCell) {
        "[onShopCellClick] cell=$cell"
        callBack?.onShopCellClick(cell)
    }

    override fun onCancelClick() {
        callBack?.onCancelClick()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the host sends the search screen tracking again each time the
        // fragment returns to the foreground.
        callBack?.sendScreenTrackingForShopSearch()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel?.cells?.removeObservers(this)
    }
}

/**
 * A null list empties the adapter. Any list triggers a full rebind, not item-level change notices.
 */
private fun YLShopListFragment.YLShopAdapter.setCells(cells: List<Any>?) {
    this.cells.clear()
    if (cells != null) this.cells.addAll(cells)
    notifyDataSetChanged()
}
