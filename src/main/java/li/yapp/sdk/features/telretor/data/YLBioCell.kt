/*
 * Describes what a bio cell shows and the view type the list picks its layout by.
 */
package li.yapp.sdk.features.telretor.data

import li.yapp.sdk.model.gson.YLLink

/**
 * A cell of a bio page. The layout resource id of the cell is its view type.
 */
interface YLBioCell {
    /**
     * The only mutable property, so a cell's width share can change after it is built.
     */
    var widthFraction: Float
    val cellAppearance: CellAppearance
    val border: Border?
    val imageUrl: String
    val imageCornerRadius: Float
    val videoUrl: String
    val videoType: String
    val isVideoLoop: Boolean
    val title: Text?
    val body: Text?
    val accessory: Accessory?
    val link: YLLink?
    val itemViewType: Int
}
