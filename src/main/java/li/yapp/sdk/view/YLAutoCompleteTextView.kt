/*
 * An autocomplete field that filters and offers suggestions even when its text is empty, because
 * enoughToFilter always returns true. After each filter pass, the dropdown height is set to one
 * cell per result, capped at MAX_ROW_NUMBER rows. Empty text uses defaultDropDownHeight instead. A
 * touch opens the dropdown whenever that default is positive.
 */
package li.yapp.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import li.yapp.sdk.R

class YLAutoCompleteTextView : AppCompatAutoCompleteTextView {

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        setThreshold(0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setThreshold(0)
    }

    constructor(context: Context) : super(context) {
        setThreshold(0)
    }

    override fun onFilterComplete(count: Int) {
        super.onFilterComplete(count)
        // Example: with 5 results and a 48 px cell, the height is 3 × 48 = 144. With text but 0
        // results, the height is 0.
        val dropDownHeight = if (getText().length == 0) {
            defaultDropDownHeight
        } else {
            (
                    if (count < MAX_ROW_NUMBER) {
                        count * cellHeight
                    } else {
                        MAX_ROW_NUMBER * cellHeight
                    }
                    ).toInt()
        }
        setDropDownHeight(dropDownHeight)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Opens the dropdown on touch-down before the normal handling runs. This lets the
        // empty-text history show without any typing.
        if (event.action == MotionEvent.ACTION_DOWN && defaultDropDownHeight > 0) {
            showDropDown()
        }
        return super.onTouchEvent(event)
    }

    override fun enoughToFilter(): Boolean {
        return true
    }

    /**
     * Dimension value in pixels, as a Float. The products above are truncated by toInt.
     */
    val cellHeight = resources.getDimension(R.dimen.search_bar_history_cell_height)

    /**
     * テキストが空のときのドロップダウンの高さ
     */
    var defaultDropDownHeight = 0

    companion object {
        const val MAX_ROW_NUMBER = 3
    }
}
