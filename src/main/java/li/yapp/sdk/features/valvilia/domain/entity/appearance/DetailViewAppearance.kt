/*
 * Represents a tree of appearance nodes, each pairing an AppearanceInfo.Resource with its child
 * nodes, and lets the whole tree pass through a Parcel. writeToParcel writes a node's resource,
 * then its child count, then each child recursively in depth-first order. CREATOR reads the values
 * back in that same order, so the two sides must stay in step. The companion constants are fixed
 * appearance name strings.
 */
package li.yapp.sdk.features.valvilia.domain.entity.appearance

import android.os.Parcel
import android.os.Parcelable
import li.yapp.sdk.features.valvilia.data.api.AppearanceInfo

data class DetailViewAppearance(
    val resource: AppearanceInfo.Resource,
    val children: List<DetailViewAppearance>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The resource goes first because createFromParcel reads the resource before the child
        // count.
        resource.writeToParcel(dest, flags)
        // The count tells the reader how many recursive child records follow. An empty list writes
        // zero and nothing more.
        dest.writeInt(children.size)
        for (child in children) {
            child.writeToParcel(dest, flags)
        }
    }

    companion object {

        const val HEADER_APPEARANCE_NAME = "DetailViewHeader"

        const val CAROUSEL_APPEARANCE_NAME = "Carousel"

        /** 注意書きappearance  */
        const val CAUTION_APPEARANCE_NAME = "Caution"

        /** 商品情報appearance名  */
        const val STRUCTURE_APPEARANCE_NAME = "Structure"
        const val HORIZONTAL_APPEARANCE_NAME = "HorizontalStructure"
        const val NAME_APPEARANCE_NAME = "ProductName"
        const val PRICE_APPEARANCE_NAME = "ProductPrice"
        const val COLOR_APPEARANCE_NAME = "ProductColor"
        const val SIZE_APPEARANCE_NAME = "ProductSize"
        const val BRAND_APPEARANCE_NAME = "BrandName"
        const val SIZE_DESCRIPTION_APPEARANCE_NAME = "SizeDescription"
        const val DESCRIPTION_APPEARANCE_NAME = "Description"
        const val STOCK_APPEARANCE_NAME = "ProductStock"
        const val SHARE_APPEARANCE_NAME = "Share"

        @JvmField
        val CREATOR: Parcelable.Creator<DetailViewAppearance> =
            object : Parcelable.Creator<DetailViewAppearance> {
                override fun createFromParcel(source: Parcel): DetailViewAppearance {

                    // resource の読み込み
                    val resource = AppearanceInfo.Resource.CREATOR.createFromParcel(source)

                    // children の読み込み
                    val size = source.readInt()
                    // The list is pre-sized with the written count, and children are added back in
                    // the order they were written.
                    val children: MutableList<DetailViewAppearance> = ArrayList(size)
                    var i = 0
                    while (i < size) {
                        // This recursive call through the same CREATOR consumes one whole child
                        // subtree on each loop pass.
                        children.add(CREATOR.createFromParcel(source))
                        i++
                    }
                    return DetailViewAppearance(resource, children)
                }

                override fun newArray(size: Int): Array<DetailViewAppearance?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
