/*
 * Shows form progress as a row of round dots joined by a line, with a faint ring behind the
 * current dot. Setting appearance or count discards every child view and rebuilds them through
 * rebuildViews, which builds the drawables, line, dots and ring that the selectIndex setter and
 * onLayout use later. Changing selectIndex recolours the existing dots, then animates the line's
 * scaleX and moves the ring. If layout is still pending, it waits for the next layout pass first.
 * onLayout narrows the dot spacing when the measured width is too small and repositions the parts.
 */
package li.yapp.sdk.features.form2.presentation.view.customview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.children
import li.yapp.sdk.R
import li.yapp.sdk.features.form2.domain.entity.appearance.IndicatorAppearance

/**
 * View showing form answering progress.
 */
internal class Form2IndicatorView : FrameLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Appearance of the indicator can be set here.
     *
     * Changing appearance is heavy, because it triggers view rebuilding.
     */
    var appearance: IndicatorAppearance? = null
        set(value) {
            field = value
            if (value != null) {
                // Both drawables use the same dot size, and a corner radius of half that size
                // turns each square into a circle.
                val dotSize = context.resources.getDimensionPixelSize(R.dimen.form2_indicator_dot_size)
                answeredDrawable = GradientDrawable().apply {
                    setColor(value.colorAnswered)
                    setSize(dotSize, dotSize)
                    cornerRadius = (dotSize / 2f)
                }
                unansweredDrawable = GradientDrawable().apply {
                    setColor(value.colorUnAnswered)
                    setSize(dotSize, dotSize)
                    cornerRadius = (dotSize / 2f)
                }
            } else {
                answeredDrawable = null
                unansweredDrawable = null
            }
            // Rebuilding happens even when value is null. It then removes all children and stops
            // early.
            rebuildViews()
        }

    /**
     * Count of form questions.
     */
    var count = 0
        set(value) {
            // Any count change rebuilds every view. selectIndex is not clamped here, so it may now
            // lie outside the new range.
            field = value
            rebuildViews()
        }

    /**
     * Choose currently being answered question index. This value will affect to animation. 0 origin. You can set it from
     * [0, [count] - 1].
     */
    var selectIndex = 0
        set(value) {
            if (field != value) {
                // Animation only runs for an index below count with an appearance set. Any other
                // value is still stored below, and it takes effect at the next rebuild.
                if (appearance != null && value < count) {
                    // Update already drawn dots having been answered/having not been answered.
                    dots.children.forEachIndexed { i, v ->
                        if (v is ImageView) {
                            // Only dots before the new index are marked answered here. The current
                            // dot turns answered when the line animation ends.
                            v.setImageDrawable(if (i < value) answeredDrawable else unansweredDrawable)
                        }
                    }

                    // Expand the line indicating the progress.
                    if (!isLaidOut || isLayoutRequested) {
                        // Let's wait the view will be laid out.
                        addOnLayoutChangeListener(object : OnLayoutChangeListener {
                            override fun onLayoutChange(
                                view: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                            ) {
                                // Removing the listener first makes this one-shot listener run for
                                // a single layout pass only.
                                view.removeOnLayoutChangeListener(this)
                                // With pivotX at 0, the line grows from the left. For example,
                                // count 5 and value 2 give a scale of 2/4 = 0.5, which reaches the
                                // third dot.
                                line.animate().setDuration(100L).scaleX(value.toFloat() / (count - 1)).withEndAction {
                                    dots.getChildAt(value).let {
                                        if (it is ImageView) {
                                            it.setImageDrawable(answeredDrawable)
                                        }
                                    }
                                }
                                backEffect.apply {
                                    // The ring shrinks to nothing, jumps to the new dot and grows
                                    // back. Each step takes 100 ms.
                                    animate().setDuration(100L).scaleX(0F).scaleY(0F).withEndAction {
                                        translationX =
                                            (-indicatorWidth + dotSize).toFloat() / 2 + selectIndex * (dotSize + spacing)
                                        animate().setDuration(100L).scaleX(1F).scaleY(1F)
                                    }
                                }
                            }
                        })
                    } else {
                        line.animate().setDuration(100L).scaleX(value.toFloat() / (count - 1)).withEndAction {
                            dots.getChildAt(value).let {
                                if (it is ImageView) {
                                    it.setImageDrawable(answeredDrawable)
                                }
                            }
                        }
                        backEffect.apply {
                            animate().setDuration(100L).scaleX(0F).scaleY(0F).withEndAction {
                                translationX =
                                    (-indicatorWidth + dotSize).toFloat() / 2 + selectIndex * (dotSize + spacing)
                                animate().setDuration(100L).scaleX(1F).scaleY(1F)
                            }
                        }
                    }
                }
            }
            // The field is assigned only after the animations are set up. The setter compares the
            // old field with the new value, so this order matters.
            field = value
        }

    private val dotSize = context.resources.getDimensionPixelSize(R.dimen.form2_indicator_dot_size)
    private val dotMargin = context.resources.getDimensionPixelSize(R.dimen.form2_indicator_dot_margin)
    /**
     * This starts at the full margin, and calculateSpacing may lower it so the dots fit the layout
     * width.
     */
    private var spacing = dotMargin
    /**
     * This is recomputed on each read, so it follows changes to count and spacing. Example:
     * dotSize 10, count 3, spacing 5 gives 3*10 + 2*5 = 40.
     */
    private val indicatorWidth: Int
        get() = dotSize * count + spacing * (count - 1)

    private var answeredDrawable: Drawable? = null
    private var unansweredDrawable: Drawable? = null

    private lateinit var dots: LinearLayout
    private lateinit var line: View
    private lateinit var backEffect: View

    private fun calculateSpacing(layoutWidth: Int): Int {
        // Spacing is the smaller of the width left over after the dots (integer-divided among the
        // count - 1 gaps) and dotMargin. Example: width 100, no padding, dotSize 10, count 5 gives
        // (100 - 50) / 4 = 12, and min(12, 8) = 8 when dotMargin is 8.
        return if (count > 1) minOf(
            (layoutWidth - paddingLeft - paddingRight - dotSize * count) / (count - 1),
            dotMargin
        ) else
            dotMargin
    }

    fun rebuildViews() {
        // Old children are removed before the early returns, so a null appearance or a count of
        // zero or less leaves the view empty.
        removeAllViews()
        val appearance = this.appearance ?: return
        if (count <= 0) return
        spacing = calculateSpacing(width)
        line = View(context).apply {
            layoutParams =
                LayoutParams(
                    indicatorWidth,
                    context.resources.getDimensionPixelSize(R.dimen.form2_indicator_line_height),
                    Gravity.CENTER
                )
            background = ColorDrawable(appearance.colorAnswered)
            pivotX = 0F
            // The starting scale matches selectIndex, so the line needs no animation after a
            // rebuild.
            scaleX = if (count > 1) (selectIndex.toFloat()) / (count - 1) else 0F
        }
        dots = LinearLayout(context).apply {
            id = generateViewId()
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
            for (i in 0 until count) {
                addView(
                    ImageView(context).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            leftMargin = if (i == 0) 0 else spacing
                        }
                        // This uses <=, unlike the setter, so the current dot starts out answered.
                        setImageDrawable(if (i <= selectIndex) answeredDrawable else unansweredDrawable)
                    }
                )
            }
        }
        backEffect = View(context).apply {
            layoutParams = LayoutParams(
                resources.getDimensionPixelSize(R.dimen.form2_indicator_back_effect_size),
                resources.getDimensionPixelSize(R.dimen.form2_indicator_back_effect_size),
                Gravity.CENTER
            )
            background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                // The ring stroke keeps the answered colour at 40% of its alpha. For example,
                // alpha 255 becomes 102.
                setStroke(
                    context.resources.getDimensionPixelSize(R.dimen.form2_indicator_back_effect_line_width),
                    Color.argb(
                        (Color.alpha(appearance.colorAnswered) * 0.4f).toInt(),
                        Color.red(appearance.colorAnswered),
                        Color.green(appearance.colorAnswered),
                        Color.blue(appearance.colorAnswered))
                    )
            }
            // Gravity.CENTER centres the ring, so this offset moves it onto dot selectIndex. With
            // width 40, dotSize 10 and spacing 5: -15 + i*15, which gives -15, 0 and 15.
            translationX = (-indicatorWidth + dotSize).toFloat() / 2 + selectIndex * (dotSize + spacing)
        }
        // Children added later are drawn on top, so the ring sits behind the line and the line
        // sits behind the dots.
        addView(backEffect)
        addView(line)
        addView(dots)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Spacing is recomputed from the measured width. The margins, ring position and line width
        // are touched only when spacing actually changes.
        calculateSpacing(measuredWidth).let { newSpacing ->
            if (spacing != newSpacing) {
                spacing = newSpacing
                backEffect.translationX = (-indicatorWidth + dotSize).toFloat() / 2 + selectIndex * (dotSize + spacing)
                dots.children.forEachIndexed { i, v ->
                    val params = v.layoutParams as LinearLayout.LayoutParams
                    params.leftMargin = if (i == 0) 0 else spacing
                    v.layoutParams = params
                }
                val params = line.layoutParams
                params.width = indicatorWidth
                // Setting layoutParams again requests a new layout with the new line width. The
                // line's scaleX stays relative, so progress still lines up.
                line.layoutParams = params
            }
        }
    }
}
