/*
 * A ScrollView that passes each change of scroll position to an optional listener.
 */
package li.yapp.sdk.view.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * スクロールをレシーブするScrollView
 *
 */
class YLScrollViewWithListener : ScrollView {

    /**
     * スクロール位置の変更時に呼ばれるリスナー
     */
    interface OnScrollChangeListener {
        /**
         * Scrollのイベント
         */
        fun onScrollChanged(x: Int, y: Int, oldx: Int, oldy: Int)
    }

    /**
     * Null by default; with no listener set, scroll changes are handled only by ScrollView itself.
     */
    var listener : OnScrollChangeListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)

        // Called after super, with the new horizontal and vertical offsets first and the previous
        // ones last, in the same order ScrollView supplies them.
        listener?.onScrollChanged(l, t, oldl, oldt)
    }
}
