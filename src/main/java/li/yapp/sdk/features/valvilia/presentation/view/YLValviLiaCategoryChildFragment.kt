/*
 * Shows one level of a category tree as a RecyclerView: a parent header row followed by one row
 * per child category. newInstance packs the title, category, position and appearance into the
 * arguments, and onCreate passes the appearance and the parent fragment's view model to this
 * fragment's own view model. onViewCreated connects the adapter to the view model's parentCategory
 * and childCategory LiveData. Each onResume runs reloadData, which copies lastCategory to the view
 * model and asks it to rebuild the rows. Selections come back through the Callback overrides and
 * go to the listener, or to the parent view model when no listener is set.
 */
package li.yapp.sdk.features.valvilia.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import li.yapp.sdk.R
import li.yapp.sdk.databinding.CellValviLiaCategoryChildBinding
import li.yapp.sdk.databinding.CellValviLiaCategoryParentBinding
import li.yapp.sdk.databinding.FragmentValviLiaCategoryChildBinding
import li.yapp.sdk.features.valvilia.domain.entity.appearance.SearchSelectionAppearance
import li.yapp.sdk.features.valvilia.domain.entity.components.QueryParamInfo
import li.yapp.sdk.features.valvilia.presentation.model.YLValviLiaCategoryChildCell
import li.yapp.sdk.features.valvilia.presentation.model.YLValviLiaCategoryParentCell
import li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaCategoryChildViewModel
import li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaCategoryViewModel

/**
 * EC-CONNECTカテゴリ選択の子カテゴリを表示するフラグメント
 */
@AndroidEntryPoint
internal class YLValviLiaCategoryChildFragment : Hilt_YLValviLiaCategoryChildFragment(), YLValviLiaCategoryChildViewModel.Callback {
    /**
     * The Callback overrides below pick the listener or parentViewModel in one if-expression, so
     * both branches must share a type that declares these two methods.
     */
    interface CategorySelectListener {
        fun selectCategory(category: QueryParamInfo.SingleSelectionParam, goChild: Boolean = true)

        fun backCategory(position: Int)
    }

    companion object {
        /**
         * Bundle keys written by newInstance and read back only by this class's lazy properties
         * and onCreate.
         */
        private const val ARGUMENT_TITLE = "ARGUMENT_TITLE"
        private const val ARGUMENT_CATEGORY_INFO = "ARGUMENT_CATEGORY_INFO"
        private const val ARGUMENT_POSITION = "ARGUMENT_POSITION"
        private const val ARGUMENT_APPEARANCE = "ARGUMENT_APPEARANCE"

        /**
         * View types for the adapter; only position 0 uses the parent type.
         */
        private const val CATEGORY_TYPE_PARENT = 0
        private const val CATEGORY_TYPE_CHILD = 1

        /**
         * Use this instead of the constructor: categoryInfo is read with !!, so a fragment built
         * without these arguments throws on first use.
         */
        fun newInstance(
            title: String,
            categoryInfo: QueryParamInfo.SingleSelectionParam,
            position: Int,
            appearance: SearchSelectionAppearance,
            listener: CategorySelectListener
        ): YLValviLiaCategoryChildFragment {
            return YLValviLiaCategoryChildFragment()
                .apply {
                    // Arguments survive recreation of the fragment, so every value the view model
                    // needs goes here.
                    val arg = Bundle()
                    arg.putString(ARGUMENT_TITLE, title)
                    arg.putParcelable(ARGUMENT_CATEGORY_INFO, categoryInfo)
                    arg.putInt(ARGUMENT_POSITION, position)
                    arg.putParcelable(ARGUMENT_APPEARANCE, appearance)
                    arguments = arg
                    // The listener is held in a plain field, not in the arguments, so it is not
                    // restored when the system recreates the fragment; the parent's view model,
                    // the same listener, stands in then.
                    this.listener = listener
                }
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists;
     * every use goes through ?.
     */
    private var binding: FragmentValviLiaCategoryChildBinding? = null
    internal var adapter: CategoryChildAdapter? = null
    /**
     * Requested visibility. showView only sets the flag, and the view is shown later in
     * onViewCreated or reloadData; hideView hides the view at once.
     */
    private var visible = false

    @Inject
    lateinit var viewModelFactory: YLValviLiaCategoryChildViewModel.Factory
    /**
     * Set by setChildCategory and copied to the view model on every reloadData.
     */
    private var lastCategory: QueryParamInfo.SingleSelectionParam? = null

    private val titleLabel by lazy { arguments?.getString(ARGUMENT_TITLE) ?: "" }
    private val categoryInfo by lazy { arguments?.getParcelable<QueryParamInfo.SingleSelectionParam>(ARGUMENT_CATEGORY_INFO)!! }
    /**
     * getInt already yields 0 for a missing key; the elvis covers only a null arguments bundle.
     */
    val position: Int by lazy { arguments?.getInt(ARGUMENT_POSITION) ?: 0 }

    /**
     * Scoped to this fragment's own store. The factory runs on the first read of value, which
     * needs the injected viewModelFactory, so childViewModel must not be read before injection.
     */
    private val viewModelLazy: Lazy<YLValviLiaCategoryChildViewModel> = createViewModelLazy(
        viewModelClass = YLValviLiaCategoryChildViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = {
            YLValviLiaCategoryChildViewModel.provideFactory(
                assistedFactory = viewModelFactory,
                titleLabel = titleLabel,
                categoryInfo = categoryInfo,
                position = position,
                callback = this
            )
        }
    )

    /**
     * カテゴリ選択リスナー
     */
    private lateinit var listener: CategorySelectListener

    /**
     * 親カテゴリビューモデル
     */
    private val parentViewModel: YLValviLiaCategoryViewModel by lazy {
        (parentFragment as? YLValviLiaCategoryFragment)?.viewModel ?: throw IllegalStateException()
    }

    /**
     * If the appearance argument is missing, setup is skipped. parentViewModel throws unless the
     * parent fragment is a YLValviLiaCategoryFragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.getParcelable<SearchSelectionAppearance>(ARGUMENT_APPEARANCE)?.let { appearance ->
            childViewModel.setup(appearance, parentViewModel)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentValviLiaCategoryChildBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not held while the fragment lives on.
        binding = null
    }

    /**
     * Reloads every time the fragment resumes, so setChildCategory and showView calls made while
     * it was paused take effect here.
     */
    override fun onResume() {
        super.onResume()
        reloadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is made for each view, so rows are rebuilt from the LiveData after the
        // view is recreated.
        adapter = CategoryChildAdapter().also {
            binding?.apply {
                list.adapter = it
                if (visible) root.visibility = View.VISIBLE
                // Lets LiveData bound in the layout follow the view's lifecycle rather than the
                // fragment's.
                lifecycleOwner = viewLifecycleOwner
                viewModel = childViewModel
            }
        }

        childViewModel.apply {
            // Either LiveData change redraws the whole list, because the header and the child rows
            // share one adapter.
            parentCategory.observe(viewLifecycleOwner) { cell ->
                adapter?.parentCell = cell
                adapter?.notifyDataSetChanged()
            }
            childCategory.observe(viewLifecycleOwner) { cells ->
                adapter?.childCells = cells
                adapter?.notifyDataSetChanged()
            }
        }
    }

    fun setChildCategory(lastCategory: QueryParamInfo.SingleSelectionParam?) {
        this.lastCategory = lastCategory
    }

    fun showView() {
        visible = true
    }

    fun hideView() {
        visible = false
        binding?.root?.visibility = View.GONE
    }

    val childViewModel: YLValviLiaCategoryChildViewModel
        get() = viewModelLazy.value

    /**
     * Visibility is applied only while visible is true; a hidden view stays as hideView left it.
     */
    override fun reloadData() {
        super.reloadData()
        if (visible) {
            binding?.root?.visibility = View.VISIBLE
            childViewModel.isClickingButton = false
        }
        // lastCategory must be set before updateCategories so the reload can use it.
        childViewModel.lastCategory = lastCategory
        childViewModel.updateCategories()
    }

    /**
     * Without a listener, for example after the fragment is recreated, parentViewModel receives
     * the call.
     */
    override fun selectCategory(category: QueryParamInfo.SingleSelectionParam, goChild: Boolean) {
        (if (::listener.isInitialized) listener else parentViewModel).selectCategory(category, goChild)
    }

    override fun backCategory(position: Int) {
        (if (::listener.isInitialized) listener else parentViewModel).backCategory(position)
    }

    /**
     * カテゴリ子階層を表示するRecyclerViewのアダプタ
     */
    internal inner class CategoryChildAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * 最上部に表示する親カテゴリセル
         */
        var parentCell: YLValviLiaCategoryParentCell? = null

        /**
         * 子カテゴリセルのリスト
         */
        var childCells: List<YLValviLiaCategoryChildCell> = listOf()

        /**
         * The header is counted only when children exist. For example, 3 child cells give 4 items,
         * and no children give 0 even when parentCell is set.
         */
        override fun getItemCount(): Int = if (childCells.isEmpty()) 0 else childCells.size + 1

        override fun getItemViewType(position: Int): Int {
            return if (position == 0) CATEGORY_TYPE_PARENT else CATEGORY_TYPE_CHILD
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType == CATEGORY_TYPE_PARENT) {
                true -> {
                    CategoryParentViewHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.cell_ec_connect_category_parent, parent, false)
                    )
                }
                false -> {
                    CategoryChildViewHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.cell_ec_connect_category_child, parent, false)
                    )
                }
            }
        }

        /**
         * The header is left unbound while parentCell is still null.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is CategoryParentViewHolder) {
                parentCell?.let { cell ->
                    holder.binding?.apply {
                        setCell(cell)
                        viewModel = childViewModel
                        lifecycleOwner = viewLifecycleOwner

                        // The view model's categoryTitle is used only when the breadcrumb holds
                        // exactly one id and it equals the cell's own id. For example, with
                        // breadcrumb [A] and value.id A the title is shown; with breadcrumb [A, B]
                        // the category label is shown.
                        val text = if (cell.category.idBreadCrumb.size == 1 && cell.category.value.id == cell.category.idBreadCrumb[0]) {
                            childViewModel.categoryTitle.value ?: ""
                        } else {
                            cell.category.label
                        }
                        // The chosen text fills the prefix format string.
                        parentName.text = root.resources.getString(R.string.ec_connect_search_select_prefix, text)
                    }
                }
            } else if (holder is CategoryChildViewHolder) {
                // The header takes slot 0, so adapter position 1 maps to childCells[0].
                holder.binding?.cell = childCells[position - 1]
                holder.binding?.lifecycleOwner = viewLifecycleOwner
            }
        }
    }

    /**
     * [CATEGORY_TYPE_PARENT]のレイアウトを参照する時に使用するViewHolder
     */
    private class CategoryParentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * bind returns null for a view whose layout is not a data-binding layout, so callers use
         * ?. on it.
         */
        val binding = DataBindingUtil.bind<CellValviLiaCategoryParentBinding>(view)
    }

    /**
     * [CATEGORY_TYPE_CHILD]のレイアウトを参照する時に使用するViewHolder
     */
    private class CategoryChildViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = DataBindingUtil.bind<CellValviLiaCategoryChildBinding>(view)
    }
}
