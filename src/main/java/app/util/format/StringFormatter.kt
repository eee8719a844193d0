/*
 * Formats a pattern using only a chosen prefix of its arguments.
 */
package app.util.format

object StringFormatter {

    // param の先頭 size 個を引数としてフォーマットする
    @JvmStatic
    fun format(vararg param: Any?, size: Int, format: String, local: String): String {
        // copyOf pads with nulls when size exceeds the number of arguments given.
        return String.format(format, *param.copyOf(size))
    }
}
