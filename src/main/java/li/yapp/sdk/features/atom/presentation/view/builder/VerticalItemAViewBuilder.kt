/*
 * Inflates the ViewAtomVerticalItemA layout and fills it from a VerticalItemAViewBlueprint. build
 * sets up four pieces in order: the root, then elementsContainer, then the image, then one text
 * view. The root takes the layout params, outer margin, elevation, background and click action,
 * and is padded by the border width. elementsContainer takes blueprint.padding and a rounded clip
 * whose radius depends on both cornerRadius and borderWidth. The configured root is what build
 * returns.
 */
package li.yapp.sdk.features.atom.presentation.view.builder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import java.security.InvalidParameterException
import li.yapp.sdk.core.domain.util.dp
import li.yapp.sdk.core.presentation.di.FragmentViewLifecycleScope
import li.yapp.sdk.core.presentation.extension.clipToRoundedCorner
import li.yapp.sdk.core.presentation.extension.setMargin
import li.yapp.sdk.core.presentation.extension.setPadding
import li.yapp.sdk.databinding.ViewAtomVerticalItemABinding
import li.yapp.sdk.features.atom.presentation.entity.VerticalItemAViewBlueprint
import li.yapp.sdk.features.atom.presentation.entity.ViewBlueprint
import li.yapp.sdk.features.atom.presentation.view.builder.extension.applyAppearance
import li.yapp.sdk.features.atom.presentation.view.builder.util.BackgroundLoader
import li.yapp.sdk.features.atom.presentation.view.builder.util.ImageLoader
import li.yapp.sdk.features.atom.presentation.viewmodel.AtomInterface

class VerticalItemAViewBuilder(
    val context: Context,
    @FragmentViewLifecycleScope val viewLifecycleScope: LifecycleCoroutineScope,
    val backgroundLoader: BackgroundLoader,
    val imageLoader: ImageLoader
) : ViewBuilder {

    override fun build(
        blueprint: ViewBlueprint,
        layoutParamsHint: ViewGroup.LayoutParams,
        atom: AtomInterface
    ): View {
        // Any blueprint other than VerticalItemAViewBlueprint throws. From here on, blueprint is
        // smart-cast, which the property reads below rely on.
        if (blueprint !is VerticalItemAViewBlueprint) {
            throw InvalidParameterException("VerticalItemAViewBuilder only supports VerticalItemAViewBlueprint.")
        }

        // The layout is inflated without a parent, so the root gets no layout params from its XML.
        // layoutParamsHint supplies them just below.
        val binding = ViewAtomVerticalItemABinding.inflate(LayoutInflater.from(context))

        with(binding.root){
            layoutParams = layoutParamsHint
            setMargin(blueprint.margin)
            // The root is padded by borderWidth, not blueprint.padding. This insets every child by
            // the border width, and the blueprint's own padding goes on elementsContainer instead.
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
            // doAction is copied to a local so the null check can smart-cast it and the lambda
            // captures the value read now. With an action, the root is enabled and a click calls
            // it with the root view's context. Without one, the root is disabled and any earlier
            // listener is removed.
            val doAction = blueprint.doAction
            if (doAction != null) {
                isEnabled = true
                setOnClickListener { doAction(this.context) }
            } else {
                isEnabled = false
                setOnClickListener(null)
            }
        }

        with(binding.elementsContainer){
            // Only a MATCH_PARENT hint is forwarded, so the container fills the root's height; any
            // other hint keeps the inflated height. The params are reassigned rather than only
            // mutated because setLayoutParams requests a new layout.
            if (layoutParamsHint.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                layoutParams = layoutParams.apply {
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
            setPadding(blueprint.padding)
            // Clipping happens only when a border is set and the radius is above zero. The inner
            // radius is the outer radius minus borderWidth.min. For example, cornerRadius 8.dp
            // with min 2.dp gives 6.dp before toPixel.
            if (
                blueprint.borderWidth.isSet &&
                blueprint.cornerRadius > 0.dp
            ) {
                clipToRoundedCorner(
                    (blueprint.cornerRadius - blueprint.borderWidth.min)
                        .toPixel(resources)
                )
            }
        }

        with(binding.image) {
            applyAppearance(blueprint.imageAppearance)
            setMargin(blueprint.imageViewMargin)
            // Unlike loadBackground, this call receives no scope; it gets only the view, the URI
            // and the appearance's noImageBackgroundColor.
            imageLoader.loadImage(
                this,
                blueprint.imageUri,
                blueprint.imageAppearance.noImageBackgroundColor
            )
        }

        with(binding.text) {
            applyAppearance(blueprint.textAppearance)
            this.setMargin(blueprint.textViewMargin)
            this.text = blueprint.text
        }

        // The root is handed back with its children configured and no parent.
        return binding.root
    }
}
