/*
 * Draws a rounded border: the area between an outer rounded rectangle at the bounds and an inner
 * one inset by four separate stroke widths, filled with one color. setStroke and the corner
 * setters store widths and radii and recompute the inset rectangle and inner radii, and bound
 * changes recompute the inset, so draw only reads prepared state. On Android Q and later the ring
 * is drawn in one call; earlier versions fill the outer shape in a bitmap and cut the inner shape
 * out of it.
 */
package li.yapp.sdk.core.presentation.view.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.alpha

class StrokeDrawable : Drawable() {
    private var strokeLeft = 0
    private var strokeTop = 0
    private var strokeRight = 0
    private var strokeBottom = 0

    /**
     * The inner edge of the border in canvas coordinates, recomputed whenever the bounds or stroke
     * widths change.
     */
    private var insetBounds = RectF(0f, 0f, 0f, 0f)
    private var cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
    private var innerCornerRadii = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
    private val fillPaint = Paint()
    private val strokePaint = Paint()

    private fun updateInsetBounds() {
        insetBounds = RectF(
            bounds.left + strokeLeft.toFloat(),
            bounds.top + strokeTop.toFloat(),
            bounds.right - strokeRight.toFloat(),
            bounds.bottom - strokeBottom.toFloat(),
        )
    }

    private fun updateInnerCornerRadii() {
        // Takes the first positive width in left, top, right, bottom order: strokes 2, 8, 2, 8
        // give 2, so a corner radius of 16 becomes an inner radius of 14; if all widths are zero
        // it gives 0, and the inner radii equal the outer.
        val maximumStroke = listOf(strokeLeft, strokeTop, strokeRight, strokeBottom).filter { it > 0 }.firstOrNull() ?: 0
        val radii = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
        radii[0] = cornerRadii[0] - maximumStroke
        radii[1] = cornerRadii[1] - maximumStroke
        radii[2] = cornerRadii[2] - maximumStroke
        radii[3] = cornerRadii[3] - maximumStroke
        radii[4] = cornerRadii[4] - maximumStroke
        radii[5] = cornerRadii[5] - maximumStroke
        radii[6] = cornerRadii[6] - maximumStroke
        radii[7] = cornerRadii[7] - maximumStroke
        this.innerCornerRadii = radii
    }

    fun setStroke(strokeLeft: Int, strokeTop: Int, strokeRight: Int, strokeBottom: Int, color: Int) {
        this.strokeLeft = strokeLeft
        this.strokeTop = strokeTop
        this.strokeRight = strokeRight
        this.strokeBottom = strokeBottom

        // The fill color, alpha included, sets the border's color. The stroke paint gets the same
        // color made opaque, and in the bitmap path only its alpha matters, so the cut-out removes
        // fully and the final copy keeps the bitmap's own transparency.
        fillPaint.color = color
        strokePaint.color = ColorUtils.setAlphaComponent(color, 255)

        updateInsetBounds()
        updateInnerCornerRadii()
    }

    override fun draw(canvas: Canvas) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            canvas.drawDoubleRoundRect(
                RectF(bounds),
                cornerRadii,
                insetBounds,
                innerCornerRadii,
                fillPaint,
            )
        } else {
            // Offscreen bitmaps are sized to the bounds, so this path needs non-empty bounds;
            // shapes are laid out at the origin, and the result is offset to bounds.left and
            // bounds.top at the end.
            val backgroundBitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888)
            val backgroundCanvas = Canvas(backgroundBitmap)
            val backgroundDrawable = GradientDrawable().apply {
                cornerRadii = this@StrokeDrawable.cornerRadii
                setBounds(0, 0, this@StrokeDrawable.bounds.width(), this@StrokeDrawable.bounds.height())
                setColor(fillPaint.color)
            }

            val strokeDrawable = GradientDrawable().apply {
                cornerRadii = this@StrokeDrawable.innerCornerRadii
                setBounds(strokeLeft, strokeTop, this@StrokeDrawable.bounds.width() - strokeRight, this@StrokeDrawable.bounds.height() - strokeBottom)
                setColor(Color.BLACK)
            }

            backgroundCanvas.drawARGB(0, 0, 0, 0)
            backgroundDrawable.draw(backgroundCanvas)

            val strokeBitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888)
            val strokeCanvas = Canvas(strokeBitmap)
            strokeDrawable.draw(strokeCanvas)

            // DST_OUT erases the background wherever the inner shape is opaque, leaving only the
            // ring.
            strokePaint.xfermode = android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.DST_OUT)
            backgroundCanvas.drawBitmap(strokeBitmap, 0f, 0f, strokePaint)
            strokePaint.xfermode = android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_OVER)
            canvas.drawBitmap(backgroundBitmap, bounds.left.toFloat(), bounds.top.toFloat(), strokePaint)
        }
    }

    override fun setAlpha(alpha: Int) {
        // メソッドをオーバーライドしたが無視する
        // 色はsetStrokeの段階で指定すること
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // メソッドがオーバーライドしたが無視する
        // 色はsetStrokeの段階で指定すること
    }

    override fun getOpacity(): Int {
        return when (fillPaint.color.alpha) {
            0 -> PixelFormat.TRANSPARENT
            255 -> PixelFormat.OPAQUE
            else -> PixelFormat.TRANSLUCENT
        }
    }

    override fun getOutline(outline: Outline) {
        // Builds the outline from a temporary GradientDrawable with the outer radii and bounds, so
        // shadows and outline clipping follow the outer edge of the border.
        val drawable = GradientDrawable()
        drawable.cornerRadii = cornerRadii
        drawable.bounds = bounds
        drawable.setColor(Color.WHITE)
        drawable.getOutline(outline)
    }

    override fun setBounds(bounds: Rect) {
        // Recomputes the inset even when the bounds are unchanged; onBoundsChange below covers the
        // other setBounds overload.
        super.setBounds(bounds)
        updateInsetBounds()
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        updateInsetBounds()
    }

    fun setCornerRadius(cornerRadius: Float) {
        setCornerRadii(floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius))
    }

    /**
     * Expands four corners into the eight-value x/y form, with each corner using one radius for
     * both axes.
     */
    fun setCornerRadius(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        setCornerRadii(
            floatArrayOf(
                topLeft,
                topLeft,
                topRight,
                topRight,
                bottomRight,
                bottomRight,
                bottomLeft,
                bottomLeft,
            )
        )
    }

    fun setCornerRadii(cornerRadii: FloatArray) {
        // The array reference is kept as given and read on every draw and outline. It must hold
        // eight values, since updateInnerCornerRadii reads indices 0 through 7.
        this.cornerRadii = cornerRadii
        updateInnerCornerRadii()
    }
}
