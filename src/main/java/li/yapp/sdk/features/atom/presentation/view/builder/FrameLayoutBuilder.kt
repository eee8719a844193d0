/*
 * Builds a FrameLayout from a FrameLayoutBlueprint by asking another ViewBuilder to build each
 * child blueprint. The builder for each child is looked up by the child's runtime class in the
 * injected map. The children built this way are stacked inside the frame in blueprint order.
 */
package li.yapp.sdk.features.atom.presentation.view.builder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import li.yapp.sdk.features.atom.presentation.entity.FrameLayoutBlueprint
import li.yapp.sdk.features.atom.presentation.entity.ViewBlueprint
import li.yapp.sdk.features.atom.presentation.viewmodel.AtomInterface
import java.security.InvalidParameterException
import javax.inject.Provider

class FrameLayoutBuilder(
    val context: Context,
    val builders: Map<Class<out ViewBlueprint>, @JvmSuppressWildcards Provider<ViewBuilder>>
): ViewBuilder {
    override fun build(blueprint: ViewBlueprint, layoutParamsHint: ViewGroup.LayoutParams, atom: AtomInterface): View {
        val frameBlueprint =
            (blueprint as? FrameLayoutBlueprint)
                ?: throw InvalidParameterException("FrameLayoutBuilder only supports FrameLayoutBlueprint.")
        val layout = FrameLayout(context)
        layout.layoutParams = layoutParamsHint
        // Lets children draw outside the frame's bounds, for example their shadows, instead of
        // having them cut off at its edges.
        layout.clipChildren = false

        // The lookup matches the exact runtime class, so a child type with no map entry gives
        // null. Each child gets MATCH_PARENT in both directions so it fills the frame.
        val childViews = frameBlueprint.children.map { childBlueprint ->
            builders[childBlueprint::class.java]?.get()?.build(
                childBlueprint,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ),
                atom
            )
        }
        // Null children are skipped. Adding in list order puts later children above earlier ones.
        childViews.forEach {
            if (it != null) layout.addView(it)
        }
        return layout
    }
}
