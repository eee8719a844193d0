/*
 * Builds a frame layout that shows a bitmap background loaded through Glide and a stroked rounded
 * border. The background is scaled to the view width and can be tiled, and the border is drawn on
 * top of the children. Setters, Glide callbacks and large size changes do not build drawables
 * themselves. They only store values, set backgroundDirty or borderDirty and invalidate.
 * applyPendingDrawables then rebuilds only the flagged drawables and clears the flags, so changes
 * become visible only after it runs.
 */
package li.yapp.sdk.features.telretor.view.customview

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

import kotlin.math.abs
import kotlin.math.min

import li.yapp.sdk.R
import li.yapp.sdk.support.YLGlideSupport
import telretor.BorderLayoutPreDrawListener

internal class YLBorderLayout : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    init {
        // 背景とボーダーの変更は描画の直前にまとめて反映する
        viewTreeObserver.addOnPreDrawListener(BorderLayoutPreDrawListener(this, 0))
    }

    companion object {
        /**
         * Applies the background and border changes made since the last draw.
         */
        @JvmStatic
        fun applyPendingDrawables(layout: YLBorderLayout) = with(layout) {
            // The old bitmap is recycled only after the view no longer references it as its
            // background.
            if (backgroundDirty) {
                val currentBackground = background
                if (currentBackground is BitmapDrawable) {
                    background = null
                    currentBackground.bitmap.recycle()
                }
                val drawable = backgroundDrawable
                val bg = if (drawable != null) {
                    // Wrapping the new drawable in a transition from transparent fades it in over
                    // 100 ms instead of swapping it abruptly.
                    TransitionDrawable(
                        arrayOf(
                            ColorDrawable(Color.TRANSPARENT),
                            drawable
                        )
                    )
                        .apply {
                            this.startTransition(100)
                        }
                } else {
                    null
                }
                background = bg
                backgroundDirty = false
            }
            if (borderDirty) {
                // The stroke is built with the widest border. Each side is then inset by its own
                // width minus that maximum, which is zero or negative. With borders 2,4,2,4 the
                // stroke is 4 and the left and right insets are -2. Those edges are pushed 2 px
                // outside the view, so only 2 px of stroke stays visible there.
                foreground = borderDrawable?.let {
                    InsetDrawable(
                        it,
                        borderStart - maxBorderWidth,
                        borderTop - maxBorderWidth,
                        borderEnd - maxBorderWidth,
                        borderBottom - maxBorderWidth
                    )
                }
                borderDirty = false
            }
        }
    }

    /**
     * ボーダーとその色
     */
    private var borderStart:         Int = 0
    private var borderTop:           Int = 0
    private var borderEnd:           Int = 0
    private var borderBottom:        Int = 0
    private var borderColor:         Int = 0
    /**
     * Fraction of min(width, height) used as the background image's corner radius.
     */
    var cornerRadiusPercent: Float = 0f

    /**
     * Fraction applied to the border corner radii computed in borderDrawable.
     */
    var borderCornerRadiusPercent: Float = 0f


    /**
     * Widest of the four borders, used as the single stroke width. Zero means no border is drawn.
     */
    private val maxBorderWidth: Int
        get() = intArrayOf(borderStart, borderTop, borderEnd, borderBottom).maxOrNull() ?: 0

    private var backgroundUrl:    String  = ""
    private var imageTarget:      Target<Bitmap>? = null
    private var backgroundBitmap: Bitmap? = null
    private var backgroundRepeat: Boolean = false
    /**
     * When false, the view's minimum height is raised to the scaled image height. When true, the
     * image must fit the current height instead.
     */
    private var heightFitContent: Boolean = false

    private var backgroundDirty: Boolean = false
    private var borderDirty:     Boolean = false


    /**
     * Width and height changes no larger than the dimension resource threshold are ignored. Only
     * bigger changes force both drawables to be rebuilt at the new size.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val threshold = resources.getDimensionPixelSize(R.dimen.border_layout_size_changed_threshold)

        if (abs(w - oldw) > threshold || abs(h - oldh) > threshold) {
            backgroundDirty = true
            borderDirty = true
        }
    }


    /**
     * Does nothing when all five values are unchanged, which avoids a needless rebuild and redraw.
     */
    fun setBorder(start: Int, top: Int, end: Int, bottom: Int, color: Int) {
        // A change to any width or to the color triggers an update.
        if (borderStart != start ||
            borderTop != top ||
            borderEnd != end ||
            borderBottom != bottom ||
            borderColor != color
        ) {
            borderStart = start
            borderTop = top
            borderEnd = end
            borderBottom = bottom
            borderColor = color
            // Padding equal to each border width keeps the children inside the border.
            setPadding(borderStart, borderTop, borderEnd, borderBottom)

            // すでに設定されているborderのdrawableを削除
            foreground = null

            borderDirty = true

            invalidate()
        }
    }

    /**
     * Replaces the background image. Clearing the bitmap and background first means the old image
     * is not shown while the new one loads.
     */
    @JvmOverloads
    fun setRepeatBackground(
        url: String?,
        repeat: Boolean = false,
        backgroundImageHeightFitContent: Boolean = true
    ) {
        // 画像を一旦nullにすることで前の画像の再利用を阻止
        backgroundBitmap = null
        background = null
        backgroundRepeat = repeat
        heightFitContent = backgroundImageHeightFitContent

        context?.let {
            // The previous Glide request is cleared only when the context is not a destroyed
            // Activity.
            if (it !is Activity || !it.isDestroyed) {
                Glide.with(it).clear(imageTarget)
                imageTarget = null
            }

            if (!url.isNullOrEmpty()) {
                backgroundUrl = url
                imageTarget = YLGlideSupport.with(it)
                    .load(
                        url,
                        object : CustomTarget<Bitmap>() {
                            override fun onLoadCleared(placeholder: Drawable?) {
                                backgroundBitmap = null
                                backgroundDirty = true
                                invalidate()
                            }

                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                // Results for a URL that has since been replaced by a newer call
                                // are dropped. This way a slow earlier request cannot overwrite
                                // the current image.
                                if (backgroundUrl == url) {
                                    backgroundBitmap = resource
                                    backgroundDirty = true
                                    invalidate()
                                }
                            }

                            // A failed load leaves the background empty and sets no dirty flag.
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                            }
                        }
                    )
            } else {
                if (backgroundBitmap != null) {
                    backgroundBitmap = null
                    backgroundDirty = true
                    invalidate()
                }
            }
        }
    }

    private val backgroundDrawable: Drawable?
        get() {
            val bmp = backgroundBitmap
            val res = resources
            // Returns null until the view has a width, and also a height when the image must fit
            // the content. The drawable can therefore only be built after layout.
            if (width <= 0 || (heightFitContent && height <= 0) || bmp == null || res == null) {
                return null
            } else {
                // Keeps the aspect ratio at the view width. For example, a 200x100 bitmap in a 400
                // px wide view becomes 400x200. The scaled height is at least 1 so the tiling step
                // below is never zero.
                val resizedBitmapHeight = (bmp.height * width / bmp.width).coerceAtLeast(1)
                val resizedBitmap = Bitmap.createScaledBitmap(
                    bmp,
                    width,
                    resizedBitmapHeight,
                    false
                )

                if (!heightFitContent) {
                    // Lets the view grow to show the whole scaled image.
                    minimumHeight = resizedBitmapHeight
                }
                val combinedBitmap = Bitmap.createBitmap(
                    width,
                    Math.max(height, minimumHeight),
                    Bitmap.Config.ARGB_8888
                )
                // Draws the scaled image every resizedBitmapHeight pixels down the view height.
                // With height 500 and scaled height 200, copies start at 0, 200 and 400, and the
                // last one is cut off. Without repeat the loop stops after the first copy.
                for (y in 0 until height step resizedBitmapHeight) {
                    val canvas = Canvas(combinedBitmap)
                    canvas.drawBitmap(
                        resizedBitmap,
                        0f,
                        y.toFloat(),
                        null
                    )
                    if (!backgroundRepeat && y == 0) {
                        break
                    }
                }

                return RoundedBitmapDrawableFactory.create(
                    res,
                    combinedBitmap
                ).apply {
                    // For example, a 400x500 view with cornerRadiusPercent 0.1 gets a 40 px
                    // radius.
                    cornerRadius = min(
                        width,
                        height
                    ) * cornerRadiusPercent
                }
            }
        }

    private val borderDrawable: Drawable?
        get() {
            val stroke = maxBorderWidth
            // With every border at zero no foreground is created, so applyPendingDrawables sets it
            // to null.
            return if (stroke == 0) {
                null
            } else {
                val bg = GradientDrawable()
                bg.setStroke(stroke, borderColor)
                val radius = min(
                    width,
                    height
                )
                // The eight values are x/y radius pairs for the top-left, top-right, bottom-right
                // and bottom-left corners. Each term adds twice the side's shortfall from the
                // stroke and subtracts its width. With radius 100, stroke 4, borderStart 2 and
                // percent 0.1, the term is 0.1 × (100 + 4 − 2) = 10.2.
                bg.cornerRadii =
                    floatArrayOf(
                        borderCornerRadiusPercent * (radius + 2 * (stroke - borderStart) - borderStart),
                        borderCornerRadiusPercent * (radius + 2 * (stroke - borderTop) - borderTop),
                        borderCornerRadiusPercent * (radius + 2 * (stroke - borderEnd) - borderEnd),
                        borderCornerRadiusPercent * (radius + 2 * (stroke - borderTop) - borderTop),
                        borderCornerRadiusPercent * (radius + 2 * (stroke - borderEnd) - borderEnd),
                        borderCornerRadiusPercent * (radius + 2 * (stroke - borderBottom) - borderBottom),
                        borderCornerRadiusPercent * (radius + 2 * (stroke - borderStart) - borderStart),
                        borderCornerRadiusPercent * (radius + 2 * (stroke - borderBottom) - borderBottom)
                    )
                bg
            }
        }
}
