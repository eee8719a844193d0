/*
 * Applies an Image appearance to an ImageView. When the parent is a ConstraintLayout, it sets the
 * view's percent width and its dimension ratio. In every case it picks the scale type from the
 * trim type.
 */
package li.yapp.sdk.features.atom.presentation.view.builder.extension

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import li.yapp.sdk.features.atom.domain.entity.appearance.Image

internal fun ImageView.applyAppearance(imageAppearance: Image) {
    // 親がConstraintLayoutの場合のみ制約が変更できるように対応
    (parent as? ConstraintLayout)?.let { parent ->
        layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
            matchConstraintPercentWidth = imageAppearance.width
        }
        // The percent width is assigned before clone, so the cloned set already holds it and
        // applyTo does not overwrite it with the old value.
        ConstraintSet().apply {
            clone(parent)
            setDimensionRatio(id, imageAppearance.aspectRatio.dimensionRatio)
            applyTo(parent)
        }
    }
    scaleType = when(imageAppearance.trimType) {
        Image.TrimType.Inscribed -> ImageView.ScaleType.FIT_CENTER
        Image.TrimType.Circumscribed -> ImageView.ScaleType.CENTER_CROP
    }
}
