/*
 * Callback contract for product detail screens: one method reports a source string with its loaded
 * entries, one reports a focused entry with an item count, and one reports a clicked entry.
 */
package li.yapp.sdk.features.catalog.presentation.view

import li.yapp.sdk.features.catalog.data.api.YLProductDetailJSON

interface YLProductDetailItemDelegate {
    fun productDetailItemDidLoad(urString: String, entries: List<YLProductDetailJSON.Entry>)
    fun productDetailItemDidFocus(entry: YLProductDetailJSON.Entry, detailItemCount: Int)
    fun productDetailItemDidClick(entry: YLProductDetailJSON.Entry)
}
