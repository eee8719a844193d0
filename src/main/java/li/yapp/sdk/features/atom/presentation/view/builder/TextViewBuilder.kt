/*
 * Turns a TextViewBlueprint into a standalone TextView. build first checks the blueprint type,
 * then creates the view from the builder's context and applies, in order, layout params, text
 * appearance, text, margin, padding and elevation. Background colour, image, border and corners go
 * to backgroundLoader. The view is returned without a parent.
 */
package li.yapp.sdk.features.atom.presentation.view.builder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import java.security.InvalidParameterException
import li.yapp.sdk.core.presentation.di.FragmentViewLifecycleScope
import li.yapp.sdk.core.presentation.extension.setMargin
import li.yapp.sdk.core.presentation.extension.setPadding
import li.yapp.sdk.features.atom.presentation.entity.TextViewBlueprint
import li.yapp.sdk.features.atom.presentation.entity.ViewBlueprint
import li.yapp.sdk.features.atom.presentation.view.builder.extension.applyAppearance
import li.yapp.sdk.features.atom.presentation.view.builder.util.BackgroundLoader
import li.yapp.sdk.features.atom.presentation.viewmodel.AtomInterface

/**
 * [ViewBuilder]の[TextView]実装.
 *
 * @property context Context
 * @property viewLifecycleScope CoroutineScope
 * @property backgroundLoader BackgroundLoader
 */
class TextViewBuilder(
    val context: Context,
    @FragmentViewLifecycleScope val viewLifecycleScope: LifecycleCoroutineScope,
    val backgroundLoader: BackgroundLoader
) : ViewBuilder {
    override fun build(
        blueprint: ViewBlueprint,
        layoutParamsHint: ViewGroup.LayoutParams,
        atom: AtomInterface
    ): View {
        // Any other blueprint type is rejected with InvalidParameterException. After this check,
        // blueprint is smart-cast to TextViewBlueprint, and every property read below depends on
        // that.
        if (blueprint !is TextViewBlueprint) {
            throw InvalidParameterException("TextViewBuilder only supports TextViewBlueprint.")
        }
        return TextView(context).apply {
            // layoutParamsHint is assigned before setMargin. Android keeps margins in the layout
            // params, so assigning the hint afterwards would replace whatever setMargin stored.
            layoutParams = layoutParamsHint

            applyAppearance(blueprint.textAppearance)

            text = blueprint.text

            setMargin(blueprint.margin)

            setPadding(blueprint.padding)

            // View.elevation is measured in pixels, so the blueprint value is converted with this
            // view's resources.
            elevation = blueprint.elevation.toPixel(resources).toFloat()
            // The background is not set here. All background, border and corner values are passed
            // on together with viewLifecycleScope.
            backgroundLoader.loadBackground(
                this,
                viewLifecycleScope,
                blueprint.backgroundColor,
                blueprint.backgroundImageUri,
                blueprint.borderColor,
                blueprint.borderWidth,
                blueprint.cornerRadius
            )
        }
    }
}
