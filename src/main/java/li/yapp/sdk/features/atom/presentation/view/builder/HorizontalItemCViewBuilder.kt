/*
 * Builds one horizontal item view from a HorizontalItemCViewBlueprint by inflating a data-bound
 * layout and copying the blueprint's geometry, background, click action, image and three text
 * values onto it. The outer root takes the caller's layout params, margin, border-width padding
 * and elevation. The inner elements container carries the content padding and, when both a border
 * and a corner radius are set, a rounded clip inset by the border. Background and image loading
 * are handed to the injected BackgroundLoader and ImageLoader, with the fragment's view lifecycle
 * scope passed for the background.
 */
package li.yapp.sdk.features.atom.presentation.view.builder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import li.yapp.sdk.core.domain.util.dp
import li.yapp.sdk.core.presentation.di.FragmentViewLifecycleScope
import li.yapp.sdk.core.presentation.extension.clipToRoundedCorner
import li.yapp.sdk.core.presentation.extension.setMargin
import li.yapp.sdk.core.presentation.extension.setPadding
import li.yapp.sdk.databinding.ViewAtomHorizontalItemCBinding
import li.yapp.sdk.features.atom.presentation.entity.HorizontalItemCViewBlueprint
import li.yapp.sdk.features.atom.presentation.entity.ViewBlueprint
import li.yapp.sdk.features.atom.presentation.view.builder.extension.applyAppearance
import li.yapp.sdk.features.atom.presentation.view.builder.util.BackgroundLoader
import li.yapp.sdk.features.atom.presentation.view.builder.util.ImageLoader
import li.yapp.sdk.features.atom.presentation.viewmodel.AtomInterface
import java.security.InvalidParameterException

class HorizontalItemCViewBuilder(
    private val context: Context,
    @FragmentViewLifecycleScope private val viewLifecycleScope: LifecycleCoroutineScope,
    private val backgroundLoader: BackgroundLoader,
    private val imageLoader: ImageLoader
) : ViewBuilder {

    override fun build(
        blueprint: ViewBlueprint,
        layoutParamsHint: ViewGroup.LayoutParams,
        atom: AtomInterface
    ): View {
        // Any other blueprint type is rejected with an exception instead of being partly rendered,
        // and the smart cast after this check is what lets the blueprint's own fields be read
        // below.
        if (blueprint !is HorizontalItemCViewBlueprint) {
            throw InvalidParameterException("HorizontalItemCViewBuilder only supports HorizontalItemBViewBlueprint.")
        }

        // The layout is inflated without a parent, so the root's layout params come only from the
        // hint set on the next line.
        val dataBinding = ViewAtomHorizontalItemCBinding.inflate(LayoutInflater.from(context))

        dataBinding.root.layoutParams = layoutParamsHint
        dataBinding.root.setMargin(blueprint.margin)
        // Padding the root by the border width keeps the inner container inside the border area
        // that the background loader is given below.
        dataBinding.root.setPadding(blueprint.borderWidth)
        dataBinding.root.elevation = blueprint.elevation.toPixel(dataBinding.root.resources).toFloat()

        backgroundLoader.loadBackground(
            target = dataBinding.root,
            viewLifecycleScope = viewLifecycleScope,
            color = blueprint.backgroundColor,
            imageUri = blueprint.backgroundImageUri,
            borderColor = blueprint.borderColor,
            borderWidth = blueprint.borderWidth,
            cornerRadius = blueprint.cornerRadius
        )

        // With an action, the root is enabled and a click runs it with the root's context. With no
        // action, the root is disabled and any old listener is cleared, so the root is never left
        // clickable without an action.
        blueprint.doAction?.also { doAction ->
            with(dataBinding.root) {
                isEnabled = true
                setOnClickListener { doAction(context) }
            }
        } ?: run {
            with(dataBinding.root) {
                isEnabled = false
                setOnClickListener(null)
            }
        }

        dataBinding.elementsContainer.also { innerContainer ->
            if (layoutParamsHint.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                innerContainer.layoutParams = innerContainer.layoutParams.apply {
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
            innerContainer.setPadding(blueprint.padding)
            // The clip radius is the outer corner radius minus the smallest border side, so the
            // content's corners follow the inside edge of the border. For example, an 8dp radius
            // with a 2dp border clips at 6dp. This happens only when a border is set and the
            // radius is above 0dp.
            if (blueprint.borderWidth.isSet && blueprint.cornerRadius > 0.dp) {
                innerContainer.clipToRoundedCorner(
                    (blueprint.cornerRadius - blueprint.borderWidth.min).toPixel(
                        innerContainer.resources
                    )
                )
            }
        }

        (dataBinding.image).also { imageView ->
            imageView.applyAppearance(blueprint.imageAppearance)
            imageView.setMargin(blueprint.imageViewMargin)
            // The no-image background colour from the image appearance is passed along with the
            // URI.
            imageLoader.loadImage(
                target = imageView,
                uri = blueprint.imageUri,
                color = blueprint.imageAppearance.noImageBackgroundColor
            )
        }

        (dataBinding.text1).also { textView1 ->
            textView1.applyAppearance(blueprint.text1Appearance)
            textView1.setMargin(blueprint.textView1Margin)
            textView1.text = blueprint.text1
        }

        (dataBinding.text2).also { textView2 ->
            textView2.applyAppearance(blueprint.text2Appearance)
            textView2.setMargin(blueprint.textView2Margin)
            textView2.text = blueprint.text2
        }

        (dataBinding.text3).also { textView3 ->
            textView3.applyAppearance(blueprint.text3Appearance)
            textView3.setMargin(blueprint.textView3Margin)
            textView3.text = blueprint.text3
        }

        return dataBinding.root
    }
}
