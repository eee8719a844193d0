/*
 * Holds a static helper that returns a string's tail.
 */
package app.text

object StringSlicer {

    /**
     * [startIndex]から末尾までの部分文字列を返します
     */
    @JvmStatic
    fun substringFrom(fullString: String, startIndex: Int, message: String): String {
        // Start equal to the length gives an empty string; negative or larger throws.
        return fullString.substring(startIndex, fullString.length)
    }
}
