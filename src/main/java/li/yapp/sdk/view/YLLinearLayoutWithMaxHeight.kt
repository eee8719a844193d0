/*
 * A LinearLayout that caps its own height at maxHeight by rewriting the height MeasureSpec before
 * LinearLayout measures. The cap only applies while maxHeight is positive.
 */
package li.yapp.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class YLLinearLayoutWithMaxHeight(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec: Int = heightMeasureSpec
        // Example with maxHeight 500: AT_MOST 800 becomes AT_MOST 500, UNSPECIFIED becomes AT_MOST
        // 500, and EXACTLY 800 becomes EXACTLY 500.
        if (this.maxHeight > 0) {
            val size = MeasureSpec.getSize(heightMeasureSpec)

            when (MeasureSpec.getMode(heightMeasureSpec)) {
                MeasureSpec.AT_MOST -> {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                        Math.min(size, this.maxHeight),
                        MeasureSpec.AT_MOST
                    )
                }

                MeasureSpec.UNSPECIFIED -> {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(this.maxHeight, MeasureSpec.AT_MOST)
                }

                MeasureSpec.EXACTLY -> {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                        Math.min(size, this.maxHeight),
                        MeasureSpec.EXACTLY
                    )
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * レイアウトの最大の高さ
     * 0以下の場合は制限なし
     */
    var maxHeight: Int = 0
}
