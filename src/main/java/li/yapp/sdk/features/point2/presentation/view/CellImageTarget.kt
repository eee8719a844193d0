/*
 * A Glide target that scales a loaded bitmap to the container width, keeping its aspect ratio. It
 * then crops from the top edge down to the container height, giving an aspect fill with fixed
 * width.
 */
package li.yapp.sdk.features.point2.presentation.view

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.FrameLayout
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.math.min
import li.yapp.sdk.databinding.CellPointCardBinding

internal class CellImageTarget(
    private val binding: CellPointCardBinding,
    private val layout: FrameLayout
): CustomTarget<Bitmap>() {

    /**
     * Glide calls this when it clears the request, so the view must stop showing the bitmap it may
     * recycle.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        binding.image.setImageDrawable(null)
    }

    /**
     * Example: a 400x300 bitmap in a 200x100 container scales to 200x150 and is cut to 200x100. In
     * a 200x200 container it stays 200x150, because min keeps the crop inside the scaled bitmap.
     * The height is forced to at least 1 for very wide images.
     */
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        //ここに来る時点ではcontentContainerのサイズが確定している
        //resourceをcontentContainerのサイズに合わせる
        val temp = Bitmap.createScaledBitmap(
            resource,
            layout.width,
            (layout.width * resource.height / resource.width).coerceAtLeast(1),
            false
        )

        //contentContainerでカットできるサイズに調整
        //ここで横幅固定のscaleAspectFillにする
        val result = Bitmap.createBitmap(
            temp, 0, 0,
            layout.width, min(layout.height, temp.height)
        )

        binding.image.setImageBitmap(result)
    }
}
