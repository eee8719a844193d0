/*
 * Displays an image that the user can drag, pinch-scale and rotate with two fingers, by moving,
 * scaling and rotating the view itself. Every touch event passes through three small state holders
 * in turn. The rotation tracker turns the change in slope between two fingers into degrees. The
 * drag tracker follows one active pointer, and the pinch tracker compares finger distances. Each
 * tracker reports through a listener: rotation goes to addRotateAngle, drags shift x and y within
 * ±thresholdMovement after undoing the view's rotation and scale, and pinches go to scaling, which
 * keeps the scale between 0.5 and 3.0.
 */
package li.yapp.sdk.view.custom

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.absoluteValue
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * ユーザーが選択した画像を四角く切り抜く画像を表示するWidget
 */
class YLTrimmingImageView : AppCompatImageView {

    /**
     * Holds the last anchored positions of the first and second finger, plus the rotation derived
     * from them; onTouchEvent does all the math and reports back through the listener.
     */
    class RotateGestureDetector(val listener: RotateGestureListener) {

        interface RotateGestureListener {
            fun onRotation(detector: RotateGestureDetector)
        }

        /**
         * Accumulated in degrees across all move events and not cleared by resetPosition, so each
         * onRotation call receives this running total rather than the change from the last event.
         */
        var rotateAngle = 0f

        var firstX = 0f
            set(firstX) {
                field = firstX
            }
        var firstY = 0f
        var secondX = 0f
        var secondY = 0f

        /**
         * Set on a pointer lift and consumed before the same onTouchEvent call returns, so the
         * first point then takes the second finger's last position instead of pointer 0's.
         */
        var pointerReleased = false

        /**
         * The slopes below divide the x span by the y span, so a zero y span would divide by zero;
         * a zero x span is rejected too, which skips vertical finger lines.
         */
        fun hasNonZeroSpan(
            firstX: Float,
            secondX: Float,
            firstY: Float,
            secondY: Float
        )
                : Boolean {
            return secondX - firstX != 0f && secondY - firstY != 0f
        }
    }

    /**
     * Changes together with the view's rotation in addRotateAngle and resetPosition; the drag
     * listener rotates finger deltas by it.
     */
    private var totalRotateAngle = 0f
    private var rotateGestureDetector = RotateGestureDetector(object :
        RotateGestureDetector.RotateGestureListener {
        override fun onRotation(detector: RotateGestureDetector) {
            addRotateAngle(detector.rotateAngle)
        }
    })
    private var dragGestureDetector = DragGestureDetector(object :
        DragGestureDetector.DragGestureListener {
        override fun onDragGestureListener(dragGestureDetector: DragGestureDetector) {
            // Deltas arrive in the view's own coordinates, which turn and scale with the view;
            // rotating them by totalRotateAngle and multiplying by scale gives a movement in the
            // parent's coordinates that can be added to x and y.
            val movement = rotateXY(
                0.0f,
                0.0f,
                totalRotateAngle,
                dragGestureDetector.deltaX,
                dragGestureDetector.deltaY
            )

            // scale
            val newXMovement = scale * movement.x
            val newYMovement = scale * movement.y

            // 画像のx,y座標を移動させる
            val nextTotalMovementX = totalMovementX + newXMovement
            // Each axis is capped so its accumulated offset stays within ±thresholdMovement; with
            // the default of 0, no drag moves the image at all.
            if (nextTotalMovementX.absoluteValue < thresholdMovement) {
                totalMovementX += newXMovement
                x += newXMovement
            } else {
                // 上限値を超えた分を差し引き、移動量を上限値に収める
                val overX = nextTotalMovementX.absoluteValue - thresholdMovement
                // Example with thresholdMovement 100: a total of 90 and a movement of +20 give
                // 110, an over of 10 and a corrected +10, so the total lands on 100; a total of
                // -95 and a movement of -10 give an over of 5 and a corrected -5, landing on -100.
                val correctedXMovement = newXMovement + if (nextTotalMovementX < 0.0f) {
                    overX
                } else {
                    -overX
                }
                totalMovementX += correctedXMovement
                x += correctedXMovement
            }

            // 画像のx,y座標を移動させる
            val nextTotalMovementY = totalMovementY + newYMovement
            // Same capping as for x but independent, so a diagonal drag keeps moving along one
            // axis after the other reaches its limit.
            if (nextTotalMovementY.absoluteValue < thresholdMovement) {
                totalMovementY += newYMovement
                y += newYMovement
            } else {
                // 上限値を超えた分を差し引き、移動量を上限値に収める
                val overY = nextTotalMovementY.absoluteValue - thresholdMovement
                val correctedYMovement = newYMovement + if (nextTotalMovementY < 0.0f) {
                    overY
                } else {
                    -overY
                }
                totalMovementY += correctedYMovement
                y += correctedYMovement
            }
        }
    })

    /**
     * Stores an anchor position for each pointer index and which index drives the drag;
     * onTouchEvent fills deltaX and deltaY just before it calls the listener.
     */
    class DragGestureDetector(val listener: DragGestureListener) {

        interface DragGestureListener {
            fun onDragGestureListener(dragGestureDetector: DragGestureDetector)
        }

        val touchPoints = HashMap<Int, TouchPoint>()
        var activeIndex = 0

        var deltaX: Float = 0f
        var deltaY: Float = 0f

        data class TouchPoint(var x: Float, var y: Float) {
            fun setXY(
                x: Float,
                y: Float
            ) {
                this.x = x
                this.y = y
            }
        }
    }

    /**
     * The largest absolute offset, in pixels, that drags may add on each axis; totalMovementX and
     * totalMovementY hold the offset applied so far.
     */
    var thresholdMovement = 0
    var totalMovementX = 0f
    var totalMovementY = 0f

    /**
     * The scale applied to scaleX and scaleY; it stays within LIMIT_SCALE_MIN..LIMIT_SCALE_MAX
     * because only scaling and resetPosition change it.
     */
    private var scale = 1f
    private val pinchGestureDetector: PinchGestureDetector =
        PinchGestureDetector(object :
            PinchGestureDetector.PinchGestureListener {
            override fun onPinchGestureListener(pinchGestureListener: PinchGestureDetector) {
                // Applies the ratio of the new to the previous finger gap on top of the current
                // scale; for example, 220 / 200 turns scale 1.0 into 1.1.
                scaling(pinchGestureListener.distance / pinchGestureListener.lastDistance)
            }
        })

    /**
     * distance and lastDistance are the current and previous gap between two fingers; scale is the
     * ratio accumulated since the pinch began, unclamped and separate from the view's scale.
     */
    class PinchGestureDetector(val listener: PinchGestureListener) {

        interface PinchGestureListener {
            fun onPinchGestureListener(pinchGestureListener: PinchGestureDetector)
        }

        var distance = 0f
        var lastDistance = 0f
        var scale = 1f
    }

    constructor(context: Context) : super(context)
    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(
        context,
        attrs
    )

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * 画像を回転させた際の回転量を加算し、画像を回転させる
     * @param rotateAngle 回転量
     */
    fun addRotateAngle(rotateAngle: Float) {
        totalRotateAngle += rotateAngle
        rotation += rotateAngle
    }

    /**
     * 中心点を基準に座標を指定角度(度)だけ回転させる
     */
    private fun rotateXY(
        centerX: Float,
        centerY: Float,
        degrees: Float,
        pointX: Float,
        pointY: Float
    ): PointF {
        // A 2D rotation about the center: at 90 degrees, the point (1, 0) around (0, 0) maps to
        // about (0, 1), which is clockwise on screen where y grows downward, as with
        // View.rotation.
        val radians = Math.toRadians(degrees.toDouble())
        val dx = (pointX - centerX).toDouble()
        val dy = (pointY - centerY).toDouble()
        val rotatedX = (cos(radians) * dx - sin(radians) * dy + centerX).toFloat()
        val rotatedY = (sin(radians) * dx + cos(radians) * dy + centerY).toFloat()
        return PointF(rotatedX, rotatedY)
    }

    /**
     * 画像を横方向に移動させ中心に持っていく　x座標を移動させる
     * 画像の大きさがwidgetよりも大きい場合に実行
     * @param parentWidth 親viewの幅pixel
     */
    fun moveHorizontalCenter(parentWidth: Int) {
        // Uses the size in layoutParams, as set by setSize, not the measured size; width 1200 in a
        // 1000 parent gives a margin of 200 and x = -100. Integer division drops the half pixel of
        // an odd margin, and a view that is not wider is left alone.
        val xMargin = layoutParams.width - parentWidth
        if (xMargin > 0) {
            x = (-(xMargin / 2)).toFloat()
        }
    }

    /**
     * 画像を縦方向に移動させ中心に持っていく y座標を移動させる
     * 画像の大きさがwidgetよりも大きい場合に実行
     * @param parentHeight 親viewの高さpixel
     */
    fun moveVerticalCenter(parentHeight: Int) {
        // Same rule vertically: only a positive margin moves the view, upward by half of it.
        val yMargin = layoutParams.height - parentHeight
        if (yMargin > 0) {
            y = (-(yMargin / 2)).toFloat()
        }
    }

    /**
     * Always returns true, so the view keeps receiving the rest of a gesture after ACTION_DOWN; an
     * event with two fingers can rotate, drag and scale in one call.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return true
        synchronized(rotateGestureDetector) {
            val x = event.x
            val y = event.y
            val isMultiTouch = event.pointerCount >= 2

            // 指を検知
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    rotateGestureDetector.firstX = x
                    rotateGestureDetector.firstY = y
                    if (isMultiTouch) {
                        rotateGestureDetector.secondX = event.getX(SECOND_TOUCH_INDEX)
                        rotateGestureDetector.secondY = event.getY(SECOND_TOUCH_INDEX)
                    }
                }
                // Anchors the second finger at index 1, whatever index the new pointer has.
                MotionEvent.ACTION_POINTER_DOWN -> {
                    rotateGestureDetector.secondX = event.getX(SECOND_TOUCH_INDEX)
                    rotateGestureDetector.secondY = event.getY(SECOND_TOUCH_INDEX)
                }
                MotionEvent.ACTION_POINTER_UP -> {
                    if (event.actionMasked == MotionEvent.ACTION_POINTER_UP) {
                        rotateGestureDetector.pointerReleased = true
                    }
                }
                MotionEvent.ACTION_MOVE -> {

                    if (isMultiTouch) {
                        val thisSlopeX = event.getX(SECOND_TOUCH_INDEX)
                        val thisSlopeY = event.getY(SECOND_TOUCH_INDEX)
                        // Sentinel meaning no angle could be computed for this event; real results
                        // are either 90 or an atan value within ±π/2, so they never equal it.
                        var rotateAngle = INVALID_SLOPE
                        if (rotateGestureDetector.hasNonZeroSpan(
                                x,
                                thisSlopeX,
                                y,
                                thisSlopeY
                            )
                            && rotateGestureDetector.hasNonZeroSpan(
                                rotateGestureDetector.firstX,
                                rotateGestureDetector.secondX,
                                rotateGestureDetector.firstY,
                                rotateGestureDetector.secondY
                            )
                        ) {
                            // Each slope is the tangent of the finger line's angle from the
                            // vertical axis, and the angle between the old and new lines follows
                            // from tan θ = (m2 − m1) / (1 + m1·m2).
                            val startSlope: Float =
                                (rotateGestureDetector.secondX - rotateGestureDetector.firstX) /
                                        (rotateGestureDetector.secondY - rotateGestureDetector.firstY)
                            val endSlope =
                                (thisSlopeX - x) / (thisSlopeY - y)
                            val m1m2 = startSlope * endSlope
                            // A product of exactly -1 would make that denominator zero, so this
                            // case is handled on its own.
                            if (m1m2 == -1f) {
                                rotateAngle = 90f
                            } else {
                                val tan =
                                    (endSlope - startSlope) / (1 + startSlope * endSlope)
                                // Example: startSlope 1 and endSlope 2 give tan = 1/3 and atan ≈
                                // 0.3217 radians, which the conversion below turns into about
                                // 18.43 degrees subtracted from rotateAngle.
                                rotateAngle = atan(tan.toDouble()).toFloat()
                            }
                        }
                        if (rotateAngle != INVALID_SLOPE) {
                            rotateGestureDetector.rotateAngle -=
                                (180.0 * rotateAngle / Math.PI).toFloat()
                        }
                        // The second finger is re-anchored on every move so that the next event
                        // measures only its new change.
                        rotateGestureDetector.secondX = event.getX(SECOND_TOUCH_INDEX)
                        rotateGestureDetector.secondY = event.getY(SECOND_TOUCH_INDEX)
                        rotateGestureDetector.listener.onRotation(rotateGestureDetector)
                    }
                }
            }
            // Runs for every event, so the first point ends as the primary finger's latest
            // position, or after a lift as the second finger's last position.
            if (rotateGestureDetector.pointerReleased) {
                rotateGestureDetector.firstX = rotateGestureDetector.secondX
                rotateGestureDetector.firstY = rotateGestureDetector.secondY
                rotateGestureDetector.pointerReleased = false
            } else {
                rotateGestureDetector.firstX = x
                rotateGestureDetector.firstY = y
            }
        }

        synchronized(dragGestureDetector) {
            // With three or more fingers, the drag state is left untouched.
            if (event.pointerCount < 3) {
                val x = event.getX(dragGestureDetector.activeIndex)
                val y = event.getY(dragGestureDetector.activeIndex)

                val actionIndex = event.actionIndex
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        // A new gesture starts with pointer 0 active and anchored at the touch
                        // point.
                        val touchPoint = dragGestureDetector.touchPoints[0]
                        if (touchPoint == null) {
                            dragGestureDetector.touchPoints[0] = DragGestureDetector.TouchPoint(x, y)
                        } else {
                            touchPoint.setXY(x, y)
                        }
                        dragGestureDetector.activeIndex = 0
                    }
                    MotionEvent.ACTION_POINTER_DOWN -> {
                        // The pointer index is used both as the map key and as a pointer index.
                        val pointerId = actionIndex
                        val pointerX = event.getX(pointerId)
                        val pointerY = event.getY(pointerId)
                        val point = dragGestureDetector.touchPoints[pointerId]
                        if (point == null) {
                            dragGestureDetector.touchPoints[pointerId] =
                                DragGestureDetector.TouchPoint(pointerX, pointerY)
                        } else {
                            point.x = pointerX
                            point.y = pointerY
                        }
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val point = dragGestureDetector.touchPoints[dragGestureDetector.activeIndex]
                        if (point != null) {
                            // The anchor is not updated on moves: the listener shifts the view
                            // under the finger, so the finger's position in view coordinates
                            // returns to about the anchor, and each delta is the movement since
                            // the last shift.
                            dragGestureDetector.deltaX = x - point.x
                            dragGestureDetector.deltaY = y - point.y
                            dragGestureDetector.listener.onDragGestureListener(dragGestureDetector)
                        }
                    }
                    MotionEvent.ACTION_POINTER_UP -> {
                        val pointerId = actionIndex
                        // Only a lift of the active pointer hands the drag over; the first other
                        // stored pointer becomes active, and its anchor is refreshed to its
                        // current position so the next delta starts from zero instead of jumping.
                        if (dragGestureDetector.activeIndex == pointerId) {
                            dragGestureDetector.touchPoints.remove(pointerId) // Remove pointer
                            val maxPointIndex = dragGestureDetector.touchPoints.size
                            if (maxPointIndex > 0) {
                                for (i in 0 until maxPointIndex) {
                                    if (dragGestureDetector.activeIndex != i) {
                                        val point = dragGestureDetector.touchPoints[i]
                                        if (point != null) {
                                            point.setXY(
                                                event.getX(i),
                                                event.getY(i)
                                            ) // Refresh if curPointerId isn't active id
                                            dragGestureDetector.activeIndex = i
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }


        }

        synchronized(pinchGestureDetector) {
            // 画像が倍率変化合わせて移動しているためeventのxとyにscaleをかける
            val x = event.x * pinchGestureDetector.scale
            val y = event.y * pinchGestureDetector.scale

            val pointerCount = event.pointerCount
            val action = event.action
            val actionCode = action and MotionEvent.ACTION_MASK
            val index = (action and MotionEvent.ACTION_POINTER_INDEX_MASK) shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
            when (actionCode) {
                // The first ratio after a reset divides by a lastDistance of 0, giving infinity or
                // NaN, which the range check in scaling rejects; storing lastDistance afterwards
                // seeds the following moves.
                MotionEvent.ACTION_POINTER_DOWN -> if (pointerCount == 2) {
                    val x1 = event.getX(index) * pinchGestureDetector.scale
                    val y1 = event.getY(index) * pinchGestureDetector.scale
                    pinchGestureDetector.distance =
                        sqrt(((x - x1) * (x - x1) + (y - y1) * (y - y1)).toDouble()).toFloat()
                    pinchGestureDetector.listener.onPinchGestureListener(pinchGestureDetector)
                    pinchGestureDetector.lastDistance = pinchGestureDetector.distance
                }
                // The listener scales the view by distance / lastDistance before the same ratio is
                // folded into the tracker's scale; lastDistance is updated last so that each ratio
                // covers one event.
                MotionEvent.ACTION_MOVE -> if (pointerCount == 2) {
                    //Calculate the distance
                    val x1 = event.getX(1) * pinchGestureDetector.scale
                    val y1 = event.getY(1) * pinchGestureDetector.scale
                    pinchGestureDetector.distance =
                        sqrt(((x - x1) * (x - x1) + (y - y1) * (y - y1)).toDouble()).toFloat()
                    pinchGestureDetector.listener.onPinchGestureListener(pinchGestureDetector)
                    //Calculate the scale using the pre distance
                    pinchGestureDetector.scale *= (pinchGestureDetector.distance / pinchGestureDetector.lastDistance.toDouble()).toFloat()
                    pinchGestureDetector.lastDistance = pinchGestureDetector.distance
                }
                // Any finger lift resets the pinch, so the next two-finger touch starts a fresh
                // ratio from scale 1.
                MotionEvent.ACTION_POINTER_UP -> {
                    pinchGestureDetector.distance = 0f
                    pinchGestureDetector.lastDistance = 0f
                    pinchGestureDetector.scale = 1f
                }
            }
        }
        return true

    }

    /**
     * 画像をnullセットして他の値を初期化する
     */
    fun resetPosition() {
        // Clears the image and every transform the gestures applied; thresholdMovement and the
        // trackers' own fields, including the rotation tracker's rotateAngle, are left unchanged.
        setImageDrawable(null)
        totalRotateAngle = 0f
        rotation = 0f
        x = 0f
        y = 0f
        totalMovementX = 0f
        totalMovementY = 0f
        scale = 1f
        scaleX = scale
        scaleY = scale
    }

    /**
     * 画像に対してscale値をかけて画像の大きさを変化させる
     * @param scale 倍率
     */
    fun scaling(scale: Float) {
        //scale値をかけて倍率を変化させる
        val nextScale = this.scale * scale
        // A step outside the range is dropped rather than clamped: scale 2.8 times 1.1 gives 3.08,
        // so the scale stays at 2.8.
        if (nextScale in LIMIT_SCALE_MIN..LIMIT_SCALE_MAX) {
            this.scale = nextScale
            scaleX = this.scale
            scaleY = this.scale
        }
    }

    fun setSize(width: Int, height: Int) {
        // Writes into the existing layoutParams, so they must already be set; the centering
        // methods read these values back.
        layoutParams.width = width
        layoutParams.height = height
    }

    companion object {
        // pinch値上限 下限定義
        const val LIMIT_SCALE_MIN = 0.5f
        const val LIMIT_SCALE_MAX = 3.0f

        // rotation
        const val INVALID_SLOPE = 20000.0f
        /**
         * The pointer index that the rotation tracker reads as the second finger.
         */
        const val SECOND_TOUCH_INDEX = 1

    }


}
