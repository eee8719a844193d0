/*
 * Listens to global layout until the cell's content container has a nonzero width and height. It
 * then removes itself and loads the component's image as a bitmap with Glide into a
 * CellImageTarget, which fits it to that fixed size.
 */
package li.yapp.sdk.features.point2.presentation.view

import android.view.ViewTreeObserver
import li.yapp.sdk.databinding.CellPointCardBinding
import li.yapp.sdk.features.point2.domain.entity.PointCardLayout
import li.yapp.sdk.module.GlideApp

internal class CellImageLayoutListener(
    private val binding: CellPointCardBinding,
    private val component: PointCardLayout.Component
): ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        //サイズが取得できるまで何度もリクエストが来るので弾く
        if (binding.contentContainer.width == 0 || binding.contentContainer.height == 0) { return }

        //一度取得できたら消す
        binding.contentContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)

        // An empty URL clears the current image, but the Glide load below still runs.
        if (component.componentAppearance.imageUrl.isEmpty()) {
            binding.image.setImageDrawable(null)
        }

        // The bitmap is loaded into a target that reads the container size already confirmed as
        // nonzero above.
        GlideApp.with(binding.contentContainer)
            .asBitmap()
            .load(component.componentAppearance.imageUrl)
            .into(CellImageTarget(binding, binding.contentContainer))
    }
}
