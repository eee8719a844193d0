/*
 * Contract for turning a ViewBlueprint into a View; the builders shown verify the blueprint
 * subtype and apply layoutParamsHint to the root.
 */
package li.yapp.sdk.features.atom.presentation.view.builder

import android.view.View
import android.view.ViewGroup
import li.yapp.sdk.features.atom.presentation.entity.ViewBlueprint
import li.yapp.sdk.features.atom.presentation.viewmodel.AtomInterface

interface ViewBuilder {
    fun build(
        blueprint: ViewBlueprint,
        layoutParamsHint: ViewGroup.LayoutParams,
        atom: AtomInterface
    ): View
}
