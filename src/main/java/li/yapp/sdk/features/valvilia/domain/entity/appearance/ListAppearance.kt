/*
 * Holds the styling of a product list screen: layout, background colour, an optional header, the
 * toolbar, the item count line and the look of each cell. All types are immutable data classes,
 * and the nested ones group the settings for one area each. The outer class has no defaults, so
 * every part must be passed, though headerAppearance may be null. Every cell setting has a
 * default, so ListCellAppearance() alone is a complete value.
 */
package li.yapp.sdk.features.valvilia.domain.entity.appearance

import androidx.annotation.ColorInt

data class ListAppearance(
    /**
     * レイアウト
     */
    val layout: Layout,
    /**
     * 背景色
     */
    @ColorInt
    val backgroundColor: Int,

    val headerAppearance: HeaderAppearance?,

    val toolBarAppearance: ToolBarAppearance,

    val itemCountAppearance: ItemCountAppearance,

    val cellAppearance: ListCellAppearance
) {
    /**
     * Grid is the only subtype, so a when over Layout needs one branch; the column count is not
     * checked, so zero or negative values pass.
     */
    sealed class Layout {
        data class Grid(val column: Int) : Layout()
    }

    data class HeaderAppearance(
        val imageUrl: String,
        @ColorInt
        val foregroundColor: Int,
        @ColorInt
        val backgroundColor: Int
    )

    /**
     * The hidden flag does not make other fields optional; all must still be given.
     */
    data class ToolBarAppearance(
        val hidden: Boolean,
        val backgroundAppearance: ContainerAppearance,
        val searchTextBoxAppearance: SearchTextBoxAppearance,
        val filterIconAppearance: ImageAppearance,
        val filterIconLabelText: String,
        @ColorInt
        val filterIconLabelColor: Int
    )

    data class ItemCountAppearance(
        val hidden: Boolean,
        @ColorInt
        val textColor: Int
    )

    /**
     * thumbnailRatio is stored as given and not parsed or checked here.
     */
    data class ListCellAppearance(
        /**
         * サムネイルの縦横比
         * 「W,16:9」「H,1:1」など、縦横のどちらを指定するか、指定した辺に対する比率
         */
        val thumbnailRatio: String = "H,1:1",

        val brandName: TextAppearance = TextAppearance(),

        val name: TextAppearance = TextAppearance(),

        val price: TextAppearance = TextAppearance(),

        val saleBadge: SaleBadgeAppearance = SaleBadgeAppearance(),

        val arrivalBadge: ArrivalBadgeAppearance = ArrivalBadgeAppearance(),

        val noStockBadge: NoStockBadgeAppearance = NoStockBadgeAppearance()
    ) {
        data class SaleBadgeAppearance(
            val hidden: Boolean = false,
            val background: ContainerAppearance = ContainerAppearance(),
            val text: TextAppearance = TextAppearance()
        )

        /**
         * Has the same fields as SaleBadgeAppearance, but the two are distinct types and cannot be
         * swapped.
         */
        data class ArrivalBadgeAppearance(
            val hidden: Boolean = false,
            val background: ContainerAppearance = ContainerAppearance(),
            val text: TextAppearance = TextAppearance()
        )

        /**
         * Has no background field, unlike the sale and arrival badges, so it carries text styling
         * only.
         */
        data class NoStockBadgeAppearance(
            val hidden: Boolean = false,
            val text: TextAppearance = TextAppearance()
        )
    }
}
