/*
 * Hosts a data-bound layout inside a FrameLayout and sends text, color and size to the single
 * TextView in that layout. The TextView is selected right after inflation, so callers only need to
 * push content and styling through the setters.
 */
package li.yapp.sdk.features.music.presentation.view.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import li.yapp.sdk.R
import li.yapp.sdk.databinding.TextviewMultiMarqueeBinding

/**
 * マーキー表示するカスタムビュー(DataBindingUtil使用)
 */
class MultiMarqueeTextLayout : FrameLayout {

    lateinit var binding: TextviewMultiMarqueeBinding

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.textview_multi_marquee, this, true)
        // A TextView with marquee ellipsizing scrolls only while it is selected or focused.
        binding.textView.isSelected = true
    }

    /**
     * マーキーで表示する文字列を設定する
     */
    fun setMarqueeText(text: String) {
        // Skips assigning identical text, so repeated updates leave the TextView and its running
        // marquee undisturbed.
        if (binding.textView.text.toString() != text) {
            binding.textView.text = text
        }
    }

    /**
     * マーキーで表示する文字列色を設定する
     */
    fun setMarqueeTextColor(color: Int) {
        binding.textView.setTextColor(color)
    }

    /**
     * マーキーで表示する文字列サイズを設定する
     */
    fun setMarqueeTextSize(size: Int) {
        // TextView.textSize takes scaled pixels, so passing 14 gives 14sp.
        binding.textView.textSize = size.toFloat()
    }

}
