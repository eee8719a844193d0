/*
 * Limits text input to max user-perceived characters, counted as grapheme clusters with
 * BreakIterator rather than as chars. Each edit is judged by the room left once the replaced
 * selection is removed, and the incoming text is then accepted, rejected or cut short.
 */
package li.yapp.sdk.core.presentation.view.util.inputfilter

import android.text.InputFilter
import android.text.Spanned

import java.text.BreakIterator

/**
 * 指定した文字数(max)を超えたら制限をかけるフィルター
 * [最大文字数]と[入力済みの文字数]の差分を数えて、入力可能な場合は入力可能な文字数まで受け付け、
 * 入力済みの文字数が既に[最大文字数]に達している場合は新たな入力を受け付けない
 */
class GraphemeClusterLengthFilter(
    val max: Int
) : InputFilter {

    /**
     * Each next() moves past one cluster, so a letter plus a combining accent counts 1; empty text
     * returns 0 at once.
     */
    fun CharSequence.countGraphemeClusters(): Int {
        val iter = BreakIterator.getCharacterInstance()
        iter.setText(toString())
        var i = 0
        while (iter.next() != BreakIterator.DONE) ++i
        return i
    }

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // 選択している文字列は一旦削除した状態の文字数
        val remainCount =
            max - dest.countGraphemeClusters() + dest.subSequence(dstart, dend)
                .countGraphemeClusters()
        // Example: max 5, dest 4 clusters, selection 1 gives remainCount 2; returning "" drops the
        // input, null keeps source unchanged.
        return when {
            // もう入力可能な文字数がない(残り文字数が0以下)
            remainCount <= 0 -> ""
            // 入力可能＆入力してるものを許容する
            remainCount >= source.subSequence(start, end).countGraphemeClusters() -> null
            // 入力可能だがフィルターをかける必要がある
            else -> {
                // Scans end downward for the longest prefix that fits; start always matches, since
                // an empty prefix counts 0 and remainCount is positive here.
                val filterIndex = (end downTo start).first {
                    remainCount >= source.subSequence(start, it).countGraphemeClusters()
                }
                source.subSequence(start, filterIndex) // 入力可能ギリギリまで許容する
            }
        }
    }
}
