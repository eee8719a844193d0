/*
 * Immutable book record holding id, title, request URL and market URL.
 */
package li.yapp.sdk.features.ebook.domain.entity

data class YLBookData(
    val id: String,
    val title: String,
    val requestUrl: String,
    val marketUrl: String,
)
