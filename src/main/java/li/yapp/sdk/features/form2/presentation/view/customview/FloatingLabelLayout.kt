package li.yapp.sdk.features.form2.presentation.view.customview

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.Keep
import androidx.core.view.doOnPreDraw

/**
 * Layout to draw a label with an animation. These are used for form questions.
 */
internal class FloatingLabelLayout : FrameLayout {
    constructor(context: Context) : super(context) {
        addView(labelContainer)
        doOnPreDraw {
            // The first state is applied once size and padding are known, with no animation,
            // because expand centers the label from the measured height.
            if (collapsed) collapse(false) else expand(false)
        }
    }

    constructor(context: Context,
                attrs: AttributeSet) : super(context, attrs) {
        addView(labelContainer)
        doOnPreDraw {
            if (collapsed) collapse(false) else expand(false)
        }
    }

    constructor(context: Context,
                attrs: AttributeSet,
                defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        addView(labelContainer)
        doOnPreDraw {
            if (collapsed) collapse(false) else expand(false)
        }
    }

    /**
     * Collapses the label when this layout gains focus and expands it again when the focus leaves.
     */
    // Each focus change anywhere in the window reaches this listener, so handleFocusChange
    // checks hasFocus() itself instead of relying on the old and new views.
    private val focusChangeListener = ViewTreeObserver.OnGlobalFocusChangeListener { oldFocus, newFocus ->
        handleFocusChange(oldFocus, newFocus)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalFocusChangeListener(focusChangeListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalFocusChangeListener(focusChangeListener)
        super.onDetachedFromWindow()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun handleFocusChange(oldFocus: View?, newFocus: View?) {
        if (hasFocus()) {
            if (!collapsed) collapse(true)
        } else {
            if (collapsed && !lockCollapsed) expand(true)
        }
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // Children go into labelContainer, whose top padding is the collapsed label's ascent, so
        // the content sits below the collapsed label.
        if (child != labelContainer) {
            if (params != null) labelContainer.addView(child, params) else labelContainer.addView(child)
        } else {
            // Only the label container itself is added directly to this layout.
            super.addView(child, index, params)
        }
    }

    /**
     * This must be initialized before the constructor bodies run addView(labelContainer); property
     * initializers run before secondary constructor bodies, so the check in addView sees the real
     * instance.
     */
    private val labelContainer = FrameLayout(context)

    private val labelPaint = TextPaint().apply {
        typeface = Typeface.DEFAULT
    }
    private var labelDrawn = false

    /**
     * Whether the label is drawn small at the top (collapsed) or large and vertically centered (expanded).
     */
    private var collapsed = true

    /**
     * The label text.
     *
     * @suppress internal use only
     */
    var label: String? = null

    /**
     * The label color.
     *
     * @suppress internal use only
     */
    @ColorInt
    var labelTextColor = Color.BLACK

    /**
     * The label text size when collapsed.
     *
     * @suppress internal use only
     */
    var collapsedLabelTextSize = 12f
        set(value) {
            field = value
            labelPaint.textSize = spToPx(value)
            // Top padding equals the collapsed ascent, e.g. 12sp at scaledDensity 2 is 24px with
            // an ascent near -22, giving 22px of room for the label.
            labelContainer.setPadding(
                0, -labelPaint.ascent().toInt(), 0, 0
            )
        }

    /**
     * The label text size when expanded.
     *
     * @suppress internal use only
     */
    var expandLabelTextSize = 16f
        set(value) {
            field = value
            labelPaint.textSize = spToPx(value)
            // This is used by expand to center the label vertically, so it must be set before
            // expand runs.
            labelHeight = (-labelPaint.ascent() + labelPaint.descent()).toInt()
        }

    /**
     * Current label text size. This is animated to [collapsedLabelTextSize] in [collapse] and to [expandLabelTextSize]
     * in [expand]. The setter is kept because the animator calls it by its property name.
     *
     * @suppress internal use only
     */
    @Suppress("UNUSED")
    @set:Keep
    var labelTextSize = spToPx(16f)
        set(value) {
            field = value
            // The label is drawn in dispatchDraw, so each animation step has to trigger a redraw.
            invalidate()
        }

    /**
     * The height of the label text when [expandLabelTextSize] is applied.
     */
    private var labelHeight = 0

    /**
     * The label position in the view on the vertical axis.
     *
     * @suppress internal use only
     */
    @set:Keep
    var labelOffsetY = 0

    /**
     * Whether to disable animations and keep the label collapsed.
     */
    var lockCollapsed = false
        set(value) {
            field = value
            // Locking while expanded collapses right away, and handleFocusChange will not expand
            // again while the lock is set.
            if (value && !collapsed) {
                collapse(false)
            }
        }

    private fun spToPx(value: Float): Float {
        return value * (context.resources.displayMetrics.scaledDensity)
    }

    fun collapse(animate: Boolean) {
        collapsed = true
        val anim = ObjectAnimator.ofPropertyValuesHolder(
            this,
            PropertyValuesHolder.ofFloat("labelTextSize", spToPx(collapsedLabelTextSize)),
            PropertyValuesHolder.ofInt("labelOffsetY", 0)
        )
        // 0ms until the label has been drawn once, so the first state applies at once instead of
        // animating from the defaults.
        anim.duration = if (animate && labelDrawn) 167L else 0L
        // Auto-cancel stops a running collapse or expand animation on the same properties, so a
        // fast focus change does not leave two animators fighting.
        anim.setAutoCancel(true)
        anim.start()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val label = this.label ?: return

        labelPaint.color = labelTextColor
        labelPaint.textSize = labelTextSize
        canvas.drawText(label,
            0,
            label.length,
            paddingLeft.toFloat(),
            (paddingTop + labelOffsetY - labelPaint.ascent()),
            labelPaint)
        labelDrawn = true
    }

    fun expand(animate: Boolean) {
        collapsed = false
        labelPaint.textSize = spToPx(expandLabelTextSize)
        val holder = ObjectAnimator.ofPropertyValuesHolder(
            this,
            PropertyValuesHolder.ofFloat("labelTextSize", spToPx(expandLabelTextSize)),
            PropertyValuesHolder.ofInt("labelOffsetY", (height - paddingTop - paddingBottom - labelHeight) / 2)
        )
        holder.duration = if (animate && labelDrawn) 167L else 0L
        holder.setAutoCancel(true)
        holder.start()
    }

    override fun onLayout(changed: Boolean,
                          left: Int,
                          top: Int,
                          right: Int,
                          bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The expanded offset depends on height, so it is recomputed after each size change.
        if (changed && !collapsed) expand(false)
    }

    companion object
}
