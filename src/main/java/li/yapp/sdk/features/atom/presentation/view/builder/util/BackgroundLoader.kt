/*
 * Builds layered view backgrounds from a fill color, an optional image and a border, with
 * per-corner radii converted from dp to pixels. createBackgroundDrawable stacks these into a
 * LayerDrawable and insets the color and image layers by the border widths, so the border draws
 * around them. loadBackground first sets a color-and-border background and the view's outline,
 * then enqueues a Coil request. On success it waits for a usable layout, crops the image to the
 * inner size on a background dispatcher via createAdjustedBitmap, and replaces the background.
 * Attach-state listeners cancel the rebuild job and dispose the request once the view is detached.
 */
package li.yapp.sdk.features.atom.presentation.view.builder.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.lifecycle.LifecycleCoroutineScope
import coil.ImageLoader
import coil.request.ImageRequest
import coil.target.Target
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import li.yapp.sdk.core.domain.util.Dp
import li.yapp.sdk.core.domain.util.RectDp
import li.yapp.sdk.core.domain.util.dp
import li.yapp.sdk.core.presentation.view.util.RoundClipLayerDrawable
import li.yapp.sdk.core.presentation.view.util.StrokeDrawable
import kotlin.math.min

/**
 * Holds the context used to build Coil requests, the resources used for dp-to-pixel conversion and
 * bitmap drawables, and the loader that runs the requests; no other state is kept between calls.
 */
class BackgroundLoader(
    val context: Context,
    val resources: Resources,
    val coilImageLoader: ImageLoader
) {

    /**
     * Uniform-radius form: passes the same radius to all four corners of the per-corner overload
     * below.
     */
    fun createBackgroundDrawable(
        @ColorInt color: Int,
        imageBitmap: Bitmap?,
        @ColorInt borderColor: Int,
        borderWidth: RectDp,
        cornerRadius: Dp
    ): Drawable {
        return createBackgroundDrawable(
            color = color,
            imageBitmap = imageBitmap,
            borderColor = borderColor,
            borderWidth = borderWidth,
            topLeftCornerRadius = cornerRadius,
            topRightCornerRadius = cornerRadius,
            bottomRightCornerRadius = cornerRadius,
            bottomLeftCornerRadius = cornerRadius
        )
    }

    /**
     * Builds the layers from dp values. Outer corner radii shape the border, while the color and
     * image layers use inner radii. Each inner radius is the corner radius minus the width of one
     * adjacent border edge; for example, an 8dp top-left corner with a 2dp top border gives a 6dp
     * first entry.
     */
    fun createBackgroundDrawable(
        @ColorInt color: Int,
        imageBitmap: Bitmap?,
        @ColorInt borderColor: Int,
        borderWidth: RectDp,
        topLeftCornerRadius: Dp,
        topRightCornerRadius: Dp,
        bottomRightCornerRadius: Dp,
        bottomLeftCornerRadius: Dp
    ): Drawable {
        // Two radii (x, y) per corner, in the order expected by setCornerRadii
        val corners = listOf(
            topLeftCornerRadius,
            topLeftCornerRadius,
            topRightCornerRadius,
            topRightCornerRadius,
            bottomRightCornerRadius,
            bottomRightCornerRadius,
            bottomLeftCornerRadius,
            bottomLeftCornerRadius
        )
        // Radii of the area inside the border
        val innerCornerRadii: FloatArray = floatArrayOf(
            (corners[0] - borderWidth.top).toPixel(resources).toFloat(),
            (corners[1] - borderWidth.left).toPixel(resources).toFloat(),
            (corners[2] - borderWidth.top).toPixel(resources).toFloat(),
            (corners[3] - borderWidth.right).toPixel(resources).toFloat(),
            (corners[4] - borderWidth.bottom).toPixel(resources).toFloat(),
            (corners[5] - borderWidth.right).toPixel(resources).toFloat(),
            (corners[6] - borderWidth.bottom).toPixel(resources).toFloat(),
            (corners[7] - borderWidth.left).toPixel(resources).toFloat()
        )
        // Any single rounded corner counts; radii 0, 0, 4, 0 make this true and switch every layer
        // to a rounded form.
        val roundCorners = corners.any { it > 0.dp }

        // Layer 0: when corners are rounded, the fill is a GradientDrawable clipped to the inner
        // radii, so it does not show outside the border's curve; square corners use a plain
        // ColorDrawable.
        val colorDrawable = if (roundCorners) {
            GradientDrawable().apply {
                setColor(color)
                setCornerRadii(innerCornerRadii)
            }
        } else {
            ColorDrawable(color)
        }

        // A null bitmap yields no image layer, and listOfNotNull drops it, so the border becomes
        // layer 1. Equal radii use RoundedBitmapDrawable with one radius, unequal radii use
        // RoundClipLayerDrawable with the eight inner radii, and square corners use a plain
        // BitmapDrawable.
        val imageDrawable = when {
            imageBitmap == null -> null
            roundCorners && corners.all { it == corners[0] } -> RoundedBitmapDrawableFactory.create(resources, imageBitmap).apply {
                // Only one radius fits here, so it is reduced by the widest border edge; a 10dp
                // corner with borders of 1, 2, 3 and 4dp gives 6dp.
                cornerRadius = (corners[0] - borderWidth.max).toPixel(resources).toFloat()
            }
            roundCorners -> RoundClipLayerDrawable(arrayOf(BitmapDrawable(resources, imageBitmap))).apply {
                setCornerRadii(innerCornerRadii)
            }
            else -> BitmapDrawable(resources, imageBitmap)
        }

        // A uniform border can be drawn as a GradientDrawable stroke; differing edge widths need
        // StrokeDrawable, which takes a width per edge.
        val borderDrawable = if (borderWidth.areAllEdgeValuesSame) {
            val strokeWidth = borderWidth.left //could be any of the four edges
            GradientDrawable().apply {
                val strokeWidthDp = strokeWidth.toPixel(resources)

                // The stroke width passed here is in pixels, as setStroke expects.
                setStroke(strokeWidthDp, borderColor)
                // The stroke is centered on the edge, so the radii are measured to the middle of the stroke
                setCornerRadii(corners.map { (it - strokeWidth / 2).toPixel(resources).toFloat() }.toFloatArray())
            }
        } else {
            // Edge widths are given in left, top, right, bottom order, and the corner radii stay
            // at their full outer values.
            StrokeDrawable().apply {
                setStroke(
                    borderWidth.left.toPixel(resources),
                    borderWidth.top.toPixel(resources),
                    borderWidth.right.toPixel(resources),
                    borderWidth.bottom.toPixel(resources),
                    borderColor
                )
                setCornerRadii(corners.map { it.toPixel(resources).toFloat() }.toFloatArray())
            }
        }

        // Background color and image layers are inset by the border width
        return LayerDrawable(listOfNotNull(colorDrawable, imageDrawable, borderDrawable).toTypedArray()).apply {
            // Layer 0 is always the color layer, so it always gets the border inset.
            setLayerInset(
                0,
                borderWidth.left.toPixel(resources),
                borderWidth.top.toPixel(resources),
                borderWidth.right.toPixel(resources),
                borderWidth.bottom.toPixel(resources)
            )
            // Index 1 is the image only when one exists; otherwise index 1 is the border, which
            // must stay uninset so it draws at the outer edge.
            if (imageDrawable != null) {
                setLayerInset(
                    1,
                    borderWidth.left.toPixel(resources),
                    borderWidth.top.toPixel(resources),
                    borderWidth.right.toPixel(resources),
                    borderWidth.bottom.toPixel(resources)
                )
            }
        }
    }

    /**
     * Scales the source to the target width and keeps its top rows. Target 100x50 with a 200x400
     * source: src height = min(400, 200*50/100) = 100 and dest height = min(400*100/200, 50) = 50,
     * so the top 200x100 fills the whole output. With a 200x50 source, dest height = min(25, 50) =
     * 25, and the lower 25 rows stay transparent. Both width and bitmap.width are divisors, so
     * they must be nonzero, and integer division truncates.
     */
    private fun createAdjustedBitmap(width: Int, height: Int, bitmap: Bitmap): Bitmap {
        // Scales the bitmap to the target width, keeping its top and cutting off what exceeds the target height
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)

        val src = Rect(
            0,
            0,
            bitmap.width,
            min(bitmap.height, (bitmap.width * height) / width)
        )
        val dest = Rect(
            0,
            0,
            width,
            min((bitmap.height * width) / bitmap.width, height)
        )
        canvas.drawBitmap(bitmap, src, dest, null)
        // Detaches the output bitmap from the canvas before it is handed back.
        canvas.setBitmap(null)
        return output
    }

    /**
     * Applies a background to target in two stages: color and border right away, then the same
     * with the loaded image once the view has a size. It only takes a single corner radius, which
     * is also used for the outline clip.
     */
    fun loadBackground(
        target: View,
        viewLifecycleScope: LifecycleCoroutineScope,
        @ColorInt color: Int,
        imageUri: Uri,
        @ColorInt borderColor: Int,
        borderWidth: RectDp,
        cornerRadius: Dp
    ) {
        // Show color and border right away; the image is applied once it has loaded
        target.background = createBackgroundDrawable(
            color = color,
            imageBitmap = null,
            borderColor = borderColor,
            borderWidth = borderWidth,
            cornerRadius = cornerRadius
        )

        // With a radius, the view clips its drawing to a rounded outline; otherwise the outline is
        // the plain view bounds.
        if (cornerRadius > 0.dp) {
            target.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // The outline is rebuilt from the view's current size each time it is queried,
                    // so it follows later size changes.
                    outline.setRoundRect(Rect(0, 0, view.width, view.height), cornerRadius.toPixel(resources).toFloat())
                }
            }
            target.clipToOutline = true
        } else {
            target.outlineProvider = ViewOutlineProvider.BOUNDS
        }

        // Hardware bitmaps can't be drawn into a software canvas
        val imageLoadRequest = ImageRequest.Builder(context)
            .data(imageUri.toString())
            .allowHardware(false)
            .target(object : Target {
                // Start and error leave the initial color-and-border background in place; the
                // placeholder, error and fallback drawables are all set to null below.
                override fun onStart(placeholder: Drawable?) {
                }

                override fun onError(error: Drawable?) {
                }

                // The image can only be cropped once the view's size is final. If the view is not
                // yet laid out or a layout is pending, the rebuild waits for the next layout
                // change. A view with zero width or height gets no image on either path.
                override fun onSuccess(result: Drawable) {
                    if (!target.isLaidOut || target.isLayoutRequested) {
                        target.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                view: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                            ) {
                                // The listener removes itself, so only the first layout after the
                                // load triggers a rebuild.
                                target.removeOnLayoutChangeListener(this)
                                if (target.width > 0 && target.height > 0) {
                                    // launchWhenStarted runs the block only while the lifecycle is
                                    // at least STARTED. The cropping runs on Dispatchers.Default,
                                    // and the background is assigned back on the scope's main
                                    // dispatcher.
                                    val job = viewLifecycleScope.launchWhenStarted {
                                        target.background = withContext(Dispatchers.Default) {
                                            // The image area is the view size minus the border
                                            // widths; if the left and right borders convert to 8
                                            // px, a 300 px wide view gives 292.
                                            val adjustedWidth =
                                                target.width - (borderWidth.left + borderWidth.right).toPixel(resources)
                                            val adjustedHeight =
                                                target.height - (borderWidth.top + borderWidth.bottom).toPixel(resources)
                                            // Only bitmap results are cropped; any other drawable
                                            // type leaves the background as color and border only.
                                            val adjustedImage = if (result is BitmapDrawable) {
                                                createAdjustedBitmap(
                                                    width = adjustedWidth,
                                                    height = adjustedHeight,
                                                    bitmap = result.bitmap
                                                )
                                            } else null
                                            createBackgroundDrawable(
                                                color = color,
                                                imageBitmap = adjustedImage,
                                                borderColor = borderColor,
                                                borderWidth = borderWidth,
                                                cornerRadius = cornerRadius
                                            )
                                        }
                                    }
                                    // If the view has already left its window, the rebuild is
                                    // cancelled at once. Otherwise a one-shot detach listener
                                    // cancels it later.
                                    if (!target.isAttachedToWindow) {
                                        job.cancel()
                                    } else {
                                        target.addOnAttachStateChangeListener(object :
                                            View.OnAttachStateChangeListener {
                                            override fun onViewAttachedToWindow(view: View) {}

                                            override fun onViewDetachedFromWindow(view: View) {
                                                target.removeOnAttachStateChangeListener(this)
                                                job.cancel()
                                            }
                                        })
                                    }
                                }
                            }
                        })
                    } else if (target.width > 0 && target.height > 0) {
                        // Same rebuild as in the layout listener, run at once because the view
                        // already has a settled, non-empty size.
                        val job = viewLifecycleScope.launchWhenStarted {
                            target.background = withContext(Dispatchers.Default) {
                                val adjustedWidth =
                                    target.width - (borderWidth.left + borderWidth.right).toPixel(resources)
                                val adjustedHeight =
                                    target.height - (borderWidth.top + borderWidth.bottom).toPixel(resources)
                                val adjustedImage = if (result is BitmapDrawable) {
                                    createAdjustedBitmap(
                                        width = adjustedWidth,
                                        height = adjustedHeight,
                                        bitmap = result.bitmap
                                    )
                                } else null
                                createBackgroundDrawable(
                                    color = color,
                                    imageBitmap = adjustedImage,
                                    borderColor = borderColor,
                                    borderWidth = borderWidth,
                                    cornerRadius = cornerRadius
                                )
                            }
                        }

                        // Same detach handling as above: cancel now if detached, otherwise cancel
                        // on the first detach.
                        if (!target.isAttachedToWindow) {
                            job.cancel()
                        } else {
                            target.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                                override fun onViewAttachedToWindow(view: View) {}

                                override fun onViewDetachedFromWindow(view: View) {
                                    target.removeOnAttachStateChangeListener(this)
                                    job.cancel()
                                }
                            })
                        }
                    }
                }
            })
            .placeholder(null)
            .error(null)
            .fallback(null)
            .build()
        // The returned Disposable is used below to cancel the request when the view goes away.
        val disposable = coilImageLoader.enqueue(imageLoadRequest)

        // Dispose the request once the view is detached
        if (target.isAttachedToWindow) {
            // The request may already have finished and been disposed; only a live request needs a
            // detach listener.
            if (!disposable.isDisposed) {
                if (!target.isAttachedToWindow) {
                    disposable.dispose()
                } else {
                    // A one-shot listener disposes the request on the first detach after this
                    // call.
                    target.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(view: View) {}

                        override fun onViewDetachedFromWindow(view: View) {
                            target.removeOnAttachStateChangeListener(this)
                            disposable.dispose()
                        }
                    })
                }
            }
        } else {
            // The view is not attached yet, so disposal is set up on its first attach. This
            // listener removes itself, so the setup happens only once.
            target.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    target.removeOnAttachStateChangeListener((this))
                    if (!disposable.isDisposed) {
                        if (!target.isAttachedToWindow) {
                            disposable.dispose()
                        } else {
                            // Same as the attached case above: dispose the request on the first
                            // detach that follows.
                            target.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                                override fun onViewAttachedToWindow(view: View) {}

                                override fun onViewDetachedFromWindow(view: View) {
                                    target.removeOnAttachStateChangeListener(this)
                                    disposable.dispose()
                                }
                            })
                        }
                    }
                }

                // A detach before any attach needs nothing, because no dispose listener has been
                // registered yet.
                override fun onViewDetachedFromWindow(view: View) {}
            })
        }
    }

}
