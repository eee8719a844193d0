package li.yapp.sdk.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.max

/**
 * 拡大ジェスチャーに対応した画像表示 Widget
 *
 * A pinch zooms the image between its laid-out size and [MAX_SCALE] times that. While it is zoomed
 * in, one finger pans it as far as its edges can reach the display's, and [callback] is told that
 * the pager behind it must not swipe. At the laid-out size a vertical drag moves the image by at
 * most [thresholdMovementY] either way, and it goes back when the finger lifts.
 */
class YLExpandGestureImageView : AppCompatImageView {

    interface Callback {
        fun onChangeSwipeEnable(isEnable: Boolean)
    }

    /** The display size in pixels, which bounds the pan of a zoomed image. */
    var displayWidth = 0
    var displayHeight = 0

    /** How far, in pixels, a vertical drag can move the image at its laid-out size. */
    var thresholdMovementY = 0

    var callback: Callback? = null

    private var scale = 1f
    private var lastX = 0f
    private var lastY = 0f

    /** Set when the fingers on the view change, so the next move takes a new starting point. */
    private var anchorLost = true

    private val scaleGestureDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            changeScale((scale * detector.scaleFactor).coerceIn(1f, MAX_SCALE))
            return true
        }
    })

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleGestureDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP -> {
                anchorLost = true
            }
            MotionEvent.ACTION_MOVE -> {
                // Raw coordinates, as the view itself moves under the finger.
                if (event.pointerCount == 1 && !scaleGestureDetector.isInProgress) {
                    if (anchorLost) {
                        anchorLost = false
                    } else {
                        moveBy(event.rawX - lastX, event.rawY - lastY)
                    }
                    lastX = event.rawX
                    lastY = event.rawY
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (scale == 1f) {
                    animate().translationY(0f).setDuration(RETURN_DURATION).start()
                }
            }
        }
        return true
    }

    private fun moveBy(dx: Float, dy: Float) {
        if (scale > 1f) {
            translationX = (translationX + dx).coerceIn(-maxPanX(), maxPanX())
            translationY = (translationY + dy).coerceIn(-maxPanY(), maxPanY())
        } else {
            val limit = thresholdMovementY.toFloat()
            translationY = (translationY + dy).coerceIn(-limit, limit)
        }
    }

    private fun changeScale(next: Float) {
        if (next == scale) return
        val wasZoomed = scale > 1f
        scale = next
        scaleX = next
        scaleY = next
        if (next == 1f) {
            translationX = 0f
            translationY = 0f
        } else {
            // Zooming out shrinks the reach of the pan, so the image is pulled back inside it.
            translationX = translationX.coerceIn(-maxPanX(), maxPanX())
            translationY = translationY.coerceIn(-maxPanY(), maxPanY())
        }
        if (wasZoomed != (next > 1f)) {
            callback?.onChangeSwipeEnable(next == 1f)
        }
    }

    /** Half the part of the zoomed image that does not fit in the display, or 0. */
    private fun maxPanX() = max(0f, (width * scale - displayWidth) / 2)

    private fun maxPanY() = max(0f, (height * scale - displayHeight) / 2)

    companion object {
        private const val MAX_SCALE = 3f
        private const val RETURN_DURATION = 200L
    }
}
