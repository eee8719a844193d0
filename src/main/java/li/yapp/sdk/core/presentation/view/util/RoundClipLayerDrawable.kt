/*
 * Draws its layers clipped to a rounded rectangle. Each draw renders the layers and a black
 * rounded-rect mask into separate canvas-sized bitmaps. It combines them with Porter-Duff modes
 * into a third bitmap and paints that onto the target canvas. The bounds overrides keep the mask
 * aligned with the layers, and the corner setters reshape only the mask.
 */
package li.yapp.sdk.core.presentation.view.util

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable

class RoundClipLayerDrawable(layers: Array<out Drawable>) : LayerDrawable(layers) {
    private val maskPaint: Paint = Paint()
    private val roundMask: GradientDrawable = GradientDrawable()

    init {
        // Only the mask's alpha is used by the SRC_IN step, so an opaque color keeps image pixels
        // fully inside the rounded shape.
        roundMask.setColor(Color.BLACK)
    }

    @SuppressLint("CanvasSize")
    override fun draw(canvas: Canvas) {

        val temp = Bitmap.createBitmap(
            canvas.width,
            canvas.height,
            Bitmap.Config.ARGB_8888
        )
        val tempCanvas = Canvas(temp)



        val imageBitmap = Bitmap.createBitmap(
            canvas.width,
            canvas.height,
            Bitmap.Config.ARGB_8888
        )
        super.draw(Canvas(imageBitmap))



        val mask = Bitmap.createBitmap(
            canvas.width,
            canvas.height,
            Bitmap.Config.ARGB_8888
        )
        roundMask.draw(Canvas(mask))


        // Draw the mask
        maskPaint.xfermode =
            PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        tempCanvas.drawARGB(0, 0, 0, 0)
        tempCanvas.drawBitmap(mask, 0f, 0f, maskPaint)

        // Draw the image, with the mask
        maskPaint.xfermode =
            PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        // SRC_IN keeps each image pixel scaled by the mask's alpha at that point, so everything
        // outside the rounded rectangle becomes transparent.
        tempCanvas.drawBitmap(imageBitmap, 0f, 0f, maskPaint)

        // Draw the resulting bitmap to the original canvas
        maskPaint.xfermode =
            PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        canvas.drawBitmap(temp, 0f, 0f, maskPaint)
    }

    override fun setBounds(bounds: Rect) {
        super.setBounds(bounds)
        // Drawable bounds start empty, and a mask with empty bounds draws nothing, which would
        // clip the whole image away.
        roundMask.bounds = bounds
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        roundMask.setBounds(left, top, right, bottom)
    }

    fun setCornerRadius(cornerRadius: Float) {
        // GradientDrawable takes eight values, an x and a y radius for each corner, starting
        // top-left and going clockwise.
        setCornerRadii(floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius))
    }

    fun setCornerRadii(corners: FloatArray) {
        roundMask.cornerRadii = corners
    }
}
