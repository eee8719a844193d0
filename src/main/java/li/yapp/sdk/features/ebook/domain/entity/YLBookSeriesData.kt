/*
 * Holds a book series feed: its cells, optional title and feed id.
 */
package li.yapp.sdk.features.ebook.domain.entity

data class YLBookSeriesData(
    val cells : List<YLBookSeriesCell>,
    val title : String?,
    val feedId : String
)
