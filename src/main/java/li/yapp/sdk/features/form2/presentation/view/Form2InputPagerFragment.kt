/*
 * Fragment hosting the form's input pages. It reads its appearance from arguments, borrows the
 * parent Form2Fragment's view model, binds the layout, and wires the page pager, the indicator and
 * the bottom sheet to the view model's LiveData. The binding and the bottom-sheet job live only
 * between onViewCreated and onDestroyView, which clears both. Create it with newInstance so the
 * appearance argument is present.
 */
package li.yapp.sdk.features.form2.presentation.view

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.dispatch.ScrollListRunnable
import app.form2.callbacks.Form2InputPagerObserver
import app.form2.callbacks.TouchListener
import app.observers.ObserverDispatch
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import li.yapp.sdk.R
import li.yapp.sdk.databinding.FragmentForm2InputPagerBinding
import li.yapp.sdk.features.form2.domain.entity.FormLayoutInfo
import li.yapp.sdk.features.form2.domain.entity.appearance.InputScreenAppearance
import li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel

/**
 * The input screen: one [Form2InputPageFragment] per form page in a pager that only the next and
 * back buttons move, the page indicator above it, and the bottom sheet the select inputs open.
 */
class Form2InputPagerFragment : Fragment(R.layout.fragment_form2_input_pager) {

    /**
     * Pages of the form, one fragment each. pageFragments keeps a weak reference to the fragment made for each
     * position and selectedPosition the position last selected, so a page is told once when it becomes current.
     */
    inner class PageFragmentAdapter(private val pages: List<FormLayoutInfo.Page>) :
        FragmentStateAdapter(this) {
        /**
         * Starts with one empty reference per page and fills as createFragment runs. A reference
         * reads null for a page not yet created or already collected.
         */
        val pageFragments = MutableList(pages.size) { WeakReference<Form2InputPageFragment>(null) }
        /**
         * -1 means no page has been selected yet.
         */
        var selectedPosition = -1

        override fun getItemCount(): Int = pages.size

        /**
         * Stores each new fragment at its position, replacing the reference to any earlier
         * fragment there.
         */
        override fun createFragment(position: Int) =
            Form2InputPageFragment.newInstance(position).also { pageFragments[position] = WeakReference(it) }
    }

    private val appearanceLazy: Lazy<InputScreenAppearance> = lazy {
        // Read on first access only. Throws IllegalStateException if the arguments lack the
        // appearance; newInstance always sets it.
        arguments?.getParcelable("appearance") ?: throw IllegalStateException()
    }

    /**
     * Requires the parent fragment to be a Form2Fragment, so the pages and the parent share one
     * view model.
     */
    private val viewModelLazy: Lazy<Form2ViewModel> = lazy {
        (parentFragment as Form2Fragment).viewModel
    }

    val appearance: InputScreenAppearance
        get() = appearanceLazy.value

    /**
     * Throws on first access if the parent is missing or is not a Form2Fragment.
     */
    val viewModel: Form2ViewModel
        get() = viewModelLazy.value

    /**
     * Non-null only between onViewCreated and onDestroyView.
     */
    var binding: FragmentForm2InputPagerBinding? = null
        private set

    /**
     * One group item per tab of the bottom sheet's pager.
     */
    val bottomSheetAdapter = GroupAdapter<GroupieViewHolder>()

    /**
     * The same adapter instance as bottomSheetAdapter, under a second name.
     */
    val pagerItems: GroupAdapter<GroupieViewHolder>
        get() = bottomSheetAdapter

    /**
     * Collects the open bottom sheet's expand and collapse actions; cancelled when the sheet goes.
     */
    var bottomSheetJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The new binding goes into the field and into a local that shadows it, so the code below
        // needs no null checks.
        val binding = FragmentForm2InputPagerBinding.bind(requireView()).also { binding = it }
        // Lets data-binding expressions observe LiveData with the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.appearance = appearance
        binding.viewModel = viewModel

        // A null appearance is set when the indicator is hidden.
        binding.pageIndicator.appearance = if (appearance.showIndicator) appearance.indicator else null
        // The page count is read once here and is 0 if the layout data has not loaded yet.
        binding.pageIndicator.count = viewModel.data.value?.pages?.size ?: 0

        // Pages change only through the view model, so swiping is off.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Posted so the runnable runs on a later main-thread pass, after the page change
                // returns.
                binding.viewPager.post(ScrollListRunnable(binding, position))
            }
        })

        binding.bottomSheetPager.adapter = bottomSheetAdapter
        binding.bottomSheet.setOnTouchListener(TouchListener(this, binding))

        // All four observers are tied to the view lifecycle. They stop at onDestroyView and are
        // added again when the view is recreated.
        viewModel.pages.observe(viewLifecycleOwner, Form2InputPagerObserver(binding, this, 0))
        viewModel.screen.observe(viewLifecycleOwner, Form2InputPagerObserver(binding, this, 1))
        viewModel.bottomSheet.observe(viewLifecycleOwner, ObserverDispatch(this))
        viewModel.keyboardAccessoryViews.observe(viewLifecycleOwner, ObserverDispatch(binding))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The job is cancelled before the binding is cleared, so the collector stops along with
        // the view it drives.
        bottomSheetJob?.cancel()
        bottomSheetJob = null
        binding = null
    }

    companion object {
        /**
         * Fragment arguments are restored with the fragment, so the appearance survives
         * recreation.
         */
        fun newInstance(appearance: InputScreenAppearance): Form2InputPagerFragment {
            val fragment = Form2InputPagerFragment()

            fragment.arguments = bundleOf(
                "appearance" to appearance
            )

            return fragment
        }
    }
}
