/*
 * Builds a vertically scrolling column of child views from a
 * ScrollableVerticalLinearLayoutBlueprint. A ScrollView takes the blueprint's margin, padding and
 * background and holds one vertical LinearLayout. Each child blueprint is built by the builder
 * that the injected map holds for its exact class, with match-parent width and wrap-content
 * height. Children whose class has no builder are dropped, and the others keep their order.
 */
package li.yapp.sdk.features.atom.presentation.view.builder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.lifecycle.LifecycleCoroutineScope
import javax.inject.Provider
import li.yapp.sdk.core.domain.util.RectDp
import li.yapp.sdk.core.domain.util.dp
import li.yapp.sdk.core.presentation.di.FragmentViewLifecycleScope
import li.yapp.sdk.core.presentation.extension.setMargin
import li.yapp.sdk.core.presentation.extension.setPadding
import li.yapp.sdk.features.atom.presentation.entity.ScrollableVerticalLinearLayoutBlueprint
import li.yapp.sdk.features.atom.presentation.entity.ViewBlueprint
import li.yapp.sdk.features.atom.presentation.view.builder.util.BackgroundLoader
import li.yapp.sdk.features.atom.presentation.viewmodel.AtomInterface
import java.security.InvalidParameterException

class ScrollableVerticalLinearLayoutBuilder(
    private val context: Context,
    @FragmentViewLifecycleScope private val viewLifecycleScope: LifecycleCoroutineScope,
    private val builders: Map<Class<out ViewBlueprint>, @JvmSuppressWildcards Provider<ViewBuilder>>,
    private val backgroundLoader: BackgroundLoader,
) : ViewBuilder {

    @Suppress("DuplicatedCode")
    override fun build(
        blueprint: ViewBlueprint,
        layoutParamsHint: ViewGroup.LayoutParams,
        atom: AtomInterface
    ): View {

        if (blueprint !is ScrollableVerticalLinearLayoutBlueprint) {
            throw InvalidParameterException("FrameLayoutBuilder only supports FrameLayoutBlueprint.")
        }

        val scrollView = ScrollView(context).apply {
            layoutParams = layoutParamsHint
            // Turning off both clips lets the content draw into the padding area and past its own
            // bounds instead of being cut off at the padded edge.
            clipToPadding = false
            clipChildren = false

            setMargin(blueprint.margin)
            setPadding(blueprint.padding)
        }

        // Only the colour and image are applied here. Border colour 0, an empty border and a zero
        // radius mean the scroll container gets no border or rounded corners.
        backgroundLoader.loadBackground(
            target = scrollView,
            viewLifecycleScope = viewLifecycleScope,
            color = blueprint.backgroundColor,
            imageUri = blueprint.backgroundImageUri,
            borderColor = 0,
            borderWidth = RectDp.EMPTY,
            cornerRadius = 0.dp
        )

        val rootLayout = LinearLayout(scrollView.context).also { linearLayout ->
            linearLayout.orientation = LinearLayout.VERTICAL
        }

        val childViews = blueprint.children.map { childBlueprint ->
            val builder = builders[childBlueprint::class.java]?.get()
            builder?.build(
                blueprint = childBlueprint,
                layoutParamsHint = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ),
                atom = atom
            )
        }.filterNotNull()

        // Children are added in the blueprint's order, minus any that were skipped.
        childViews.forEach { child -> rootLayout.addView(child) }

        // A ScrollView takes a single direct child, so all of the children go inside the
        // LinearLayout.
        scrollView.addView(rootLayout)

        return scrollView
    }

}
