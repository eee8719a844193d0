/*
 * Builds a horizontally scrolling list for the atom feature, sized to its tallest child. build
 * creates a RecyclerView, wraps it in a bordered FrameLayout when a border is set, and waits for
 * the first layout to learn its width. It then collects the blueprint's item flow while the view
 * lifecycle is started. Each non-empty emission measures every child off the main thread, resizes
 * the list, reloads the background and submits the items to the Adapter, which rebuilds each
 * cell's child view through the same builder map.
 */
package li.yapp.sdk.features.atom.presentation.view.builder

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.core.view.doOnDetach
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext
import li.yapp.sdk.core.domain.util.dp
import li.yapp.sdk.core.presentation.di.FragmentViewLifecycleScope
import li.yapp.sdk.core.presentation.extension.clipToRoundedCorner
import li.yapp.sdk.core.presentation.extension.setMargin
import li.yapp.sdk.core.presentation.extension.setPadding
import li.yapp.sdk.features.atom.presentation.entity.HorizontalLinearRecyclerViewBlueprint
import li.yapp.sdk.features.atom.presentation.entity.ViewBlueprint
import li.yapp.sdk.features.atom.presentation.view.builder.util.BackgroundLoader
import li.yapp.sdk.features.atom.presentation.viewmodel.AtomInterface
import li.yapp.sdk.util.YLWindowUtil
import li.yapp.sdk.view.binding.setDivider
import java.security.InvalidParameterException
import javax.inject.Provider

/**
 * Child views come from builders, keyed by the runtime class of each child blueprint; a class with
 * no entry yields no child view.
 */
class HorizontalLinearRecyclerViewBuilder(
    private val context: Context,
    @FragmentViewLifecycleScope private val viewLifecycleScope: LifecycleCoroutineScope,
    private val builders: Map<Class<out ViewBlueprint>, @JvmSuppressWildcards Provider<ViewBuilder>>,
    private val backgroundLoader: BackgroundLoader,
) : ViewBuilder {

    // Builds every child, measures it at the given width and returns the tallest height
    private fun getMaxItemHeight(
        atom: AtomInterface,
        blueprints: List<ViewBlueprint>,
        itemWidth: Int
    ): Int {
        // An empty list, or a child whose builder is missing, contributes 0, so the result is
        // never negative.
        return blueprints
            .map { childBlueprint ->
                val child = builders[childBlueprint::class.java]?.get()
                    ?.build(
                        blueprint = childBlueprint,
                        layoutParamsHint = ViewGroup.LayoutParams(
                            itemWidth,
                            WRAP_CONTENT
                        ),
                        atom = atom
                    )
                child?.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        itemWidth,
                        View.MeasureSpec.EXACTLY,
                    ),
                    View.MeasureSpec.makeMeasureSpec(
                        0,
                        View.MeasureSpec.UNSPECIFIED
                    )
                )
                child?.measuredHeight ?: 0
            }
            .maxOrNull() ?: 0
    }

    /**
     * Rejects any blueprint that is not a HorizontalLinearRecyclerViewBlueprint. The returned view
     * is either the bare RecyclerView or its bordered wrapper, so margin, elevation and background
     * go to that outer view.
     */
    override fun build(
        blueprint: ViewBlueprint,
        layoutParamsHint: ViewGroup.LayoutParams,
        atom: AtomInterface
    ): View {
        @Suppress("NAME_SHADOWING")
        val blueprint = blueprint as? HorizontalLinearRecyclerViewBlueprint
            ?: throw InvalidParameterException("HorizontalLinearRecyclerViewBuilder only supports HorizontalLinearRecyclerViewBlueprint.")

        val recyclerView = RecyclerView(context).apply {
            setClipToPadding(false)
            setClipChildren(false)
            clipToOutline = true
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // The height holds only until the first emission; with a 1080 px display and itemWidth
            // 0.8 it starts at 864 px.
            layoutParams = ViewGroup.LayoutParams(
                MATCH_PARENT,
                YLWindowUtil.getApplicationDisplayWidth(context).times(blueprint.itemWidth)
                    .toInt(),
            )
            setPadding(blueprint.padding)
            setDivider(0, blueprint.dividerWidth.toPixel(resources), null, false)
        }

        // The wrapper's padding insets the list by the border width, and the list is clipped to
        // the corner radius minus the border's min, so a 12dp radius with a 2dp border clips at
        // 10dp.
        val containerView: ViewGroup = if (blueprint.borderWidth.isSet) {
            FrameLayout(context)
                .also {
                    it.setPadding(blueprint.borderWidth)
                    if (blueprint.cornerRadius > 0.dp) {
                        recyclerView.clipToRoundedCorner((blueprint.cornerRadius - blueprint.borderWidth.min).toPixel(it.resources))
                    }
                    it.addView(recyclerView)
                }
        } else {
            recyclerView
        }

        containerView.setMargin(blueprint.margin)
        containerView.elevation = blueprint.elevation.toPixel(containerView.resources).toFloat()

        // リサイクラービューのサイズが初期化されるタイミングで各種装飾を適用
        recyclerView.doOnLayout { view ->
            val itemWidth = (blueprint.itemWidth * view.width).toInt()
            // Item width is a fraction of the measured list width: 0.8 of a 1000 px list gives 800
            // px cells.
            val adapter = Adapter(atom, itemWidth)
            // launchWhenStarted suspends collection while the view lifecycle is below STARTED, so
            // emissions wait until the screen is visible again.
            val job = viewLifecycleScope.launchWhenStarted {
                blueprint.items.collect { items ->
                    if (items.isEmpty()) {
                        // 要素が空の場合、Adapterに空を供給する
                        containerView.isVisible = items.isNotEmpty()
                        adapter.submitList(items)
                        // Returning early skips measuring and the background load, so an empty
                        // list keeps its last height and background.
                        return@collect
                    }

                    containerView.isVisible = true
                    // Children are built and measured on the Default dispatcher; the result
                    // returns to the collector's context before the layout params change.
                    val maxItemHeight = withContext(Dispatchers.Default) {
                        getMaxItemHeight(atom, items.map { it.blueprint }, itemWidth)
                    }
                    recyclerView.updateLayoutParams {
                        // Height is the vertical padding plus the tallest child: 8dp top and 8dp
                        // bottom at density 2 give 32 px, plus a 300 px child gives 332 px.
                        height = blueprint.padding.let {
                            it.top + it.bottom
                        }.toPixel(recyclerView.resources) + maxItemHeight
                    }

                    backgroundLoader.loadBackground(
                        target = containerView,
                        viewLifecycleScope = viewLifecycleScope,
                        color = blueprint.backgroundColor,
                        imageUri = blueprint.backgroundImageUri,
                        borderColor = blueprint.borderColor,
                        borderWidth = blueprint.borderWidth,
                        cornerRadius = blueprint.cornerRadius
                    )
                    // 子要素の数だけアダプターに供給する
                    adapter.submitList(items)
                }
            }
            // Detaching cancels the collector so it stops touching views that are off screen.
            view.doOnDetach { job.cancel() }
            // No adapter is attached until the first layout, so until then the list shows no
            // items.
            recyclerView.adapter = adapter
        }

        return containerView
    }

    /**
     * Inner so that it can reach the enclosing builder map and context; itemWidth is fixed for the
     * adapter's lifetime.
     */
    inner class Adapter(private val atom: AtomInterface, private val itemWidth: Int) :
        ListAdapter<HorizontalLinearRecyclerViewBlueprint.Item, RecyclerView.ViewHolder>(
            DiffViewBlueprintCallback()
        ) {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder = FrameLayout(context).apply {
            // FlexboxLayoutManager.LayoutParams is a RecyclerView.LayoutParams subclass, so the
            // list accepts it; cells get a fixed width and fill the list's height.
            layoutParams = FlexboxLayoutManager.LayoutParams(itemWidth, MATCH_PARENT)
            setBackgroundColor(Color.TRANSPARENT)
            setClipChildren(false)
            setClipToPadding(false)
        }.let { object : RecyclerView.ViewHolder(it) {} }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            getItem(position).apply {
                with(holder.itemView as FrameLayout) {
                    // Holders are recycled, so any child from an earlier position is cleared
                    // before a fresh one is built.
                    removeAllViews()
                    val childLayoutParams = ViewGroup.LayoutParams(
                        MATCH_PARENT,
                        MATCH_PARENT
                    )
                    // A new child view is built on every bind, not reused.
                    val child = builders[this@apply.blueprint::class.java]?.get()
                        ?.build(
                            blueprint = this@apply.blueprint,
                            layoutParamsHint = childLayoutParams,
                            atom = atom
                        )
                    child?.let { addView(it, childLayoutParams) }
                }
            }
        }
    }

    class DiffViewBlueprintCallback :
        DiffUtil.ItemCallback<HorizontalLinearRecyclerViewBlueprint.Item>() {
        /**
         * Identity comparison means an equal but newly created item counts as a different item,
         * which causes a remove and insert, not a rebind.
         */
        override fun areItemsTheSame(
            oldItem: HorizontalLinearRecyclerViewBlueprint.Item,
            newItem: HorizontalLinearRecyclerViewBlueprint.Item
        ): Boolean = oldItem === newItem

        /**
         * Only reached for the same instance, so in practice this is normally true unless equals
         * is overridden in an unusual way.
         */
        override fun areContentsTheSame(
            oldItem: HorizontalLinearRecyclerViewBlueprint.Item,
            newItem: HorizontalLinearRecyclerViewBlueprint.Item
        ): Boolean = newItem == oldItem
    }
}
