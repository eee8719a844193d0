package li.yapp.sdk.view.binding

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.TextView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Glide target that resumes the continuation with a BitmapDrawable, scaled first if a width or
 * height is given.
 */
class DrawableStartTarget(
    private val continuation: Continuation<BitmapDrawable>,
    private val view:TextView,
    private val width: Float?,
    private val height: Float?
) : CustomTarget<Bitmap>() {

    // Glide restarts a failed request when the screen starts again, so the continuation is
    // resumed only by the first result.
    private var resumed = false

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        if (resumed) return
        resumed = true

        val resources : Resources = view.context.resources

        var bitmap = resource

        // Scale to the requested size along the longer side, keeping the aspect ratio
        if(width != null || height != null) {

            val scaledWidth :Int
            val scaledHeight :Int

            // Width sets the scale for landscape images or when no height is given: 200x100 with
            // width 50 gives 50x25. Integer division truncates.
            if(width != null && (resource.width > resource.height || height == null)){
                scaledWidth = width.toInt()
                scaledHeight = (scaledWidth * resource.height / resource.width).coerceAtLeast(1)
            } else if(height != null) {
                // Portrait or square images scale by height: 100x200 with height 40 gives 20x40.
                scaledHeight = height.toInt()
                scaledWidth = (scaledHeight * resource.width / resource.height).coerceAtLeast(1)
            } else {
                scaledWidth = 1
                scaledHeight = 1
            }

            bitmap = Bitmap.createScaledBitmap(resource, scaledWidth, scaledHeight, false)

        }

        // Passing the view's resources gives the drawable the display density.
        continuation.resume(BitmapDrawable(resources, bitmap))

    }

    override fun onLoadCleared(placeholder: Drawable?) {

    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // Resume with an empty drawable so the caller does not wait forever.
        if (resumed) return
        resumed = true
        continuation.resume(BitmapDrawable(view.context.resources, null as Bitmap?))
    }

}
