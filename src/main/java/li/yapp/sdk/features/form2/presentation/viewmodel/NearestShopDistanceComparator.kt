/*
 * Orders pairs by ascending distance, treating a null distance as Float.MAX_VALUE so unknown ones
 * sort last; 1.5 precedes null.
 */
package li.yapp.sdk.features.form2.presentation.viewmodel

import kotlin.comparisons.compareValues

/**
 * 近い順にソートするComparator. 取得してきたリストと距離情報を合成した後に使う
 */
internal class NearestShopDistanceComparator<T> : Comparator<Pair<T, Float?>> {
    override fun compare(lhs: Pair<T, Float?>, rhs: Pair<T, Float?>): Int {
        return compareValues(lhs.second ?: Float.MAX_VALUE, rhs.second ?: Float.MAX_VALUE)
    }
}
