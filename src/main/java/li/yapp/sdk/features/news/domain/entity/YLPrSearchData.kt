/*
 * Groups a titled, identified result set with its search cells.
 */
package li.yapp.sdk.features.news.domain.entity

data class YLPrSearchData(
    val title: String,
    val id: String,
    val cells: List<YLPrSearchCell>
)
