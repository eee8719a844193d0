package com.google.android.material.textfield

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ViewGroup

class Form2TextInputLayout : TextInputLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    @SuppressLint("RestrictedApi", "DrawAllocation")
    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs after super.onLayout, so these bounds are the last ones set in this pass. The
        // bounds use local coordinates inset by padding, e.g. width 300 with padding 16 each side
        // spans 16 to 284.
        collapsingTextHelper.setCollapsedBounds(Rect(paddingLeft, paddingTop, right - left - paddingRight, bottom - top - paddingBottom))
        collapsingTextHelper.recalculate()

        // Vertically center the end icon's container within the available height
        val endIconParent = endIconView.parent as ViewGroup
        val endIconContainer = endIconParent.parent as ViewGroup
        val innerHeight = height - paddingTop - paddingBottom
        val lp = endIconParent.layoutParams as ViewGroup.MarginLayoutParams
        // Example: container 56, height 48, padding 4 and 4 give innerHeight 40 and topMargin (56
        // - 40) / 2 = 8. A shorter container gives a negative margin. Set only when it changes: setting
        // the layout params asks for another layout, which would run this again every frame.
        val topMargin = (endIconContainer.height - innerHeight) / 2
        if (lp.topMargin != topMargin) {
            lp.topMargin = topMargin
            endIconParent.layoutParams = lp
        }
    }

    @SuppressLint("RestrictedApi")
    fun setCollapsedLabelTextSize(textSize: Float) {
        // The value is multiplied by scaledDensity, e.g. 12 × 2.0 = 24 px. recalculate() runs only
        // when the result changes.
        val textSize = textSize * context.resources.displayMetrics.scaledDensity
        if (collapsingTextHelper.collapsedTextSize != textSize) {
            collapsingTextHelper.collapsedTextSize = textSize
            collapsingTextHelper.recalculate()
        }
    }

    fun setEditText(editText: TextInputEditText) {
        // When an edit text is set, it is removed from the first child and cleared before editText
        // is added.
        if (this.editText != null) {
            (getChildAt(0) as ViewGroup).removeView(this.editText)
            this.editText = null
        }
        addView(editText)
    }
}
