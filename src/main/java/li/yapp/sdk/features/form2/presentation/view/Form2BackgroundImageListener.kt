/*
 * Glide target for the form's background. The arriving bitmap is cropped around its center to the
 * window's aspect ratio and shown in the fragment's background image view, with a matrix that
 * scales it to window size. Clearing the load empties the view; a failed load leaves it unchanged.
 */
package li.yapp.sdk.features.form2.presentation.view

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.view.ViewCompat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.math.max

/**
 * Holds the fragment, so it should be cleared with the fragment's lifecycle to avoid outliving it.
 */
class Form2BackgroundImageListener(
    private val fragment: Form2Fragment
) : CustomTarget<Bitmap>() {

    // Center-crops the loaded image to the window size once the window has been laid out.
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // requireActivity throws if the fragment is detached when the load completes. The decor
        // view's size stands in for the window size.
        val decorView = fragment.requireActivity().window.decorView

        // Window size is only valid after layout; otherwise cropping waits for the next layout
        // pass.
        if (ViewCompat.isLaidOut(decorView) && !decorView.isLayoutRequested) {
            // The larger ratio fills both dimensions. Example: 1080x1920 window, 2000x2000 image
            // gives max(0.54, 0.96)=0.96, crop about 1125x2000 starting at x=437.
            val scaleFactor =
                max(decorView.width.toFloat() / resource.width.toFloat(), decorView.height.toFloat() / resource.height.toFloat())
            // Dividing the window size by the scale gives the crop in image pixels. Because the
            // scale is the larger ratio, the crop never exceeds the image in either dimension.
            val croppedWidth = (decorView.width.toFloat() / scaleFactor).toInt()
            val croppedHeight = (decorView.height.toFloat() / scaleFactor).toInt()

            // The offsets split the leftover evenly so the crop is centered; along the dimension
            // the crop fills, the offset is 0.
            val croppedResource = Bitmap.createBitmap(
                resource,
                (resource.width - croppedWidth) / 2,
                (resource.height - croppedHeight) / 2,
                croppedWidth,
                croppedHeight
            )

            // Binding may be null once the view is destroyed, so the image is then silently
            // dropped.
            fragment.binding?.backgroundImage?.setImageBitmap(croppedResource)
            // The matrix scales the crop back up to about window size, e.g. 1125x2000 times 0.96
            // is about 1080x1920.
            fragment.binding?.backgroundImage?.imageMatrix = Matrix().apply {
                postScale(scaleFactor, scaleFactor)
            }
        } else {
            // One-shot listener on the decor view. It holds the bitmap and the fragment until the
            // next layout change fires.
            decorView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed first so the crop runs once, on the first layout change only.
                    decorView.removeOnLayoutChangeListener(this)

                    // Same crop as above, now using the laid-out window size.
                    val scaleFactor =
                        max(decorView.width.toFloat() / resource.width.toFloat(), decorView.height.toFloat() / resource.height.toFloat())

                    val croppedWidth = (decorView.width.toFloat() / scaleFactor).toInt()
                    val croppedHeight = (decorView.height.toFloat() / scaleFactor).toInt()

                    val croppedResource = Bitmap.createBitmap(
                        resource,
                        (resource.width - croppedWidth) / 2,
                        (resource.height - croppedHeight) / 2,
                        croppedWidth,
                        croppedHeight
                    )

                    fragment.binding?.backgroundImage?.setImageBitmap(croppedResource)
                    fragment.binding?.backgroundImage?.imageMatrix = Matrix().apply {
                        postScale(scaleFactor, scaleFactor)
                    }
                }
            })
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // Drops the bitmap reference when Glide recycles the resource.
        fragment.binding?.backgroundImage?.setImageBitmap(null)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // nop
    }
}
