/*
 * Holds a detail page's title, id, update flag and bio cells.
 */
package li.yapp.sdk.features.news.domain.entity

import li.yapp.sdk.features.telretor.data.YLBioCell

data class YLPrDetailData(
    val hasUpdate: Boolean = false,
    val title: String = "",
    val id: String = "",
    val cells: List<YLBioCell>
)
