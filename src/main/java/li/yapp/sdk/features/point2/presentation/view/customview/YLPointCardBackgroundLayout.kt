/*
 * Wraps a MotionLayout so that a short tap fires the view's click listener while touches still go
 * to the motion handling. A down event records its position, and the up event calls performClick
 * only when the movement on both axes stays under a density-scaled threshold.
 */
package li.yapp.sdk.features.point2.presentation.view.customview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import androidx.constraintlayout.motion.widget.MotionLayout
import kotlin.math.abs

class YLPointCardBackgroundLayout : MotionLayout {

    private val touchDownPoint = Point()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    companion object {
        private const val CLICK_ACTION_THRESHOLD = 50
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val isMotionEventHandled = when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownPoint.set(event.x.toInt(), event.y.toInt())
                false
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                val movePoint = Point(event.x.toInt(), event.y.toInt())
                val clickActionThreshold = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    CLICK_ACTION_THRESHOLD.toFloat(),
                    resources.displayMetrics
                ).toInt()

                // The threshold is 50 dp, which is 100 px at density 2.0, so a touch that moved 30
                // px across and 120 px down is not a click. A cancel is measured but never clicks.
                val isClickAction = abs(movePoint.x - touchDownPoint.x) < clickActionThreshold &&
                        abs(movePoint.y - touchDownPoint.y) < clickActionThreshold
                // run on click listener
                if (isClickAction && event.action == MotionEvent.ACTION_UP) {
                    performClick()
                }
                false
            }

            else -> false
        }

        // Both own branches return false, so the result comes from the superclass, or is true when
        // a click listener is set, so that the rest of the gesture, including the up event, still
        // arrives here.
        return isMotionEventHandled || super.onTouchEvent(event) || hasOnClickListeners()
    }
}
