/*
 * Turns a parsed AppearanceInfo layout tree into a ListAppearance for a product list screen.
 * mapToEntity first checks the root resource, then builds each part in turn: the grid layout and
 * background, the header from the global settings, the toolbar with its search box and filter
 * icon, the item-count row, and the grid cells. Each part is found by matching a resource's
 * componentName against the companion constants, with child nodes resolved through
 * AppearanceResourceLookup and response.resourceMap. Property lists then go to the injected
 * container, image, text and edit-text mappers. A missing part falls back to a default-constructed
 * appearance rather than failing.
 */
package li.yapp.sdk.features.valvilia.data.api.mapper.appearance

import android.graphics.Color
import valvilia.AppearanceResourceLookup
import java.security.InvalidParameterException
import li.yapp.sdk.features.valvilia.data.api.AppearanceInfo
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.extension.findBooleanProperty
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.extension.findColorProperty
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.extension.findComponentNode
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.extension.findComponentResource
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.extension.findProperty
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.extension.findTextStyleProperty
import li.yapp.sdk.features.valvilia.domain.entity.appearance.ContainerAppearance
import li.yapp.sdk.features.valvilia.domain.entity.appearance.ImageAppearance
import li.yapp.sdk.features.valvilia.domain.entity.appearance.ListAppearance
import li.yapp.sdk.features.valvilia.domain.entity.appearance.SearchTextBoxAppearance
import li.yapp.sdk.features.valvilia.domain.entity.appearance.TextAppearance

/**
 * Keeps no state besides the four sub-mappers, so one instance can map any number of responses in
 * any order.
 */
internal class ListViewAppearanceMapper(
    private val containerAppearanceMapper: ContainerAppearanceMapper,
    private val imageAppearanceMapper: ImageAppearanceMapper,
    private val textAppearanceMapper: TextAppearanceMapper,
    private val editTextAppearanceMapper: EditTextAppearanceMapper
) {
    /**
     * Requires the resource for layout.node.resourceId to have componentName "ListViewRoot". A
     * missing resource yields null, which also fails the check and throws
     * InvalidParameterException before anything else is read.
     */
    fun mapToEntity(response: AppearanceInfo): ListAppearance {
        val rootNodeResource = response.resourceMap[response.layout.node.resourceId]
        if (rootNodeResource?.componentName != LIST_VIEW_ROOT_NODE) {
            throw InvalidParameterException()
        }

        // region GridLayout.GridColumn
        val gridProperties = response.resourceMap.values.find { it.componentName == GRID_LAYOUT }

        // Takes the first GridLayout resource anywhere in resourceMap, not just under the root, so
        // the pick follows the map's iteration order. The colour defaults to Color.WHITE when
        // there is no GridLayout or no BackgroundColor property; a malformed colour string makes
        // Color.parseColor throw IllegalArgumentException.
        val backgroundColor = gridProperties?.properties?.find { it.name == BACKGROUND_COLOR }?.value?.let { Color.parseColor(it) } ?: Color.WHITE
        // The condition repeats the find predicate, so it holds exactly when a GridLayout resource
        // exists. GridColumn "3" gives Grid(3), a missing property gives Grid(2), and a
        // non-numeric value makes toInt throw NumberFormatException.
        val grid = if (gridProperties?.componentName == GRID_LAYOUT) {
            val gridColumn = gridProperties.properties.find { it.name == GRID_COLUMN }?.value?.toInt() ?: 2
            ListAppearance.Layout.Grid(gridColumn)
        }
        else {
            // With no GridLayout resource at all, the layout is two columns.
            ListAppearance.Layout.Grid(2)
        }

        // region Header
        val header = ListAppearance.HeaderAppearance(
            imageUrl = response.global.header.image,
            foregroundColor = Color.parseColor(response.global.header.foregroundColor),
            backgroundColor = Color.parseColor(response.global.header.backgroundColor),
        )
        // endregion

        // region ToolBar
        val listViewToolBarNode = response.layout.node.children.find { rootChild ->
            val resource = AppearanceResourceLookup.lookupByResourceId(rootChild, response.resourceMap)
            // Only direct children of the root node are searched; the first whose resource is
            // ListViewToolBar wins.
            resource?.componentName == LIST_VIEW_TOOLBAR
        }
        // The toolbar node is resolved again to get its resource; this stays null when no toolbar
        // child exists.
        val listViewToolBarProperties = listViewToolBarNode?.let {
            AppearanceResourceLookup.lookupByResourceId(it, response.resourceMap)
        }

        // Hidden defaults to true when the toolbar or its Hidden property is absent. toBoolean is
        // true only for "true" in any letter case, so "yes" or "1" show the toolbar.
        val isToolbarHidden = listViewToolBarProperties?.properties?.find { it.name == HIDDEN }?.value?.toBoolean() ?: true

        // 同じ種類の子が複数ある場合は最後のものを使う
        var searchTextBoxResources: AppearanceInfo.Resource? = null
        // Both holders stay null when the toolbar has no matching child, and the mappers below
        // then see an empty property list.
        var filterIconResources: AppearanceInfo.Resource? = null
        listViewToolBarNode?.children?.forEach { toolBarChild ->
            val resource = AppearanceResourceLookup.lookupByResourceId(toolBarChild, response.resourceMap)
            // Children whose resource cannot be resolved, or that have any other component name,
            // are ignored.
            when (resource?.componentName) {
                LIST_VIEW_SEARCH_TEXT_BOX -> searchTextBoxResources = resource
                LIST_VIEW_FILTER_ICON -> filterIconResources = resource
            }
        }

        // A missing toolbar gives a default ContainerAppearance instead of a mapped one.
        val toolBarContainerAppearance = listViewToolBarProperties?.let { containerAppearanceMapper.mapToEntity(it.properties) } ?: ContainerAppearance()
        // An empty list lets the container and edit-text mappers apply their own defaults when
        // there is no search box.
        val searchTextBoxContainerAppearance = containerAppearanceMapper.mapToEntity(searchTextBoxResources?.properties ?: emptyList())
        val searchTextBoxEditTextAppearance = editTextAppearanceMapper.mapToEntity(searchTextBoxResources?.properties ?: emptyList())
        // The filter icon falls back to a default ImageAppearance when absent.
        val filterIconAppearance = filterIconResources?.let { imageAppearanceMapper.mapToEntity(it.properties) } ?: ImageAppearance()

        // The find*Property helpers accept null receivers, so an absent search box or filter icon
        // yields the given defaults: black icon colour, empty label text and black label colour.
        val toolbarAppearance = ListAppearance.ToolBarAppearance(
            hidden = isToolbarHidden,
            backgroundAppearance = toolBarContainerAppearance,
            searchTextBoxAppearance = SearchTextBoxAppearance(
                searchTextBoxContainerAppearance.backgroundColor,
                searchTextBoxResources.findColorProperty(ICON_COLOR, Color.BLACK),
                searchTextBoxEditTextAppearance.fontColor,
                searchTextBoxEditTextAppearance.fontStyle,
                searchTextBoxEditTextAppearance.fontSize,
                searchTextBoxEditTextAppearance.placeholderText,
                searchTextBoxEditTextAppearance.placeholderFontColor,
                searchTextBoxEditTextAppearance.placeholderFontStyle,
                searchTextBoxEditTextAppearance.placeholderFontSize,
            ),
            filterIconAppearance = filterIconAppearance,
            filterIconLabelText = filterIconResources.findProperty(LABEL_TEXT, ""),
            filterIconLabelColor = filterIconResources.findColorProperty(LABEL_COLOR, Color.BLACK),
        )
        // endregion

        // region ItemCountRow
        val itemCountRowNode = response.layout.node.children.findComponentNode(LIST_VIEW_ITEM_COUNT_ROW, response.resourceMap)
        // The item-count row node is found among the root's children and its own resource is
        // resolved here; the text resource is then searched among that node's children.
        val itemCountRowPropertyMap = itemCountRowNode?.let {
            AppearanceResourceLookup.lookupByResourceId(it, response.resourceMap)
        }
        // Both lookups stay null if the row is missing, so hidden falls back to false and the text
        // colour to black.
        val itemCountRowContentPropertyMap = itemCountRowNode?.children?.findComponentResource(LIST_VIEW_ITEM_COUNT_ROW_TEXT, response.resourceMap)
        val itemCountRow = ListAppearance.ItemCountAppearance(
            hidden = itemCountRowPropertyMap.findBooleanProperty(HIDDEN, false),
            textColor = itemCountRowContentPropertyMap.findColorProperty(FONT_COLOR, Color.BLACK)
        )
        // endregion

        // region List
        val gridNode = response.layout.node.children.find { rootChild ->
            AppearanceResourceLookup.lookupByResourceId(rootChild, response.resourceMap)?.componentName == GRID_LAYOUT
        }
        // The grid node is searched only among the root's direct children, unlike gridProperties
        // above, which scans the whole resourceMap.
        val listCellAppearance = when {
            gridNode != null -> {
                // grid
                listCellWithGridLayout(gridNode, response.resourceMap)
            }
            else -> {
                // With no GridLayout child under the root, the cell appearance is entirely
                // default.
                ListAppearance.ListCellAppearance()
            }
        }
        // endregion

        return ListAppearance(
            layout = grid,
            backgroundColor = backgroundColor,
            headerAppearance = header,
            toolBarAppearance = toolbarAppearance,
            itemCountAppearance = itemCountRow,
            cellAppearance = listCellAppearance,
        )
    }

    /**
     * GridLayoutのノードから一覧セル部分を取得する
     * @param gridNode GridLayoutのノード
     * @param resourceMap リソースIDとリソースの対応表
     */
    private fun listCellWithGridLayout(
        gridNode: AppearanceInfo.Node,
        resourceMap: Map<Int, AppearanceInfo.Resource>
    ): ListAppearance.ListCellAppearance {
        // Takes the first GridCell child of the grid node; if there is none, the method returns a
        // default cell appearance at once.
        val gridCellNode = gridNode.children.find { gridChild ->
            val resource = AppearanceResourceLookup.lookupByResourceId(gridChild, resourceMap)
            resource?.componentName == GRID_CELL
        } ?: return ListAppearance.ListCellAppearance()

        // Each holder keeps the resource of one cell part, filled by the loop below; null means
        // the part was absent and a default appearance is used.
        var saleBadgePropertyMap: AppearanceInfo.Resource? = null
        var arrivalBadgePropertyMap: AppearanceInfo.Resource? = null
        var arrivalBadgeTextPropertyMap: AppearanceInfo.Resource? = null
        var productNamePropertyMap: AppearanceInfo.Resource? = null
        var brandNamePropertyMap: AppearanceInfo.Resource? = null
        // Price is mapped inside the loop, so it holds a finished TextAppearance rather than a
        // resource.
        var productPricePropertyMap: TextAppearance = TextAppearance()
        var saleBadgeTextPropertyMap: AppearanceInfo.Resource? = null
        // Used when no Thumbnail child exists.
        var thumbnailAspectRatio : String = "1:1"
        var noStockPropertyMap: AppearanceInfo.Resource? = null

        // Later children of the same kind overwrite earlier ones, and children with no resolvable
        // resource are skipped.
        gridCellNode.children.forEach { gridCellChild ->
            val resource = AppearanceResourceLookup.lookupByResourceId(gridCellChild, resourceMap) ?: return@forEach
            when(resource.componentName) {
                // Only AspectRatio is read from the thumbnail; a thumbnail without it resets the
                // ratio to "1:1".
                THUMBNAIL -> thumbnailAspectRatio = resource.properties.find{ it.name == ASPECT_RATIO }?.value ?: "1:1"
                PRODUCT_NAME -> productNamePropertyMap = resource
                LIST_VIEW_NEW_ARRIVAL_BADGE -> {
                    arrivalBadgePropertyMap = resource
                    // The badge text is a child of the badge node itself, so it is looked up in
                    // gridCellChild.children rather than in the cell's children.
                    arrivalBadgeTextPropertyMap = gridCellChild.children.findComponentResource(LIST_VIEW_NEW_ARRIVAL_BADGE_TEXT, resourceMap)
                }
                LIST_VIEW_SALE_BADGE -> {
                    saleBadgePropertyMap = resource
                    saleBadgeTextPropertyMap = gridCellChild.children.findComponentResource(LIST_VIEW_SALE_BADGE_TEXT, resourceMap)
                }
                PRODUCT_PRICE -> {
                    // The normal mapping supplies the fallbacks for the sale values. For example,
                    // with no SaleFontColor, activeFontColor equals fontColor.
                    val defaultTextAppearance = textAppearanceMapper.mapToEntity(resource.properties)

                    // セール時の文字色と太さは指定がなければ通常時の値を使う
                    productPricePropertyMap = defaultTextAppearance.copy(
                        activeFontColor = resource.findColorProperty(SALE_FONT_COLOR, defaultTextAppearance.fontColor),
                        activeFontStyle = resource.findTextStyleProperty(propertyName = SALE_FONTWEIGHT, defaultValue = defaultTextAppearance.fontStyle),
                    )
                }
                BRAND_NAME -> brandNamePropertyMap = resource
                // The ProductStock component drives the no-stock badge.
                PRODUCT_STOCK -> noStockPropertyMap = resource
            }
        }

        // Prefixes the ratio with "H,", so "4:3" becomes "H,4:3" and the default becomes "H,1:1".
        val thumbnailAspectRatioValue = "H,${thumbnailAspectRatio}"
        // Each badge's Hidden flag defaults to false when the badge or its property is absent.
        val isSaleBadgeHidden = saleBadgePropertyMap.findBooleanProperty(HIDDEN, false)
        val saleBadgeContainerAppearance = saleBadgePropertyMap?.let { containerAppearanceMapper.mapToEntity(it.properties) } ?: ContainerAppearance()
        val saleBadgeTextAppearance = saleBadgeTextPropertyMap?.let { textAppearanceMapper.mapToEntity(it.properties) } ?: TextAppearance()
        val saleBadgeAppearance = ListAppearance.ListCellAppearance.SaleBadgeAppearance(isSaleBadgeHidden, saleBadgeContainerAppearance, saleBadgeTextAppearance)

        val isArrivalBadgeHidden = arrivalBadgePropertyMap.findBooleanProperty(HIDDEN, false)
        val arrivalBadgeContainerAppearance = arrivalBadgePropertyMap?.let { containerAppearanceMapper.mapToEntity(it.properties) } ?: ContainerAppearance()
        val arrivalBadgeTextAppearance = arrivalBadgeTextPropertyMap?.let { textAppearanceMapper.mapToEntity(it.properties) } ?: TextAppearance()
        val arrivalBadgeAppearance = ListAppearance.ListCellAppearance.ArrivalBadgeAppearance(isArrivalBadgeHidden, arrivalBadgeContainerAppearance, arrivalBadgeTextAppearance)

        // The no-stock badge carries only a hidden flag and a text appearance, with no container
        // appearance.
        val isNoStockBadgeHidden = noStockPropertyMap.findBooleanProperty(HIDDEN, false)
        val noStockTextAppearance = noStockPropertyMap?.let { textAppearanceMapper.mapToEntity(it.properties) } ?: TextAppearance()

        val noStockBadgeAppearance = ListAppearance.ListCellAppearance.NoStockBadgeAppearance(
            hidden = isNoStockBadgeHidden,
            text = noStockTextAppearance
        )

        // Brand and product name are mapped here from their resources, with a default
        // TextAppearance when the part is absent.
        return ListAppearance.ListCellAppearance(
            thumbnailRatio = thumbnailAspectRatioValue,
            brandName = brandNamePropertyMap?.let { textAppearanceMapper.mapToEntity(it.properties) } ?: TextAppearance(),
            name = productNamePropertyMap?.let { textAppearanceMapper.mapToEntity(it.properties) } ?: TextAppearance(),
            price = productPricePropertyMap,
            saleBadge = saleBadgeAppearance,
            arrivalBadge = arrivalBadgeAppearance,
            noStockBadge = noStockBadgeAppearance,
        )
    }

    /**
     * Component and property names are matched with ==, so they must equal the response strings
     * exactly, including letter case.
     */
    companion object {
        private const val LIST_VIEW_ROOT_NODE = "ListViewRoot"
        private const val GRID_LAYOUT = "GridLayout"
        private const val GRID_COLUMN = "GridColumn"
        private const val GRID_CELL = "GridCell"
        private const val BACKGROUND_COLOR = "BackgroundColor"
        private const val HIDDEN = "Hidden"
        private const val LIST_VIEW_TOOLBAR = "ListViewToolBar"
        private const val LIST_VIEW_SEARCH_TEXT_BOX = "ListViewSearchTextBox"
        private const val LIST_VIEW_FILTER_ICON = "ListViewFilterIcon"
        private const val ICON_COLOR = "IconColor"
        private const val LABEL_TEXT = "LabelText"
        private const val LABEL_COLOR = "LabelColor"
        private const val LIST_VIEW_ITEM_COUNT_ROW = "ListViewItemCountRow"
        private const val LIST_VIEW_ITEM_COUNT_ROW_TEXT = "ListViewItemCountRowText"
        private const val FONT_COLOR = "FontColor"
        private const val THUMBNAIL = "Thumbnail"
        private const val ASPECT_RATIO = "AspectRatio"
        private const val PRODUCT_NAME = "ProductName"
        private const val PRODUCT_PRICE = "ProductPrice"
        private const val PRODUCT_STOCK = "ProductStock"
        private const val BRAND_NAME = "BrandName"
        private const val LIST_VIEW_NEW_ARRIVAL_BADGE = "ListViewNewArrivalBadge"
        private const val LIST_VIEW_NEW_ARRIVAL_BADGE_TEXT = "ListViewNewArrivalBadgeText"
        private const val LIST_VIEW_SALE_BADGE = "ListViewSaleBadge"
        private const val LIST_VIEW_SALE_BADGE_TEXT = "ListViewSaleBadgeText"
        private const val SALE_FONT_COLOR = "SaleFontColor"
        private const val SALE_FONTWEIGHT = "SaleFontWeight"
    }
}
