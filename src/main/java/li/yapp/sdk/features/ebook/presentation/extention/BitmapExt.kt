/*
 * Builds a new ARGB_8888 spread from two page bitmaps. Neither input is changed or recycled.
 */
package li.yapp.sdk.features.ebook.presentation.extention

import android.graphics.Bitmap
import android.graphics.Canvas

/**
 * Draws two pages side by side into one bitmap, [other] on the [side] of [base], both from the
 * top; the spread is as tall as the taller page.
 */
fun combine(base: Bitmap, other: Bitmap, side: CombineSide): Bitmap {
    // For example, a 600×800 base and a 500×900 other give a 1100×900 spread. With Left, other
    // sits at x 0 and base at x 500, and the 100 rows under base stay transparent.
    val spread = Bitmap.createBitmap(base.width + other.width, maxOf(base.height, other.height), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(spread)
    when (side) {
        CombineSide.Left -> {
            canvas.drawBitmap(other, 0f, 0f, null)
            canvas.drawBitmap(base, other.width.toFloat(), 0f, null)
        }
        CombineSide.Right -> {
            canvas.drawBitmap(base, 0f, 0f, null)
            canvas.drawBitmap(other, base.width.toFloat(), 0f, null)
        }
    }
    return spread
}
