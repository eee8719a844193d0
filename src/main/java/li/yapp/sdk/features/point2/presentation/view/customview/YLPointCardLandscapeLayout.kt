/*
 * Lays its content out with width and height swapped, then turns it a quarter turn about its
 * top-left corner and shifts it back into view. Each constructor applies the rotation, and
 * onMeasure sets the matching vertical offset.
 */
package li.yapp.sdk.features.point2.presentation.view.customview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 縦&横がそのまま逆の縦画面コンポーネントとして表示させるためのレイアウトです。
 * ポイントカードを反時計周り(左に)90度回転(270度回転)させてます。
 * pivot を原点(0, 0)に設定して、原点を中心にコンエポーネントを回転させます。
 */
class YLPointCardLandscapeLayout: ConstraintLayout {
    constructor(context: Context) : super(context) {
        rotateToLandscape()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        rotateToLandscape()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context,
        attrs,
        defStyleAttr
    ) {
        rotateToLandscape()
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun rotateToLandscape() {
        pivotX = 0f
        pivotY = 0f
        rotation = 270f
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The specs are swapped, so a 400×800 slot measures as 800×400. The 270° turn about the
        // origin puts that at x 0..400, y −800..0, and shifting down by 800 brings it to y 0..800.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        // PivotはLayoutの原点を中心に回転するなので、回転後の座標がずれるため、
        // 画面上に見えるようにy方向にそのまま元の幅の分ずらして調整する。
        translationY = this.measuredWidth.toFloat()
    }
}
