/*
 * Draws an image span centred on the height of the line's text instead of sitting on its bottom
 * edge, by computing a shifted top and bottom and passing them to the inherited ImageSpan drawing.
 */
package li.yapp.sdk.features.form2.presentation.view.etc

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import java.lang.ref.WeakReference

class CenteredImageSpan(drawable: Drawable) : ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM) {

    /**
     * Weak so the cached drawable does not keep itself alive; if it has been collected, draw
     * fetches the drawable again.
     */
    private var cachedDrawable: WeakReference<Drawable>? = null

    override fun draw(
            canvas: Canvas, text: CharSequence, start: Int, end: Int,
            x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val drawable = cachedDrawable?.get() ?: run {
            val d = this.drawable ?: return
            WeakReference(d).also {
                cachedDrawable = it
            }
        }.get() ?: return

        val bitmapHeight = drawable.bounds.height()
        val textHeight = paint.fontMetricsInt.bottom - paint.fontMetricsInt.top
        // Moves the bottom up by half the gap between text and image: text height 20, image 10,
        // bottom 30 gives newBottom 25 and top 15; the integer division drops odd halves.
        val newBottom = bottom - ((textHeight - bitmapHeight) / 2)

        super.draw(canvas, text, start, end, x, newBottom - bitmapHeight, y, newBottom, paint)
    }
}
