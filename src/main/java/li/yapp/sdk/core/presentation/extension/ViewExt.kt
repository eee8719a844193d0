/*
 * Bridges RectDp and Android views. Padding and margin are converted through the display metrics,
 * and a rounded outline clips a view to its corners.
 */
package li.yapp.sdk.core.presentation.extension

import android.graphics.Outline
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.annotation.Px
import li.yapp.sdk.core.domain.util.Dp
import li.yapp.sdk.core.domain.util.RectDp

/**
 * Sets the padding of every side from dp.
 */
fun View.setPadding(padding: RectDp) {
    setPadding(
        padding.left.toPixel(resources),
        padding.top.toPixel(resources),
        padding.right.toPixel(resources),
        padding.bottom.toPixel(resources)
    )
}

/**
 * The padding of every side in dp.
 */
fun View.getPadding(): RectDp {
    // Dividing by density only approximately reverses toPixel, because toPixel rounds. For
    // example, 1.3 dp at density 2 writes 3 px, which reads back as 1.5 dp.
    val density = resources.displayMetrics.density
    return RectDp(
        Dp(paddingLeft / density),
        Dp(paddingTop / density),
        Dp(paddingRight / density),
        Dp(paddingBottom / density)
    )
}

/**
 * The JvmName annotations keep the property's accessors from clashing on the JVM with the
 * getPadding and setPadding(RectDp) functions above, which have the same signatures.
 */
var View.padding: RectDp
    @JvmName("paddingDp") get() = getPadding()
    @JvmName("setPaddingDp") set(value) = setPadding(value)

/**
 * Sets the margin of every side from dp. Layout params without margins are replaced by margin
 * layout params of the same size.
 */
fun View.setMargin(margin: RectDp) {
    // Existing margin params are edited in place. Any other params are copied into
    // MarginLayoutParams, and with no params at all both axes use WRAP_CONTENT.
    val params = when (val current = layoutParams) {
        is ViewGroup.MarginLayoutParams -> current
        null -> ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        else -> ViewGroup.MarginLayoutParams(current)
    }
    params.setMargins(
        margin.left.toPixel(resources),
        margin.top.toPixel(resources),
        margin.right.toPixel(resources),
        margin.bottom.toPixel(resources)
    )
    // Assigning layoutParams again makes the view request a new layout, which editing the params
    // in place would not do by itself.
    layoutParams = params
}

/**
 * Clips the view and its children to its bounds with rounded corners of the given radius.
 */
fun View.clipToRoundedCorner(@Px radius: Int) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // Width and height are read whenever the outline is requested, so the rounding follows
            // later size changes.
            outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
        }
    }
    // Without clipToOutline, the outline would only shape the shadow and would not clip drawing.
    clipToOutline = true
}
