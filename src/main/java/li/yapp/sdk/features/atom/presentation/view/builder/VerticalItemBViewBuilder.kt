/*
 * Inflates the ViewAtomVerticalItemB layout and fills it from a VerticalItemBViewBlueprint, which
 * has one image and two text views. build works from the outside in. The root takes the layout
 * params, margin, elevation, background, click action and border-width padding. elementsContainer
 * takes the inner padding, an optional height match and a rounded clip. The image and text1 and
 * text2 each take their own appearance, margin and content. Because the root is inset by the
 * border, the container's clip radius is reduced by the border width.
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
import li.yapp.sdk.databinding.ViewAtomVerticalItemBBinding
import li.yapp.sdk.features.atom.presentation.entity.VerticalItemBViewBlueprint
import li.yapp.sdk.features.atom.presentation.entity.ViewBlueprint
import li.yapp.sdk.features.atom.presentation.view.builder.extension.applyAppearance
import li.yapp.sdk.features.atom.presentation.view.builder.util.BackgroundLoader
import li.yapp.sdk.features.atom.presentation.view.builder.util.ImageLoader
import li.yapp.sdk.features.atom.presentation.viewmodel.AtomInterface

class VerticalItemBViewBuilder(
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
        // A blueprint of any other type throws InvalidParameterException. Past this line,
        // blueprint is smart-cast to VerticalItemBViewBlueprint.
        if (blueprint !is VerticalItemBViewBlueprint) {
            throw InvalidParameterException("VerticalItemBViewBuilder only supports VerticalItemBViewBlueprint.")
        }

        // There is no parent at inflation, so the root has no layout params of its own until
        // layoutParamsHint is assigned.
        val binding = ViewAtomVerticalItemBBinding.inflate(LayoutInflater.from(context))

        with(binding.root){
            layoutParams = layoutParamsHint
            setMargin(blueprint.margin)
            // The root's padding comes from borderWidth, not blueprint.padding, so all children
            // sit inside the border area. The content padding is applied one level down, on
            // elementsContainer.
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
            // The action is read once into a local: that lets the null check smart-cast it and
            // fixes what the click lambda calls. A non-null action enables the root and runs with
            // the root view's context on click. A null action disables the root and clears its
            // listener.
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
            // The container copies the hint's height only when it is MATCH_PARENT; wrap or fixed
            // hints leave the inflated height. Reassigning layoutParams, not just editing it,
            // makes the view request layout.
            if (layoutParamsHint.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                layoutParams = layoutParams.apply {
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
            setPadding(blueprint.padding)
            // The clip needs both a set borderWidth and a cornerRadius above 0.dp. Its radius is
            // cornerRadius minus borderWidth.min, e.g. 10.dp and 3.dp give 7.dp, converted to
            // pixels by toPixel.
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
            // The image gets its URI and the appearance's noImageBackgroundColor; no lifecycle
            // scope is passed here, unlike loadBackground.
            imageLoader.loadImage(
                this,
                blueprint.imageUri,
                blueprint.imageAppearance.noImageBackgroundColor
            )
        }

        // text1 and text2 are configured independently, each with its own appearance, margin and
        // text fields from the blueprint.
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

        // The root comes back without a parent, with every child already set up.
        return binding.root
    }
}
