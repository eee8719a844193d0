/*
 * Shows a drill-down category picker as a pager with a fixed number of child pages, where each
 * page stands for one depth of the selected category's breadcrumb. newInstance puts the title,
 * current selection, category info and appearance into the arguments, and onCreate passes the
 * selection to a view model scoped to this fragment. The view model's Callback methods drive the
 * pager: goChild moves forward to the parent's depth, backCategory returns to an earlier page,
 * closeCategory pops this fragment, and changeParam passes a choice on to the listener. The
 * transitioning flag makes a back or close call return at once while another one is running.
 */
package li.yapp.sdk.features.valvilia.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.viewModels
import app.dispatch.DispatchRunnable
import javax.inject.Inject
import li.yapp.sdk.databinding.FragmentValviLiaCategoryBinding
import li.yapp.sdk.features.valvilia.domain.entity.appearance.SearchSelectionAppearance
import li.yapp.sdk.features.valvilia.domain.entity.components.QueryParamInfo
import li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaCategoryViewModel
import app.valvilia.listeners.CategoryBackKeyListener

internal class YLValviLiaCategoryFragment : Hilt_YLValviLiaCategoryFragment(), YLValviLiaCategoryViewModel.Callback {

    companion object {
        private const val TAG = "YLValviLiaCategoryFragment"
        /**
         * Number of pager pages, and the only value getCount returns, so valid positions run from
         * 0 to 19 and a breadcrumb deeper than this has no page.
         */
        const val CATEGORY_PAGE_MAX = 20
        private const val ARGUMENT_TITLE = "ARGUMENT_TITLE"
        private const val ARGUMENT_SELECT_CATEGORY = "ARGUMENT_SELECT_CATEGORY"
        private const val ARGUMENT_CATEGORY_INFO = "ARGUMENT_CATEGORY_INFO"
        private const val ARGUMENT_APPEARANCE = "ARGUMENT_APPEARANCE"

        fun newInstance(
            title: String,
            selectCategory: QueryParamInfo.SingleSelectionParam?,
            categoryInfo: QueryParamInfo.SingleSelectionParam,
            appearance: SearchSelectionAppearance,
            listener: SearchParamChangeListener
        ): YLValviLiaCategoryFragment {
            return YLValviLiaCategoryFragment().apply {
                arguments = Bundle().apply {
                    putString(ARGUMENT_TITLE, title)
                    putParcelable(ARGUMENT_SELECT_CATEGORY, selectCategory)
                    putParcelable(ARGUMENT_CATEGORY_INFO, categoryInfo)
                    putParcelable(ARGUMENT_APPEARANCE, appearance)
                }
                // The listener is set only here and is not kept in the arguments, so a fragment
                // re-created from saved state has none, and changeParam then skips it.
                this.listener = listener
            }
        }
    }

    @Inject
    lateinit var viewModelFactory: YLValviLiaCategoryViewModel.Factory

    private var binding: FragmentValviLiaCategoryBinding? = null
    private var pagerAdapter: CategoryPagerAdapter? = null
    /**
     * True only while backCategory or closeCategory is running; a second call made during that
     * time returns without doing anything.
     */
    internal var transitioning = false
    lateinit var listener: SearchParamChangeListener

    private val title: String by lazy { arguments?.getString(ARGUMENT_TITLE) ?: "" }
    private val selectCategory: QueryParamInfo.SingleSelectionParam? by lazy {
        arguments?.getParcelable<QueryParamInfo.SingleSelectionParam>(ARGUMENT_SELECT_CATEGORY)
    }
    private val categoryInfo: QueryParamInfo.SingleSelectionParam by lazy {
        // Needs newInstance to have stored the category info; without it the !! throws the first
        // time this is read, which is when the adapter builds its first page.
        arguments?.getParcelable(ARGUMENT_CATEGORY_INFO)!!
    }
    private val appearance: SearchSelectionAppearance by lazy {
        arguments?.getParcelable(ARGUMENT_APPEARANCE)!!
    }
    /**
     * Built by the injected factory and shared with every child page through getItem, so all pages
     * see one view model.
     */
    val viewModel by viewModels<YLValviLiaCategoryViewModel> {
        YLValviLiaCategoryViewModel.provideFactory(viewModelFactory, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TAG.v { "[onCreate] savedInstanceState=$savedInstanceState" }
        // Runs before any view exists; a null selection is passed on as it is.
        viewModel.setup(selectCategory)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        TAG.v { "[onCreateView] inflater=$inflater, container=$container, savedInstanceState=$savedInstanceState" }
        return FragmentValviLiaCategoryBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TAG.v { "[onViewCreated] view=$view, savedInstanceState=$savedInstanceState" }

        // The child fragment manager makes the pages children of this fragment, so they are
        // removed along with it.
        pagerAdapter = CategoryPagerAdapter(childFragmentManager)
        binding?.apply pagerBinding@{
            categoryPager.adapter = pagerAdapter
            // The pager starts on the first page with swiping turned off, so it changes page only
            // through the setCurrentItem calls in goChild and backCategory.
            categoryPager.setCurrentItem(0, false)
            categoryPager.scrollable = false
            (pagerAdapter?.instantiateItem(categoryPager, 0) as? YLValviLiaCategoryChildFragment)?.apply {
                showView()
                setChildCategory(selectCategory)
            }
            root.apply {
                isFocusableInTouchMode = true
                requestFocus()
                // The back key listener gets both this fragment and the binding, so it can reach
                // the pager as well as the fragment's callbacks.
                setOnKeyListener(CategoryBackKeyListener(this@YLValviLiaCategoryFragment, this@pagerBinding))
            }
        }
    }

    override fun goChild(parent: QueryParamInfo.SingleSelectionParam) {
        TAG.v { "[goChild] parent=$parent" }
        pagerAdapter?.let {
            // The target page is the breadcrumb depth minus one; for example, a parent with three
            // breadcrumb ids opens page 2.
            binding?.categoryPager?.setCurrentItem(parent.idBreadCrumb.size - 1, true)
            // currentFragment is whichever page the pager last passed to setPrimaryItem.
            it.currentFragment?.apply {
                showView()
                setChildCategory(parent)
                reloadData()
            }
        }
    }

    override fun backCategory(position: Int) {
        TAG.v { "[onSwipeCategory] position=$position" }
        if (transitioning) {
            return
        }
        transitioning = true
        binding?.apply {
            (pagerAdapter?.instantiateItem(categoryPager, position) as? YLValviLiaCategoryChildFragment)?.apply {
                showView()
                reloadData()
            }
            categoryPager.setCurrentItem(position, true)
        }
        // Every step above is synchronous, so the flag is cleared once the scroll has been
        // requested.
        transitioning = false
    }

    override fun closeCategory() {
        if (transitioning) {
            return
        }
        transitioning = true
        binding?.apply {
            // When a page before the current one exists, that page is hidden before this fragment
            // leaves the back stack.
            val nowPosition = categoryPager.currentItem
            if (nowPosition > 0) {
                (pagerAdapter?.instantiateItem(categoryPager, nowPosition - 1) as? YLValviLiaCategoryChildFragment)
                    ?.hideView()
            }
        }
        fragmentManager?.popBackStack()
    }

    override fun changeParam(category: QueryParamInfo.SingleSelectionParam) {
        TAG.d { "[changeParam] category=$category" }
        if (::listener.isInitialized) {
            listener.changeParam(category)
        }
        // After the listener is told, a DispatchRunnable for this fragment is posted with a 120 ms
        // delay; if there is no view, nothing is posted.
        view?.postDelayed(DispatchRunnable(this), 120L)
    }

    inner class CategoryPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        /**
         * Updated on every setPrimaryItem call and null until the first one.
         */
        var currentFragment: YLValviLiaCategoryChildFragment? = null

        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
            TAG.v { "[setPrimaryItem] container=$container, position=$position, object=$obj" }
            // A safe cast, so any object that is not a child category fragment sets this to null.
            currentFragment = obj as? YLValviLiaCategoryChildFragment
            super.setPrimaryItem(container, position, obj)
        }

        override fun getItem(position: Int): YLValviLiaCategoryChildFragment {
            // Each page gets the same title, category info, appearance and view model, and differs
            // only in its position.
            return YLValviLiaCategoryChildFragment.newInstance(title, categoryInfo, position, appearance, viewModel)
        }

        override fun getCount(): Int = CATEGORY_PAGE_MAX
    }

    /**
     * Receives the category that the user picks in changeParam.
     */
    interface SearchParamChangeListener {
        fun changeParam(item: QueryParamInfo.BaseParam)
    }

}
