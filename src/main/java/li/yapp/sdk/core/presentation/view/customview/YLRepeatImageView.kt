/*
 * Shows a bitmap scaled to the view's width, either once at the top or stacked vertically to fill
 * the height. setRepeatImage records the mode and loads the bitmap through YLGlideSupport.
 * updateTiledImage builds a fresh view-sized bitmap from it and runs again from onSizeChanged, so
 * an image that arrives before layout is kept and drawn once the size is known.
 */
package li.yapp.sdk.core.presentation.view.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import li.yapp.sdk.support.YLGlideSupport

/**
 * 決まったサイズで縮小されることなく並べた画像を表現するイメージビューです。
 */
class YLRepeatImageView : AppCompatImageView {
    private var sourceBitmap: Bitmap? = null
    private var repeat: Boolean = false

    companion object {}

    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    }

    fun updateTiledImage() {
        // Zero sizes would make the scaling and bitmap creation below fail, so the image is
        // cleared instead.
        if (width == 0 || height == 0 || sourceBitmap == null || sourceBitmap!!.width == 0 || sourceBitmap!!.height == 0) {
            setImageDrawable(null)
        } else {
            // Keeps the aspect ratio at full width using integer math: a 200x100 source in a
            // 400-wide view gives h = 100 * 400 / 200 = 200.
            val h = (sourceBitmap!!.height * width / sourceBitmap!!.width).coerceAtLeast(1)
            val scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap!!, width, h, false)
            val resultBitmap = Bitmap.createBitmap(
                width, height, Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(resultBitmap)
            // Enough copies to cover the height, the last one partly cut off: a 500-high view with
            // 200-high tiles draws 500 / 200 + 1 = 3 copies, at y = 0, 200 and 400.
            var count = if (repeat) resultBitmap.height / scaledBitmap.height + 1 else 1
            var i = 0
            while (i < count) {
                canvas.drawBitmap(scaledBitmap, 0f, (i * scaledBitmap.height).toFloat(), null)
                i++
            }
            setImageDrawable(BitmapDrawable(resources, resultBitmap))
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateTiledImage()
    }

    /**
     * 画像を静的に読み込みます。
     * @param imageUrl 画像ファイルのURL
     * @param repeat 画像を繰り返すならtrue 引き伸ばすならfalse
     */
    fun setRepeatImage(imageUrl: String, repeat: Boolean) {
        this.repeat = repeat
        val context = context ?: return
        // An empty URL clears the source, so the view shows nothing.
        if (imageUrl.isEmpty()) {
            sourceBitmap = null
            updateTiledImage()
        } else {
            YLGlideSupport.with(context).load(imageUrl, object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    sourceBitmap = resource
                    updateTiledImage()
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        }
    }
}
