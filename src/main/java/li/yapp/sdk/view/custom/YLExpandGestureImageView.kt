/*
 * Extends ImageViewTouch with two behaviours tied to its zoom scale. Each zoom reports to callback
 * whether the scale is back at its minimum. While the image is at that minimum and one finger is
 * down, vertical moves shift translationY within ±thresholdMovementY. Release or cancel animates
 * it back to 0 over 200 ms. Every event still goes on to ImageViewTouch, so its own gestures keep
 * working.
 */
package li.yapp.sdk.view.custom

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import it.sephiroth.android.library.imagezoom.ImageViewTouch

/**
 * A zoomable image of an image pager: pinch or double tap to expand it. While it is expanded the
 * pager must not swipe, so [callback] hears when swiping may go on. At its normal size a vertical
 * drag moves the image along (at most [thresholdMovementY]) and it springs back on release.
 */
class YLExpandGestureImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ImageViewTouch(context, attrs) {

    interface Callback {
        fun onChangeSwipeEnable(isEnable: Boolean)
    }

    /**
     * Set by the owner. Left null, zoom changes are not reported.
     */
    var callback: Callback? = null
    var displayWidth: Int = 0
    var displayHeight: Int = 0
    /**
     * Pixels of vertical travel allowed either way. 0 or less keeps the image from moving.
     */
    var thresholdMovementY: Int = 0

    /**
     * Screen Y where the current one-finger touch started. Moves are measured from it.
     */
    private var touchDownY = 0f

    override fun onZoom(scale: Float) {
        super.onZoom(scale)
        // true means the image is back at or below its minimum scale. Any larger scale reports
        // false.
        callback?.onChangeSwipeEnable(scale <= minScale)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Dragging applies only at minimum scale with a single pointer. Two-finger or zoomed
        // gestures leave translationY as it is.
        if (scale <= minScale && event.pointerCount == 1) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> touchDownY = event.rawY
                MotionEvent.ACTION_MOVE -> {
                    // rawY is in screen coordinates, so the distance is not affected by the view's
                    // own translation while it moves.
                    val dy = event.rawY - touchDownY
                    val limit = thresholdMovementY.toFloat()
                    // Example: with a threshold of 100, a drag of 150 px down gives 100 and a drag
                    // of 40 px up gives -40.
                    translationY = if (limit > 0) dy.coerceIn(-limit, limit) else 0f
                }
                // Springs back whether the finger lifted or the gesture was taken away.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                    animate().translationY(0f).setDuration(200L).start()
            }
        }
        return super.onTouchEvent(event)
    }
}
