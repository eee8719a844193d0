/*
 * Inflates a three-text vertical item atom and configures it from a VerticalItemEViewBlueprint.
 * The build method runs in three stages: it styles the root view (layout params, margin, border
 * padding, elevation, background, click handling), then prepares the elements container, then
 * applies appearance, margin and text to each of the three text views. The background is loaded
 * through BackgroundLoader using the injected view-lifecycle scope. The first text view is also
 * forced to center vertically, which the other two are not.
 */
package li.yapp.sdk.features.atom.presentation.view.builder

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LifecycleCoroutineScope
import java.security.InvalidParameterException
import li.yapp.sdk.core.domain.util.dp
import li.yapp.sdk.core.presentation.di.FragmentViewLifecycleScope
import li.yapp.sdk.core.presentation.extension.clipToRoundedCorner
import li.yapp.sdk.core.presentation.extension.setMargin
import li.yapp.sdk.core.presentation.extension.setPadding
import li.yapp.sdk.databinding.ViewAtomVerticalItemEBinding
import li.yapp.sdk.features.atom.presentation.entity.VerticalItemEViewBlueprint
import li.yapp.sdk.features.atom.presentation.entity.ViewBlueprint
import li.yapp.sdk.features.atom.presentation.view.builder.extension.applyAppearance
import li.yapp.sdk.features.atom.presentation.view.builder.util.BackgroundLoader
import li.yapp.sdk.features.atom.presentation.viewmodel.AtomInterface

class VerticalItemEViewBuilder(
    private val context: Context,
    @FragmentViewLifecycleScope private val viewLifecycleScope: LifecycleCoroutineScope,
    private val backgroundLoader: BackgroundLoader
) : ViewBuilder {

    override fun build(
        blueprint: ViewBlueprint,
        layoutParamsHint: ViewGroup.LayoutParams,
        atom: AtomInterface
    ): View {
        // Builders are selected by blueprint type, so a mismatched blueprint fails fast here. The
        // smart cast gives access to the text3 fields.
        if (blueprint !is VerticalItemEViewBlueprint) {
            throw InvalidParameterException("VerticalItemEViewBuilder only supports VerticalItemEViewBlueprint.")
        }

        val binding = ViewAtomVerticalItemEBinding.inflate(LayoutInflater.from(context))
        binding.root.run {
            layoutParams = layoutParamsHint
            setMargin(blueprint.margin)
            // The border width becomes the root's padding, which insets the container so it does
            // not cover the border drawn by the background.
            setPadding(blueprint.borderWidth)
            elevation = blueprint.elevation.toPixel(resources).toFloat()
            backgroundLoader.loadBackground(
                this,
                viewLifecycleScope,
                blueprint.backgroundColor,
                blueprint.backgroundImageUri,
                blueprint.borderColor,
                blueprint.borderWidth,
                blueprint.cornerRadius
            )

            // A null doAction leaves the item disabled with its listener cleared. A non-null
            // action enables the view and invokes the action with the builder's context on each
            // click.
            blueprint.doAction?.also { doAction ->
                isEnabled = true
                setOnClickListener { doAction(context) }
            } ?: run {
                isEnabled = false
                setOnClickListener(null)
            }
        }

        binding.elementsContainer.run {
            // The container follows a MATCH_PARENT hint so it stretches with the root. Other hint
            // heights leave the container's layout height untouched.
            if (layoutParamsHint.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                updateLayoutParams<ViewGroup.LayoutParams> {
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
            setPadding(blueprint.padding)
            // Clipping applies only with a border and a positive radius. For example, 8dp minus a
            // 1dp minimum border gives a 7dp clip radius, which keeps content inside the border's
            // rounded inner edge.
            if (blueprint.borderWidth.isSet && blueprint.cornerRadius > 0.dp) {
                val cornerRadius = (blueprint.cornerRadius - blueprint.borderWidth.min).toPixel(resources)
                clipToRoundedCorner(cornerRadius)
            }
        }

        binding.text1.run {
            applyAppearance(blueprint.text1Appearance)
            setMargin(blueprint.textView1Margin)
            text = blueprint.text1
            // Gravity is set after applyAppearance, so the vertical centering wins over any
            // gravity that the appearance may have set.
            gravity = Gravity.CENTER_VERTICAL
        }

        binding.text2.run {
            applyAppearance(blueprint.text2Appearance)
            setMargin(blueprint.textView2Margin)
            text = blueprint.text2
        }

        binding.text3.run {
            applyAppearance(blueprint.text3Appearance)
            setMargin(blueprint.textView3Margin)
            text = blueprint.text3
        }

        return binding.root
    }
}
