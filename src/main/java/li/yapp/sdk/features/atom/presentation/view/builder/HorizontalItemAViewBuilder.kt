/*
 * Inflates a horizontal card with one image and one text, then styles it from a
 * HorizontalItemAViewBlueprint. The root holds the outer margin, the padding for the border width,
 * the elevation and the background, which BackgroundLoader draws using the fragment view lifecycle
 * scope. The inner elementsContainer holds the content padding and an optional rounded clip. The
 * image and text get their appearance and margins, and clicks are enabled only when the blueprint
 * has a doAction.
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
import li.yapp.sdk.databinding.ViewAtomHorizontalItemABinding
import li.yapp.sdk.features.atom.presentation.entity.HorizontalItemAViewBlueprint
import li.yapp.sdk.features.atom.presentation.entity.ViewBlueprint
import li.yapp.sdk.features.atom.presentation.view.builder.extension.applyAppearance
import li.yapp.sdk.features.atom.presentation.view.builder.util.BackgroundLoader
import li.yapp.sdk.features.atom.presentation.view.builder.util.ImageLoader
import li.yapp.sdk.features.atom.presentation.viewmodel.AtomInterface
import java.security.InvalidParameterException

class HorizontalItemAViewBuilder(
    private val context: Context,
    @FragmentViewLifecycleScope
    private val viewLifecycleScope: LifecycleCoroutineScope,
    private val backgroundLoader: BackgroundLoader,
    private val imageLoader: ImageLoader
) : ViewBuilder {
    override fun build(blueprint: ViewBlueprint, layoutParamsHint: ViewGroup.LayoutParams, atom: AtomInterface): View {
        val horizontalItemBlueprint =
            (blueprint as? HorizontalItemAViewBlueprint)
                ?: throw InvalidParameterException("HorizontalItemAViewBuilder only supports HorizontalItemAViewBlueprint.")
        // Inflating without a parent drops the layout XML's root layout params, so the hint is
        // assigned to the root just below.
        val mBinding = ViewAtomHorizontalItemABinding.inflate(LayoutInflater.from(context))
        mBinding.root.apply {
            layoutParams = layoutParamsHint
            setMargin(horizontalItemBlueprint.margin)
            // Padding the root by the border width keeps the container inside the border that
            // loadBackground draws, so the content does not cover it.
            setPadding(horizontalItemBlueprint.borderWidth)
            elevation = horizontalItemBlueprint.elevation.toPixel(resources).toFloat()
            backgroundLoader.loadBackground(
                this,
                viewLifecycleScope,
                horizontalItemBlueprint.backgroundColor,
                horizontalItemBlueprint.backgroundImageUri,
                horizontalItemBlueprint.borderColor,
                horizontalItemBlueprint.borderWidth,
                horizontalItemBlueprint.cornerRadius
            )
            // With an action, the root is enabled and each click calls doAction with the view's
            // context. Without one, the root is disabled and any earlier listener is cleared.
            horizontalItemBlueprint.doAction?.let { doAction ->
                isEnabled = true
                setOnClickListener { doAction(this.context) }
            } ?: run {
                isEnabled = false
                setOnClickListener(null)
            }
        }
        mBinding.elementsContainer.apply {
            // Stretches the container only when the caller asked for MATCH_PARENT height, as
            // FrameLayoutBuilder does for its children; otherwise the layout's own height stays.
            // The params are assigned again so the change requests a new layout.
            if (layoutParamsHint.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                layoutParams = layoutParams.apply {
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
            setPadding(horizontalItemBlueprint.padding)
            // Clips only when there is a border and a positive radius. The inner radius is
            // cornerRadius minus borderWidth.min, so 12dp minus 2dp clips at 10dp, converted to
            // pixels.
            if (horizontalItemBlueprint.borderWidth.isSet && horizontalItemBlueprint.cornerRadius > 0.dp) {
                clipToRoundedCorner((horizontalItemBlueprint.cornerRadius - horizontalItemBlueprint.borderWidth.min).toPixel(resources))
            }
        }
        mBinding.image.apply {
            applyAppearance(horizontalItemBlueprint.imageAppearance)
            setMargin(horizontalItemBlueprint.imageViewMargin)
            // Hands the image URI and the appearance's noImageBackgroundColor to ImageLoader.
            imageLoader.loadImage(
                this,
                horizontalItemBlueprint.imageUri,
                horizontalItemBlueprint.imageAppearance.noImageBackgroundColor
            )
        }
        mBinding.text.apply {
            applyAppearance(horizontalItemBlueprint.textAppearance)
            setMargin(horizontalItemBlueprint.textViewMargin)
            // The text is set after applyAppearance has styled the view.
            text = horizontalItemBlueprint.text
        }

        return mBinding.root
    }
}
