/*
 * Immutable series entry holding a title, an image URL and a link.
 */
package li.yapp.sdk.features.ebook.domain.entity

import li.yapp.sdk.model.gson.YLLink

data class YLBookSeriesCell(
    val title: String,
    val imageUrl: String,
    val link: YLLink,
)
