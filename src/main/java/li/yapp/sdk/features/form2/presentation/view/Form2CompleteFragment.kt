/*
 * Shows a form's completion screen from a page and an appearance passed as fragment arguments.
 * Once the view exists, the title and appearance are bound to the layout and all rows are
 * flattened into one component list. A span count is then chosen so that each component width is a
 * whole number of grid columns. Groupie items render the text and image components, and the
 * adapter's span lookup tells the grid how many columns each one takes.
 */
package li.yapp.sdk.features.form2.presentation.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import java.math.BigInteger
import li.yapp.sdk.R
import li.yapp.sdk.databinding.FragmentForm2CompleteBinding
import li.yapp.sdk.features.form2.domain.entity.FormLayoutInfo
import li.yapp.sdk.features.form2.domain.entity.appearance.CompleteScreenAppearance
import li.yapp.sdk.features.form2.domain.entity.components.ImageComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.TextComponentInfo
import li.yapp.sdk.features.form2.presentation.view.item.input.ImageComponentItem
import li.yapp.sdk.features.form2.presentation.view.item.input.TextComponentItem

class Form2CompleteFragment : Fragment(R.layout.fragment_form2_complete) {
    companion object {
        /**
         * Use this factory, because the lazy properties below throw IllegalStateException if
         * either argument is missing.
         */
        fun newInstance(
            page : FormLayoutInfo.Page,
            appearance : CompleteScreenAppearance
        ) : Form2CompleteFragment {
            return Form2CompleteFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("page", page)
                    putParcelable("appearance", appearance)
                }
            }
        }
    }

    private val page : FormLayoutInfo.Page by lazy {
        arguments?.getParcelable("page") ?: throw IllegalStateException()
    }
    private val appearance : CompleteScreenAppearance by lazy {
        arguments?.getParcelable("appearance") ?: throw IllegalStateException()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With the view lifecycle owner set, the binding's observable expressions follow the view
        // rather than the fragment.
        FragmentForm2CompleteBinding.bind(requireView()).also {
            it.lifecycleOwner = viewLifecycleOwner

            it.title = page.title
            it.appearance = appearance

            // Row grouping is not passed on, so the grid places components by their widths alone.
            val components = page.rows.flatMap { row ->
                row.components
            }
            // Guards the reduce below, which throws on an empty list.
            if (components.isNotEmpty()) {
                // Grid span count is derived from the GCD of all component widths (in 1/1000 units)
                val widthGcd =
                    components
                        .map { info ->
                            BigInteger.valueOf((1000 * info.widthPercent).toInt().toLong())
                        }
                        .reduce { a, b ->
                            a.gcd(b)
                        }
                // Components of other kinds are dropped here, but their widths still took part in
                // the GCD above.
                val componentItems =
                    components.mapNotNull { info ->
                        when (info) {
                            is TextComponentInfo -> TextComponentItem(info)
                            is ImageComponentInfo -> ImageComponentItem(info)
                            else -> null
                        }
                    }
                val adapter =
                    GroupAdapter<GroupieViewHolder>().also { adapter ->
                        adapter.spanCount = 1000 / widthGcd.toInt()
                        adapter.update(componentItems)
                    }
                it.recyclerView.apply {
                    // The layout manager takes its span count and lookup from the adapter, so its
                    // column count matches the items' span sizes.
                    layoutManager =
                        GridLayoutManager(requireContext(), adapter.spanCount).also { layoutManager ->
                            layoutManager.spanSizeLookup = adapter.spanSizeLookup
                        }
                    this.adapter = adapter
                }
            }
        }
    }
}
