/*
 * Inflates the ViewAtomVerticalItemC layout and fills it from a VerticalItemCViewBlueprint, which
 * has one image and three text views. build configures the root first: layout params, margin,
 * elevation, background, click action, and padding equal to the border width. Next comes
 * elementsContainer, which takes the blueprint's padding, an optional MATCH_PARENT height and a
 * rounded clip. After that the image is set, then text1, text2 and text3, each from its own
 * appearance, margin and text. The clip radius is reduced by borderWidth.min, so the container's
 * corners sit inside the root's border inset.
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
import li.yapp.sdk.databinding.ViewAtomVerticalItemCBinding
import li.yapp.sdk.features.atom.presentation.entity.VerticalItemCViewBlueprint
import li.yapp.sdk.features.atom.presentation.entity.ViewBlueprint
import li.yapp.sdk.features.atom.presentation.view.builder.extension.applyAppearance
import li.yapp.sdk.features.atom.presentation.view.builder.util.BackgroundLoader
import li.yapp.sdk.features.atom.presentation.view.builder.util.ImageLoader
import li.yapp.sdk.features.atom.presentation.viewmodel.AtomInterface

class VerticalItemCViewBuilder(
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
        // Only VerticalItemCViewBlueprint is accepted; anything else throws. After this check,
        // blueprint is smart-cast and its C-specific fields can be read.
        if (blueprint !is VerticalItemCViewBlueprint) {
            throw InvalidParameterException("VerticalItemCViewBuilder only supports VerticalItemCViewBlueprint.")
        }

        // Inflating with no parent leaves the root without layout params from XML. They are set
        // from layoutParamsHint in the next block.
        val binding = ViewAtomVerticalItemCBinding.inflate(LayoutInflater.from(context))

        with(binding.root){
            layoutParams = layoutParamsHint
            setMargin(blueprint.margin)
            // borderWidth, not blueprint.padding, pads the root, so all children start inside the
            // border. The content padding is applied to elementsContainer further down.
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
            // doAction is held in a local val so the null check smart-casts it and the click
            // lambda keeps this value. If there is an action, the root is enabled and a click
            // calls it with the root view's context. If there is none, the root is disabled and
            // its listener is set to null.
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
            // The container's height is changed only for a MATCH_PARENT hint, so it fills the
            // root; otherwise the inflated height stays. Assigning the params back through
            // setLayoutParams triggers a layout request, which mutation alone would not.
            if (layoutParamsHint.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                layoutParams = layoutParams.apply {
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
            setPadding(blueprint.padding)
            // Clipping needs both a set border and a radius above 0.dp. The clip radius is
            // cornerRadius minus borderWidth.min, e.g. 12.dp minus 4.dp is 8.dp, then converted by
            // toPixel.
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
            // The image receives its URI and the appearance's noImageBackgroundColor. No lifecycle
            // scope is given here, unlike the background call above.
            imageLoader.loadImage(
                this,
                blueprint.imageUri,
                blueprint.imageAppearance.noImageBackgroundColor
            )
        }

        // The three text views share nothing. Each reads its own numbered appearance, margin and
        // text from the blueprint, so changing one leaves the other two untouched.
        with(binding.text1) {
            applyAppearance(blueprint.text1Appearance)
            this.setMargin(blueprint.textView1Margin)
            this.text = blueprint.text1
        }

        with(binding.text2) {
            applyAppearance(blueprint.text2Appearance)
            this.setMargin(blueprint.textView2Margin)
            this.text = blueprint.text2
        }

        with(binding.text3) {
            applyAppearance(blueprint.text3Appearance)
            this.setMargin(blueprint.textView3Margin)
            this.text = blueprint.text3
        }

        // The root is returned with no parent and all its children filled in.
        return binding.root
    }
}
