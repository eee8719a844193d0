package li.yapp.sdk.features.point2.domain.entity

import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity

/**
 * 表示エントリ項目のテキストフィールド外観情報
 *
 * @property color テキスト色(ARGB値)
 * @property size フォントサイズ
 * @property align テキスト位置
 * @property style テキストスタイル
 */
data class TextAppearance (
    val color: Int = Color.BLACK,
    val size: Float = DEFAULT_FONT_SIZE,
    val align: Int = Gravity.START,
    val style: Int = Typeface.NORMAL
) {
    companion object {
        /**
         * Default text size used when no size is given; createTextView halves it for small text.
         */
        private const val DEFAULT_FONT_SIZE = 13f
    }
}
