/*
 * Hosts one step of a multi-step form as a scrolling list whose items are a header, an optional
 * description, one row per view-model input and a footer. Its mode and appearance come from the
 * arguments bundle written by newInstance, and its view model is borrowed from the parent
 * fragment. The view binding lives only between onViewCreated and onDestroyView. While it lives,
 * scroll events reposition the previous button, a distinct-until-changed stream of the button's
 * enabled state is observed, and a pre-draw listener receives both the binding and this fragment.
 */
package li.yapp.sdk.features.form2.presentation.view

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Transformations
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.form2.callbacks.Form2ListPreDrawListener
import app.observers.ObserverDispatch
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import java.io.Serializable
import li.yapp.sdk.R
import li.yapp.sdk.databinding.FragmentForm2ListBinding
import li.yapp.sdk.features.form2.domain.entity.appearance.ListScreenAppearance
import li.yapp.sdk.features.form2.presentation.view.item.input.TextComponentItem
import li.yapp.sdk.features.form2.presentation.view.item.list.ListFooterItem
import li.yapp.sdk.features.form2.presentation.view.item.list.ListHeaderItem
import li.yapp.sdk.features.form2.presentation.view.item.list.ListItem
import li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel

class Form2ListFragment : Fragment(R.layout.fragment_form2_list) {
    /**
     * Serializable so that bundleOf can store the mode in the arguments.
     */
    enum class Mode : Serializable {
        List,
        Confirm
    }

    private val modeLazy: Lazy<Mode> = lazy {
        // Throws if the fragment was not created with a "mode" argument of this type, so instances
        // should come from newInstance.
        arguments?.getSerializable("mode") as? Mode ?: throw IllegalStateException()
    }

    private val appearanceLazy: Lazy<ListScreenAppearance> = lazy {
        arguments?.getParcelable("appearance") ?: throw IllegalStateException()
    }

    /**
     * The fragment must be a child of Form2Fragment, otherwise the cast fails on first access.
     */
    private val viewModelLazy: Lazy<Form2ViewModel> = lazy {
        (parentFragment as Form2Fragment).viewModel
    }

    val appearance: ListScreenAppearance
        get() = appearanceLazy.value

    val viewModel: Form2ViewModel
        get() = viewModelLazy.value

    /**
     * Non-null only while the view exists, so callers such as updatePrevButtonTranslation must
     * handle null.
     */
    var binding: FragmentForm2ListBinding? = null
        private set

    /**
     * Shifts the previous button upwards so it stays above the last list item
     * while the end of the list is visible.
     */
    fun updatePrevButtonTranslation() {
        val binding = this.binding ?: return
        val manager = binding.recyclerView.layoutManager as LinearLayoutManager

        // Moves the button only while the final adapter position is visible; otherwise its offset
        // is reset.
        if (manager.findLastVisibleItemPosition() == manager.itemCount - 1) {
            val recyclerView = binding.recyclerView

            val lastItemBottom = recyclerView.getChildAt(recyclerView.childCount - 1).let { view ->
                view.top + view.paddingTop
            }

            // The offset is capped at zero, so the button only moves up: with an edge at 800 and a
            // button top of 900 it shifts by -100, but with an edge at 1000 it stays put.
            binding.btnPrev.translationY =
                minOf(lastItemBottom - binding.btnPrev.top, 0).toFloat()
        } else {
            binding.btnPrev.translationY = 0f
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so that later scroll or pre-draw callbacks see null rather than a
        // destroyed view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentForm2ListBinding.bind(requireView()).also { binding = it }
        binding.lifecycleOwner = viewLifecycleOwner
        binding.appearance = appearance
        binding.viewModel = viewModel

        val adapter = GroupAdapter<GroupieViewHolder>()
        binding.recyclerView.adapter = adapter

        // One ListItem per input, in the view model's order.
        val items = viewModel.inputItems
            .map { ListItem(it, viewModel, appearance, viewLifecycleOwner) }

        // A missing description adds null, which filterNotNull removes before the adapter receives
        // the groups.
        adapter.addAll(
            mutableListOf<Group?>()
                .apply {
                    add(
                        ListHeaderItem(
                            viewModel = viewModel,
                            appearance = appearance
                        )
                    )
                    add(
                        appearance.description?.let { description ->
                            TextComponentItem(
                                componentInfo = description
                            )
                        }
                    )
                    addAll(items)
                    add(
                        ListFooterItem(
                            lifecycleOwner = viewLifecycleOwner,
                            viewModel = viewModel,
                            appearance = appearance
                        )
                    )
                }
                .filterNotNull()
        )

        // Observers are only told when the enabled value actually changes.
        Transformations.distinctUntilChanged(viewModel.prevButtonEnabled)
            .observe(viewLifecycleOwner, ObserverDispatch(binding))

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The last row's position changes with every scroll, so the offset is recomputed
                // each time.
                updatePrevButtonTranslation()
            }
        })

        binding.recyclerView.viewTreeObserver
            .addOnPreDrawListener(Form2ListPreDrawListener(binding, this))
    }

    companion object {
        /**
         * Writes the "mode" and "appearance" keys that the lazy properties read back.
         */
        fun newInstance(mode: Mode, appearance: ListScreenAppearance): Form2ListFragment {
            val fragment = Form2ListFragment()

            fragment.arguments = bundleOf(
                "mode" to mode,
                "appearance" to appearance
            )

            return fragment
        }
    }
}
