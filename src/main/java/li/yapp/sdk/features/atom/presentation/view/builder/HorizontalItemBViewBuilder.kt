/*
 * Inflates a horizontal card with one image and two texts, then styles it from a
 * HorizontalItemBViewBlueprint in the same order as the single-text variant. The root gets the
 * margin, border-width padding, elevation, background from BackgroundLoader in the fragment view
 * lifecycle scope, and a click state that depends on doAction. The elementsContainer gets the
 * content padding, may stretch to the caller's MATCH_PARENT height, and may be clipped to a
 * rounded corner. The image and both texts each take their own appearance and margin from the
 * blueprint.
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
import li.yapp.sdk.databinding.ViewAtomHorizontalItemBBinding
import li.yapp.sdk.features.atom.presentation.entity.HorizontalItemBViewBlueprint
import li.yapp.sdk.features.atom.presentation.entity.ViewBlueprint
import li.yapp.sdk.features.atom.presentation.view.builder.extension.applyAppearance
import li.yapp.sdk.features.atom.presentation.view.builder.util.BackgroundLoader
import li.yapp.sdk.features.atom.presentation.view.builder.util.ImageLoader
import li.yapp.sdk.features.atom.presentation.viewmodel.AtomInterface
import java.security.InvalidParameterException

class HorizontalItemBViewBuilder(
    private val context: Context,
    @FragmentViewLifecycleScope
    private val viewLifecycleScope: LifecycleCoroutineScope,
    private val backgroundLoader: BackgroundLoader,
    private val imageLoader: ImageLoader
) : ViewBuilder {
    override fun build(blueprint: ViewBlueprint, layoutParamsHint: ViewGroup.LayoutParams, atom: AtomInterface): View {
        val horizontalItemBlueprint =
            (blueprint as? HorizontalItemBViewBlueprint)
                ?: throw InvalidParameterException("HorizontalItemBViewBuilder only supports HorizontalItemBViewBlueprint.")
        // No parent is given here, so the root's layout params come only from layoutParamsHint
        // below.
        val mBinding = ViewAtomHorizontalItemBBinding.inflate(LayoutInflater.from(context))
        mBinding.root.apply {
            layoutParams = layoutParamsHint
            setMargin(horizontalItemBlueprint.margin)
            // This inset equals the border width, so the container sits inside the border drawn by
            // loadBackground.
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
            // Clicks call doAction only when the blueprint has one; otherwise the root is disabled
            // and its listener is set to null, which also clears any earlier listener.
            horizontalItemBlueprint.doAction?.let { doAction ->
                isEnabled = true
                setOnClickListener { doAction(this.context) }
            } ?: run {
                isEnabled = false
                setOnClickListener(null)
            }
        }
        mBinding.elementsContainer.apply {
            // Other heights leave the container's inflated layout params as they are. Assigning
            // the params again makes the height change take effect.
            if (layoutParamsHint.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                layoutParams = layoutParams.apply {
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
            setPadding(horizontalItemBlueprint.padding)
            // Both checks must pass before clipping. For example, with cornerRadius 8dp and
            // borderWidth.min 1dp, the content is clipped at 7dp so its corners follow the inside
            // of the border.
            if (horizontalItemBlueprint.borderWidth.isSet && horizontalItemBlueprint.cornerRadius > 0.dp) {
                clipToRoundedCorner((horizontalItemBlueprint.cornerRadius - horizontalItemBlueprint.borderWidth.min).toPixel(resources))
            }
        }
        mBinding.image.apply {
            applyAppearance(horizontalItemBlueprint.imageAppearance)
            setMargin(horizontalItemBlueprint.imageViewMargin)
            imageLoader.loadImage(
                this,
                horizontalItemBlueprint.imageUri,
                horizontalItemBlueprint.imageAppearance.noImageBackgroundColor
            )
        }
        // The first text uses text1Appearance and textView1Margin; applyAppearance runs before the
        // text is set.
        mBinding.text1.apply {
            applyAppearance(horizontalItemBlueprint.text1Appearance)
            setMargin(horizontalItemBlueprint.textView1Margin)
            text = horizontalItemBlueprint.text1
        }
        // The second text is styled separately, so the two lines can differ in font, color and
        // spacing.
        mBinding.text2.apply {
            applyAppearance(horizontalItemBlueprint.text2Appearance)
            setMargin(horizontalItemBlueprint.textView2Margin)
            text = horizontalItemBlueprint.text2
        }

        return mBinding.root
    }
}
