/*
 * Turns the search screen's appearance response into a SearchViewAppearance by walking a layout
 * tree of nodes, each of which resolves through a resource map to a resource with a component name
 * and a property list. mapToEntity finds the header, the footer and the parameter components by
 * component name among the root's direct children. It passes each resource's properties to the
 * injected container, image, text, radio-button and price-text-box mappers, and uses a
 * default-constructed appearance whenever a node, resource or property list is absent. Drill-down
 * parameters are built by mapDrillDownWithFooter or mapDrillDownWithoutFooter, which read both the
 * parent row and a separate child-screen layout from the response. isNodeHidden decides each
 * parameter's visibility, and the private lookupByResourceId extension is the one route from a
 * node to its resource.
 */
package li.yapp.sdk.features.valvilia.data.api.mapper.appearance

import android.graphics.Color
import valvilia.AppearanceResourceLookup
import li.yapp.sdk.features.valvilia.data.api.AppearanceInfo
import li.yapp.sdk.features.valvilia.data.api.AppearanceInfo.Node
import li.yapp.sdk.features.valvilia.data.api.AppearanceInfo.Resource
import li.yapp.sdk.features.valvilia.data.api.AppearanceResponse
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.extension.findColorProperty
import li.yapp.sdk.features.valvilia.domain.entity.appearance.ContainerAppearance
import li.yapp.sdk.features.valvilia.domain.entity.appearance.ImageAppearance
import li.yapp.sdk.features.valvilia.domain.entity.appearance.PriceTextBoxAppearance
import li.yapp.sdk.features.valvilia.domain.entity.appearance.RadioButtonAppearance
import li.yapp.sdk.features.valvilia.domain.entity.appearance.SearchSelectionAppearance
import li.yapp.sdk.features.valvilia.domain.entity.appearance.SearchTextButtonAppearance
import li.yapp.sdk.features.valvilia.domain.entity.appearance.SearchViewAppearance
import li.yapp.sdk.features.valvilia.domain.entity.appearance.TextAppearance
import li.yapp.sdk.features.valvilia.domain.entity.constants.SearchDrillDownParameterType

/**
 * Keeps no state beyond the five injected mappers, so each call builds a fresh result from its
 * arguments alone. Every mapper is reached only through a non-null property list, and a missing
 * list never reaches a mapper.
 */
class SearchViewAppearanceMapper(
    val containerAppearanceMapper: ContainerAppearanceMapper,
    val imageAppearanceMapper: ImageAppearanceMapper,
    val priceTextBoxAppearanceMapper: PriceTextBoxAppearanceMapper,
    val radioButtonAppearanceMapper: RadioButtonAppearanceMapper,
    val textAppearanceMapper: TextAppearanceMapper
) {
    fun mapToEntity(response: AppearanceResponse) : SearchViewAppearance {
        // Only this part of the response feeds the header, the footer and the root colors. The
        // size, brand, category and color parts are read only when a matching component appears
        // among the root's children.
        val searchViewInfo = response.searchViewAppearance
        val resourceMap = searchViewInfo.resourceMap
        // Everything below is found by component name relative to this root node, and every id is
        // resolved against this screen's resourceMap.
        val searchViewRootNode = searchViewInfo.layout.node
        // The root resource is kept only when its component name is SearchViewRoot. Any other or
        // missing resource leaves it null, and the two color lookups at the end then get null
        // together with the white and black fallback arguments.
        val searchViewRootResource = searchViewRootNode.lookupByResourceId(resourceMap)
            ?.takeIf { it.componentName == "SearchViewRoot" }

        // findLast means that when several direct children are named SearchViewHeader, the last
        // one is used. Only direct children of the root are searched, not deeper descendants.
        val searchViewHeaderNode = searchViewRootNode.children.findLast {
            it.lookupByResourceId(resourceMap)?.componentName == "SearchViewHeader"
        }
        // Same rule as the header: the last direct child named SearchViewFooter wins. A null here
        // makes every clear and search button appearance fall back to defaults.
        val searchViewFooterNode = searchViewRootNode.children.findLast {
            it.lookupByResourceId(resourceMap)?.componentName == "SearchViewFooter"
        }

        // Children are mapped to resources before the search, so a child with no resource becomes
        // a null entry that the null-safe name check skips. With no header node, the whole chain
        // is null and the title falls back to a default TextAppearance.
        val searchViewHeaderTitleResource = searchViewHeaderNode?.children
            ?.map { it.lookupByResourceId(resourceMap) }
            ?.findLast { it?.componentName == "SearchViewHeaderTitle" }
        // Resolved the same way as the title, the last child named SearchViewHeaderCloseButton.
        // Its resource goes straight to the image mapper.
        val searchViewHeaderCloseButtonResource = searchViewHeaderNode?.children
            ?.map { it.lookupByResourceId(resourceMap) }
            ?.findLast { it?.componentName == "SearchViewHeaderCloseButton" }

        // The clear button is the last matching footer child, but its text is the first matching
        // grandchild (find). Duplicates are therefore resolved in opposite directions at the two
        // levels.
        val searchViewFooterClearNode = searchViewFooterNode?.children?.findLast {
            it.lookupByResourceId(resourceMap)?.componentName == "SearchViewFooterClear"
        }
        // The resource is looked up again from the chosen node, so it is the same resource whose
        // name matched in the search above.
        val searchViewFooterClearResource = searchViewFooterClearNode?.lookupByResourceId(resourceMap)
        // Only direct children of the clear node are searched, and the text resource is looked up
        // a second time after the match.
        val searchViewFooterClearTextResource = searchViewFooterClearNode?.children
            ?.find { it.lookupByResourceId(resourceMap)?.componentName == "SearchViewFooterClearText" }
            ?.lookupByResourceId(resourceMap)

        // Built like the clear button: the last SearchViewFooterSearch child of the footer, then
        // the first SearchViewFooterSearchText child under it.
        val searchViewFooterSearchNode = searchViewFooterNode?.children?.findLast {
            it.lookupByResourceId(resourceMap)?.componentName == "SearchViewFooterSearch"
        }
        val searchViewFooterSearchResource = searchViewFooterSearchNode?.lookupByResourceId(resourceMap)
        val searchViewFooterSearchTextResource = searchViewFooterSearchNode?.children
            ?.find { it.lookupByResourceId(resourceMap)?.componentName == "SearchViewFooterSearchText" }
            ?.lookupByResourceId(resourceMap)

        // Every appearance follows one pattern. A missing resource or a null property list skips
        // the mapper and yields the default entity, so the result is complete even for an empty
        // layout.
        val headerTextAppearance = searchViewHeaderTitleResource?.properties?.let { textAppearanceMapper.mapToEntity(it) }
            ?: TextAppearance()
        val closeButtonImageAppearance = searchViewHeaderCloseButtonResource?.properties?.let { imageAppearanceMapper.mapToEntity(it) }
            ?: ImageAppearance()
        // Only the image color of the close button is carried over, so any other field the image
        // mapper fills is dropped here.
        val closeButtonAppearance = SearchViewAppearance.Close(
            imageColor = closeButtonImageAppearance.color,
        )
        val clearButtonContainerAppearance = searchViewFooterClearResource?.properties?.let { containerAppearanceMapper.mapToEntity(it) }
            ?: ContainerAppearance()
        val clearButtonTextAppearance = searchViewFooterClearTextResource?.properties?.let { textAppearanceMapper.mapToEntity(it) }
            ?: TextAppearance()
        // A text button combines two resources: background, border color, border width and corner
        // radius come from the container node, and font color, size and style come from its text
        // child. Only the plain fields are read, never the active ones.
        val clearButtonAppearance = SearchTextButtonAppearance(
            backgroundColor = clearButtonContainerAppearance.backgroundColor,
            fontColor = clearButtonTextAppearance.fontColor,
            fontSize = clearButtonTextAppearance.fontSize,
            fontStyle = clearButtonTextAppearance.fontStyle,
            borderColor = clearButtonContainerAppearance.borderColor,
            borderWidth = clearButtonContainerAppearance.borderWidth,
            cornerRadius = clearButtonContainerAppearance.cornerRadius
        )
        // Same container-plus-text pairing as the clear button, so the two footer buttons can be
        // styled independently from their own resources.
        val searchButtonContainerAppearance = searchViewFooterSearchResource?.properties?.let { containerAppearanceMapper.mapToEntity(it) }
            ?: ContainerAppearance()
        val searchButtonTextAppearance = searchViewFooterSearchTextResource?.properties?.let { textAppearanceMapper.mapToEntity(it) }
            ?: TextAppearance()
        val searchButtonAppearance = SearchTextButtonAppearance(
            backgroundColor = searchButtonContainerAppearance.backgroundColor,
            fontColor = searchButtonTextAppearance.fontColor,
            fontSize = searchButtonTextAppearance.fontSize,
            fontStyle = searchButtonTextAppearance.fontStyle,
            borderColor = searchButtonContainerAppearance.borderColor,
            borderWidth = searchButtonContainerAppearance.borderWidth,
            cornerRadius = searchButtonContainerAppearance.cornerRadius
        )
        // Builds one entry per root child, in layout order. Children with no resource, and
        // children whose component name matches none of the branches, are dropped by mapNotNull.
        // Example: children named SearchViewHeader, SearchViewSort and SearchViewFooter give a
        // one-element list holding the Sort entry.
        val components = searchViewRootNode.children.mapNotNull {
            val componentResource = it.lookupByResourceId(resourceMap)
            // Inside this lambda, it is still the child node and node is its resource. The
            // drill-down branches pass both on, so their visibility and row styling come from this
            // exact child.
            componentResource?.let { node ->
                val info = when(node.componentName) {
                    "SearchViewSize" -> mapDrillDownWithFooter(
                        type = SearchDrillDownParameterType.SIZE,
                        node = it,
                        resource = node,
                        resourceMap = resourceMap,
                        appearanceInfo = response.searchSizeViewAppearance
                    )

                    "SearchViewSort" -> {
                        // This branch does not use the current child. It searches the root
                        // children again with find, so it takes the first SearchViewSort child,
                        // and with duplicates every Sort entry is built from that first child.
                        val sortViewSortNode = searchViewInfo.layout.node.children.find {
                            it.lookupByResourceId(resourceMap)?.componentName == "SearchViewSort"
                        }
                        val sortViewSortResource = sortViewSortNode?.lookupByResourceId(resourceMap)
                        // The title and the radio button are the last matching children of the
                        // sort node, while the radio text is the first matching child of the radio
                        // button node.
                        val itemTitleResource = sortViewSortNode?.children
                            ?.findLast { it.lookupByResourceId(resourceMap)?.componentName == "SearchViewParamTitle" }
                            ?.lookupByResourceId(resourceMap)
                        val radioButtonNode = sortViewSortNode?.children
                            ?.findLast { it.lookupByResourceId(resourceMap)?.componentName == "SearchViewParamItemRadioButton" }

                        // The radio button node supplies both the button colors, through its own
                        // resource, and the label text, through its child.
                        val radioButtonResource = radioButtonNode?.lookupByResourceId(resourceMap)
                        val radioButtonTextResource = radioButtonNode?.children
                            ?.find { it.lookupByResourceId(resourceMap)?.componentName == "SearchViewParamItemRadioButtonText" }
                            ?.lookupByResourceId(resourceMap)
                        val itemTitleAppearance = itemTitleResource?.properties?.let { textAppearanceMapper.mapToEntity(it) }
                            ?: TextAppearance()
                        // The radio mapper supplies plain and active button colors, which become
                        // the unselected and selected circle colors below.
                        val radioButtonAppearance = radioButtonResource?.properties?.let { radioButtonAppearanceMapper.mapToEntity(it) }
                            ?: RadioButtonAppearance()
                        val radioButtonTextAppearance = radioButtonTextResource?.properties?.let { textAppearanceMapper.mapToEntity(it) }
                            ?: TextAppearance()
                        // isNodeHidden runs on a possibly null node, and a null sort node marks
                        // the entry hidden. The title uses only the active font fields. The button
                        // and label split into unselected, from the plain fields, and selected,
                        // from the active fields.
                        SearchViewAppearance.SearchParameterComponent.Sort(
                            isHidden = sortViewSortNode.isNodeHidden(
                                componentResource = sortViewSortResource
                            ),
                            titleColor = itemTitleAppearance.activeFontColor,
                            titleWeight = itemTitleAppearance.activeFontStyle,
                            titleSize = itemTitleAppearance.activeFontSize,
                            unselectedButtonColor = radioButtonAppearance.buttonColor,
                            unselectedSortTextColor = radioButtonTextAppearance.fontColor,
                            unselectedSortTextWeight = radioButtonTextAppearance.fontStyle,
                            unselectedSortTextSize = radioButtonTextAppearance.fontSize,
                            selectedButtonColor = radioButtonAppearance.activeButtonColor,
                            selectedSortTextColor = radioButtonTextAppearance.activeFontColor,
                            selectedSortTextWeight = radioButtonTextAppearance.activeFontStyle,
                            selectedSortTextSize = radioButtonTextAppearance.activeFontSize
                        )
                    }

                    "SearchViewFlagButton" -> {
                        // Like the sort branch, this looks up the first SearchViewFlagButton root
                        // child again instead of using the current one. The item button and its
                        // text are then the first matching children at each level.
                        val flagButtonComponentNode = searchViewInfo.layout.node.children.find {
                            it.lookupByResourceId(resourceMap)?.componentName == "SearchViewFlagButton"
                        }
                        val flagButtonResource = flagButtonComponentNode?.lookupByResourceId(resourceMap)
                        // The toggle styling comes from this nested item button, not from the
                        // component node itself. The component node's resource is used only for
                        // the Hidden check.
                        val flagButtonNode = flagButtonComponentNode?.children?.find {
                            it.lookupByResourceId(resourceMap)?.componentName == "SearchViewParamItemButton"
                        }

                        val flagButtonContainerResource = flagButtonNode?.lookupByResourceId(resourceMap)
                        val flagButtonTextResource = flagButtonNode?.children?.find {
                            it.lookupByResourceId(resourceMap)?.componentName == "SearchViewParamItemButtonText"
                        }?.lookupByResourceId(resourceMap)

                        // The container mapper supplies both plain and active background and
                        // border colors, which become the unselected and selected states of the
                        // toggle. Border width and corner radius come from the same container and
                        // are shared by both states.
                        val flagButtonContainerAppearance = flagButtonContainerResource?.properties?.let { containerAppearanceMapper.mapToEntity(it) }
                            ?: ContainerAppearance()
                        val flagButtonTextAppearance = flagButtonTextResource?.properties?.let { textAppearanceMapper.mapToEntity(it) }
                            ?: TextAppearance()
                        // The item background and border come from the container resource, and the
                        // font fields come from the text resource. selectedTextSize is filled
                        // from fontSize, as written here.
                        SearchViewAppearance.SearchParameterComponent.Toggle(
                            isHidden = flagButtonComponentNode.isNodeHidden(
                                componentResource = flagButtonResource
                            ),
                            unselectedBackgroundColor = flagButtonContainerAppearance.backgroundColor,
                            unselectedBorderColor = flagButtonContainerAppearance.borderColor,
                            unselectedTextSize = flagButtonTextAppearance.fontSize.toFloat(),
                            unselectedTextColor = flagButtonTextAppearance.fontColor,
                            unselectedTextWeight = flagButtonTextAppearance.fontStyle,
                            selectedBackgroundColor = flagButtonContainerAppearance.activeBackgroundColor,
                            selectedBorderColor = flagButtonContainerAppearance.activeBorderColor,
                            selectedTextSize = flagButtonTextAppearance.fontSize.toFloat(),
                            selectedTextColor = flagButtonTextAppearance.activeFontColor,
                            selectedTextWeight = flagButtonTextAppearance.activeFontStyle,
                            borderWidth = flagButtonContainerAppearance.borderWidth,
                            cornerRadius = flagButtonContainerAppearance.cornerRadius
                        )
                    }

                    "SearchViewPrice" -> {
                        // The first SearchViewPrice root child is used, found again rather than
                        // taken from the current child. Its title and text-box group are the last
                        // matching children.
                        val searchViewPriceNode = searchViewInfo.layout.node.children.find {
                            it.lookupByResourceId(resourceMap)?.componentName == "SearchViewPrice"
                        }
                        val searchViewPriceResource = searchViewPriceNode?.lookupByResourceId(resourceMap)
                        val paramTitleResource = searchViewPriceNode?.children
                            ?.findLast { it.lookupByResourceId(resourceMap)?.componentName == "SearchViewParamTitle" }
                            ?.lookupByResourceId(resourceMap)
                        // One resource styles the whole group of price boxes, so both boxes and
                        // their range separator share its properties.
                        val priceTextBoxesResource = searchViewPriceNode?.children
                            ?.findLast { it.lookupByResourceId(resourceMap)?.componentName == "SearchViewParamItemPriceTextBoxes" }
                            ?.lookupByResourceId(resourceMap)

                        val paramTitleTextAppearance = paramTitleResource?.properties?.let { textAppearanceMapper.mapToEntity(it) }
                            ?: TextAppearance()
                        // All box styling comes from one PriceTextBoxAppearance, including the
                        // separator color passed as rangeColor. The section title uses the active
                        // font fields only.
                        val priceTextBoxesAppearance = priceTextBoxesResource?.properties?.let { priceTextBoxAppearanceMapper.mapToEntity(it) }
                            ?: PriceTextBoxAppearance()
                        SearchViewAppearance.SearchParameterComponent.Price(
                            isHidden = searchViewPriceNode.isNodeHidden(
                                componentResource = searchViewPriceResource
                            ),
                            sectionColor = paramTitleTextAppearance.activeFontColor,
                            sectionStyle = paramTitleTextAppearance.activeFontStyle,
                            sectionSize = paramTitleTextAppearance.activeFontSize,
                            priceBackgroundColor = priceTextBoxesAppearance.backgroundColor,
                            priceTextColor = priceTextBoxesAppearance.fontColor,
                            priceTextStyle = priceTextBoxesAppearance.fontStyle,
                            priceTextSize = priceTextBoxesAppearance.fontSize,
                            priceBorderColor = priceTextBoxesAppearance.borderColor,
                            priceBorderWidth = priceTextBoxesAppearance.borderWidth,
                            priceCornerRadius = priceTextBoxesAppearance.cornerRadius,
                            rangeColor = priceTextBoxesAppearance.tildeColor
                        )
                    }

                    "SearchViewBrand" -> mapDrillDownWithoutFooter(
                        type = SearchDrillDownParameterType.BRAND,
                        node = it,
                        resource = node,
                        resourceMap = resourceMap,
                        appearanceInfo = response.searchBrandViewAppearance
                    )

                    "SearchViewCategory" -> mapDrillDownWithoutFooter(
                        type = SearchDrillDownParameterType.CATEGORY,
                        node = it,
                        resource = node,
                        resourceMap = resourceMap,
                        appearanceInfo = response.searchCategoryViewAppearance
                    )

                    "SearchViewColor" -> mapDrillDownWithFooter(
                        type = SearchDrillDownParameterType.COLOR,
                        node = it,
                        resource = node,
                        resourceMap = resourceMap,
                        appearanceInfo = response.searchColorViewAppearance
                    )

                    else -> null
                }
                // A null info, from the else branch, is what removes unknown components from the
                // list.
                info
            }
        }
        // Header, buttons and component list are always set from the values above. Only the two
        // root colors depend on findColorProperty and the root resource, which may be null.
        return SearchViewAppearance(
            backgroundColor = searchViewRootResource.findColorProperty("BackgroundColor", Color.WHITE),
            borderColor = searchViewRootResource.findColorProperty("BorderColor", Color.BLACK),
            title = headerTextAppearance,
            close = closeButtonAppearance,
            allClear = clearButtonAppearance,
            search = searchButtonAppearance,
            searchParameterComponents = components
        )
    }

    /**
     * Map القسم with Footer to SearchViewAppearance.SearchParameterComponent.DrillDown model
     *
     * @param type DrillDown type [SearchDrillDownParameterType]
     * @param node Current node of the drill down view
     * @param resource Current resource of the drill down view
     * @param resourceMap Resource map
     * @param appearanceInfo Appearance information model
     * @return SearchViewAppearance.SearchParameterComponent.DrillDown
     */
    fun mapDrillDownWithFooter(
        type: SearchDrillDownParameterType,
        node: Node,
        resource: Resource?,
        resourceMap: Map<Int, Resource>,
        appearanceInfo: AppearanceInfo
    ): SearchViewAppearance.SearchParameterComponent.DrillDown {
        // Indexes the row's child resources by component name. Children without a resource are
        // left out, and associateBy keeps the last resource for a repeated name.
        val itemsResources = node.children
            .mapNotNull { it.lookupByResourceId(resourceMap) }
            .associateBy { it.componentName }
        // A name that is absent from the map gives null here, and the matching appearance then
        // falls back to its default.
        val itemTitleResource = itemsResources["SearchViewParamTitle"]
        val itemTextResource = itemsResources["SearchViewParamItemText"]
        val itemDrillDownImageResource = itemsResources["SearchViewParamItemDrillDown"]

        val itemTitleAppearance = itemTitleResource?.properties?.let { textAppearanceMapper.mapToEntity(it) }
            ?: TextAppearance()
        val itemTextAppearance = itemTextResource?.properties?.let { textAppearanceMapper.mapToEntity(it) }
            ?: TextAppearance()
        val itemDrillDownImageAppearance = itemDrillDownImageResource?.properties?.let { imageAppearanceMapper.mapToEntity(it) }
            ?: ImageAppearance()

        // The child screen has its own layout and resource map, taken from whichever response
        // field the caller chose. Ids below are resolved only against childResourceMap, never
        // against the parent map.
        val childResourceMap = appearanceInfo.resourceMap
        val searchChildRootNode = appearanceInfo.layout.node
        // The child root resource is kept only when it is named SearchChildViewRoot. Otherwise the
        // background falls back to the default container appearance.
        val searchChildRootResource = searchChildRootNode.lookupByResourceId(childResourceMap)
            .takeIf { it?.componentName == "SearchChildViewRoot" }

        // Pairs each child node with its resource's component name, dropping children without a
        // resource or without a name. associate keeps the last node for a repeated name.
        val childResourcesNode = searchChildRootNode.children
            .mapNotNull { it.lookupByResourceId(childResourceMap)?.componentName?.let { component -> component to it } }
            .associate { it }
        val searchChildViewHeaderNode = childResourcesNode["SearchChildViewHeader"]
        val searchChildViewItemRowNode = childResourcesNode["SearchChildViewItemRow"]
        val searchChildViewFooterNode = childResourcesNode["SearchChildViewFooter"]
        // The item row's own resource supplies the row container: the selected background, plus a
        // border color and width that feed both the title border and the list divider.
        val searchChildViewItemRowResource = searchChildViewItemRowNode?.lookupByResourceId(childResourceMap)

        // Header children are indexed by component name like the row above, so a repeated title or
        // back icon keeps its last resource.
        val headerResourcesNode = searchChildViewHeaderNode?.children
            ?.mapNotNull { it.lookupByResourceId(childResourceMap) }
            ?.associateBy { it.componentName }
        val headerTitleResource = headerResourcesNode?.get("SearchChildViewHeaderTitle")
        val headerIconResource = headerResourcesNode?.get("SearchChildViewHeaderBackIcon")

        // The item row's children give the name text, the drill-down arrow and the check icon.
        // Each one missing falls back to its default entity.
        val itemRowResourcesNode = searchChildViewItemRowNode?.children
            ?.mapNotNull { it.lookupByResourceId(childResourceMap) }
            ?.associateBy { it.componentName }
        val itemNameResource = itemRowResourcesNode?.get("SearchChildViewItemName")
        val itemDrillDownIconResource = itemRowResourcesNode?.get("SearchChildViewItemDrillDownIcon")
        val itemCheckIconResource = itemRowResourcesNode?.get("SearchChildViewItemCheckIcon")

        // Unlike the header and row maps, the pairs here are never null, so every footer child is
        // kept with its possibly null resource, and a child without a resource is keyed under
        // null. The node is kept in the pair because the text resources live one level below it.
        val footerResourcesNode = searchChildViewFooterNode?.children
            ?.mapNotNull { it to it.lookupByResourceId(childResourceMap) }
            ?.associateBy { it.second?.componentName }
        // Each button looks up the same key twice, first for the node and then for its resource,
        // and both values come from the same pair.
        val footerClearNode = footerResourcesNode?.get("SearchChildViewFooterClear")?.first
        val footerClearResource = footerResourcesNode?.get("SearchChildViewFooterClear")?.second
        // The text is the first matching child of the clear node, resolved in the child map. A
        // missing clear node leaves both the container and the text at their defaults.
        val footerClearTextResource = footerClearNode?.children
            ?.find { it.lookupByResourceId(childResourceMap)?.componentName == "SearchChildViewFooterClearText" }
            ?.lookupByResourceId(childResourceMap)

        // Resolved like the clear button, through the SearchChildViewFooterEnter pair and then its
        // first SearchChildViewFooterEnterText child.
        val footerEnterNode = footerResourcesNode?.get("SearchChildViewFooterEnter")?.first
        val footerEnterResource = footerResourcesNode?.get("SearchChildViewFooterEnter")?.second
        val footerEnterTextResource = footerEnterNode?.children
            ?.find { it.lookupByResourceId(childResourceMap)?.componentName == "SearchChildViewFooterEnterText" }
            ?.lookupByResourceId(childResourceMap)

        // Every child-screen appearance falls back to its default entity when its resource or
        // property list is missing, so an empty child layout still yields a complete
        // SearchSelectionAppearance.
        val backgroundAppearance = searchChildRootResource?.properties?.let { containerAppearanceMapper.mapToEntity(it) }
            ?: ContainerAppearance()
        val headerIconAppearance = headerIconResource?.properties?.let { imageAppearanceMapper.mapToEntity(it) }
            ?: ImageAppearance()
        val headerTitleAppearance = headerTitleResource?.properties?.let { textAppearanceMapper.mapToEntity(it) }
            ?: TextAppearance()
        // This single container appearance is read four times below: for the title border, the
        // selected row background, the divider height and the divider color.
        val itemRowContainerAppearance = searchChildViewItemRowResource?.properties?.let { containerAppearanceMapper.mapToEntity(it) }
            ?: ContainerAppearance()
        val itemNameAppearance = itemNameResource?.properties?.let { textAppearanceMapper.mapToEntity(it) }
            ?: TextAppearance()
        val itemDrillDownIconAppearance = itemDrillDownIconResource?.properties?.let { imageAppearanceMapper.mapToEntity(it) }
            ?: ImageAppearance()
        val itemCheckIconAppearance = itemCheckIconResource?.properties?.let { imageAppearanceMapper.mapToEntity(it) }
            ?: ImageAppearance()
        // The clear and enter footers each become a SearchTextButtonAppearance. The container
        // gives background, border and corners, and the text child gives the font.
        val footerClearContainerAppearance = footerClearResource?.properties?.let { containerAppearanceMapper.mapToEntity(it) }
            ?: ContainerAppearance()
        val footerClearTextAppearance = footerClearTextResource?.properties?.let { textAppearanceMapper.mapToEntity(it) }
            ?: TextAppearance()
        val footerEnterContainerAppearance = footerEnterResource?.properties?.let { containerAppearanceMapper.mapToEntity(it) }
            ?: ContainerAppearance()
        val footerEnterTextAppearance = footerEnterTextResource?.properties?.let { textAppearanceMapper.mapToEntity(it) }
            ?: TextAppearance()

        // Active fields of the row's title, value text and arrow image become the active state,
        // and the plain fields become the inactive state. isHidden follows the node and resource
        // the caller passed. The loading color is a fixed parsed value, not read from the
        // response.
        return SearchViewAppearance.SearchParameterComponent.DrillDown(
            type = type,
            isHidden = node.isNodeHidden(resource),
            activeTitleColor = itemTitleAppearance.activeFontColor,
            inactiveTitleColor = itemTitleAppearance.fontColor,
            activeTitleSize = itemTitleAppearance.activeFontSize,
            inactiveTitleSize = itemTitleAppearance.fontSize,
            activeTitleStyle = itemTitleAppearance.activeFontStyle,
            inactiveTitleStyle = itemTitleAppearance.fontStyle,
            activeValueColor = itemTextAppearance.activeFontColor,
            inactiveValueColor = itemTextAppearance.fontColor,
            activeValueSize = itemTextAppearance.activeFontSize,
            inactiveValueSize = itemTextAppearance.fontSize,
            activeValueStyle = itemTextAppearance.activeFontStyle,
            inactiveValueStyle = itemTextAppearance.fontStyle,
            activeArrowImageColor = itemDrillDownImageAppearance.activeColor,
            inactiveArrowImageColor = itemDrillDownImageAppearance.color,
            childAppearance = SearchSelectionAppearance(
                background = SearchSelectionAppearance.Background(
                    color = backgroundAppearance.backgroundColor
                ),
                title = SearchSelectionAppearance.Title(
                    textColor = headerTitleAppearance.fontColor,
                    textStyle = headerTitleAppearance.fontStyle,
                    textSize = headerTitleAppearance.fontSize,
                    borderColor = itemRowContainerAppearance.borderColor,
                    borderWidth = itemRowContainerAppearance.borderWidth
                ),
                back = SearchSelectionAppearance.Back(
                    color = headerIconAppearance.color
                ),
                list =  SearchSelectionAppearance.List(
                    selectedBackgroundColor = itemRowContainerAppearance.activeBackgroundColor,
                    titleColor = itemNameAppearance.fontColor,
                    selectedTitleColor = itemNameAppearance.activeFontColor,
                    titleStyle = itemNameAppearance.fontStyle,
                    selectedTitleStyle = itemNameAppearance.activeFontStyle,
                    titleSize = itemNameAppearance.fontSize,
                    selectedTitleSize = itemNameAppearance.activeFontSize,
                    accessoryArrowIconColor = itemDrillDownIconAppearance.color,
                    accessoryCheckIconColor = itemCheckIconAppearance.color,
                    dividerHeight = itemRowContainerAppearance.borderWidth,
                    dividerColor = itemRowContainerAppearance.borderColor
                ),
                clear = SearchTextButtonAppearance(
                    backgroundColor = footerClearContainerAppearance.backgroundColor,
                    fontColor = footerClearTextAppearance.fontColor,
                    fontSize = footerClearTextAppearance.fontSize,
                    fontStyle = footerClearTextAppearance.fontStyle,
                    borderColor = footerClearContainerAppearance.borderColor,
                    borderWidth = footerClearContainerAppearance.borderWidth,
                    cornerRadius = footerClearContainerAppearance.cornerRadius
                ),
                ok = SearchTextButtonAppearance(
                    backgroundColor = footerEnterContainerAppearance.backgroundColor,
                    fontColor = footerEnterTextAppearance.fontColor,
                    fontSize = footerEnterTextAppearance.fontSize,
                    fontStyle = footerEnterTextAppearance.fontStyle,
                    borderColor = footerEnterContainerAppearance.borderColor,
                    borderWidth = footerEnterContainerAppearance.borderWidth,
                    cornerRadius = footerEnterContainerAppearance.cornerRadius
                ),
                loading = SearchSelectionAppearance.Loading(
                    color = Color.parseColor("#4f5158")
                )
            )
        )
    }

    /**
     * Map القسم without Footer to SearchViewAppearance.SearchParameterComponent.DrillDown model
     *
     * @param type DrillDown type [SearchDrillDownParameterType]
     * @param node Current node of the drill down view
     * @param resource Current resource of the drill down view
     * @param resourceMap Resource map
     * @param appearanceInfo Appearance information model
     * @return SearchViewAppearance.SearchParameterComponent.DrillDown
     */
    fun mapDrillDownWithoutFooter(
        type: SearchDrillDownParameterType,
        node: Node,
        resource: Resource?,
        resourceMap: Map<Int, Resource>,
        appearanceInfo: AppearanceInfo
    ): SearchViewAppearance.SearchParameterComponent.DrillDown {
        // Same row indexing as the footer variant: children without a resource are dropped, and a
        // repeated component name keeps its last resource.
        val itemsResources = node.children
            .mapNotNull { it.lookupByResourceId(resourceMap) }
            .associateBy { it.componentName }
        val itemTitleResource = itemsResources["SearchViewParamTitle"]
        val itemTextResource = itemsResources["SearchViewParamItemText"]
        val itemDrillDownImageResource = itemsResources["SearchViewParamItemDrillDown"]

        val itemTitleAppearance = itemTitleResource?.properties?.let { textAppearanceMapper.mapToEntity(it) }
            ?: TextAppearance()
        val itemTextAppearance = itemTextResource?.properties?.let { textAppearanceMapper.mapToEntity(it) }
            ?: TextAppearance()
        val itemDrillDownImageAppearance = itemDrillDownImageResource?.properties?.let { imageAppearanceMapper.mapToEntity(it) }
            ?: ImageAppearance()

        // The child layout comes from the response field the caller passed, which for this variant
        // is the brand or category appearance.
        val childResourceMap = appearanceInfo.resourceMap
        val searchChildRootNode = appearanceInfo.layout.node
        // Unlike the footer variant, the child root resource is used whatever its component name,
        // so any resource on the root node feeds the background.
        val searchChildRootResource = searchChildRootNode.lookupByResourceId(childResourceMap)
        val backgroundAppearance = searchChildRootResource?.properties?.let { containerAppearanceMapper.mapToEntity(it) }
            ?: ContainerAppearance()

        // Only the header and the item row are looked up. A SearchChildViewFooter child, if
        // present, is never read.
        val childResourcesNode = searchChildRootNode.children
            .mapNotNull { it.lookupByResourceId(childResourceMap)?.componentName?.let { component -> component to it } }
            .associate { it }
        val searchChildViewHeaderNode = childResourcesNode["SearchChildViewHeader"]
        val searchChildViewItemRowNode = childResourcesNode["SearchChildViewItemRow"]
        val searchChildViewItemRowResource = searchChildViewItemRowNode?.lookupByResourceId(childResourceMap)

        // Header resources are keyed by component name, with the last resource kept for a repeated
        // name, exactly as in the footer variant.
        val headerResourcesNode = searchChildViewHeaderNode?.children
            ?.mapNotNull { it.lookupByResourceId(childResourceMap) }
            ?.associateBy { it.componentName }
        val headerTitleResource = headerResourcesNode?.get("SearchChildViewHeaderTitle")
        val headerIconResource = headerResourcesNode?.get("SearchChildViewHeaderBackIcon")
        val headerIconAppearance = headerIconResource?.properties?.let { imageAppearanceMapper.mapToEntity(it) }
            ?: ImageAppearance()
        val headerTitleAppearance = headerTitleResource?.properties?.let { textAppearanceMapper.mapToEntity(it) }
            ?: TextAppearance()

        val itemRowResourcesNode = searchChildViewItemRowNode?.children
            ?.mapNotNull { it.lookupByResourceId(childResourceMap) }
            ?.associateBy { it.componentName }
        val itemNameResource = itemRowResourcesNode?.get("SearchChildViewItemName")
        val itemDrillDownIconResource = itemRowResourcesNode?.get("SearchChildViewItemDrillDownIcon")
        val itemCheckIconResource = itemRowResourcesNode?.get("SearchChildViewItemCheckIcon")
        // The row container is read for the title border and for the list divider, so both always
        // share one color and one width.
        val itemRowContainerAppearance = searchChildViewItemRowResource?.properties?.let { containerAppearanceMapper.mapToEntity(it) }
            ?: ContainerAppearance()
        val itemNameAppearance = itemNameResource?.properties?.let { textAppearanceMapper.mapToEntity(it) }
            ?: TextAppearance()
        val itemDrillDownIconAppearance = itemDrillDownIconResource?.properties?.let { imageAppearanceMapper.mapToEntity(it) }
            ?: ImageAppearance()
        val itemCheckIconAppearance = itemCheckIconResource?.properties?.let { imageAppearanceMapper.mapToEntity(it) }
            ?: ImageAppearance()

        // Fills the same row fields as the footer variant. The child appearance is built without
        // clear, ok or loading arguments.
        return SearchViewAppearance.SearchParameterComponent.DrillDown(
            type = type,
            isHidden = node.isNodeHidden(resource),
            activeTitleColor = itemTitleAppearance.activeFontColor,
            inactiveTitleColor = itemTitleAppearance.fontColor,
            activeTitleSize = itemTitleAppearance.activeFontSize,
            inactiveTitleSize = itemTitleAppearance.fontSize,
            activeTitleStyle = itemTitleAppearance.activeFontStyle,
            inactiveTitleStyle = itemTitleAppearance.fontStyle,
            activeValueColor = itemTextAppearance.activeFontColor,
            inactiveValueColor = itemTextAppearance.fontColor,
            activeValueSize = itemTextAppearance.activeFontSize,
            inactiveValueSize = itemTextAppearance.fontSize,
            activeValueStyle = itemTextAppearance.activeFontStyle,
            inactiveValueStyle = itemTextAppearance.fontStyle,
            activeArrowImageColor = itemDrillDownImageAppearance.activeColor,
            inactiveArrowImageColor = itemDrillDownImageAppearance.color,
            childAppearance = SearchSelectionAppearance(
                background = SearchSelectionAppearance.Background(
                    color = backgroundAppearance.backgroundColor
                ),
                title = SearchSelectionAppearance.Title(
                    textColor = headerTitleAppearance.fontColor,
                    textStyle = headerTitleAppearance.fontStyle,
                    textSize = headerTitleAppearance.fontSize,
                    borderColor = itemRowContainerAppearance.borderColor,
                    borderWidth = itemRowContainerAppearance.borderWidth
                ),
                back = SearchSelectionAppearance.Back(
                    color = headerIconAppearance.color
                ),
                list =  SearchSelectionAppearance.List(
                    selectedBackgroundColor = itemRowContainerAppearance.activeBackgroundColor,
                    titleColor = itemNameAppearance.fontColor,
                    selectedTitleColor = itemNameAppearance.activeFontColor,
                    titleStyle = itemNameAppearance.fontStyle,
                    selectedTitleStyle = itemNameAppearance.activeFontStyle,
                    titleSize = itemNameAppearance.fontSize,
                    selectedTitleSize = itemNameAppearance.activeFontSize,
                    accessoryArrowIconColor = itemDrillDownIconAppearance.color,
                    accessoryCheckIconColor = itemCheckIconAppearance.color,
                    dividerHeight = itemRowContainerAppearance.borderWidth,
                    dividerColor = itemRowContainerAppearance.borderColor
                )
            )
        )
    }

    /**
     * Verify if node is hidden
     */
    fun Node?.isNodeHidden(componentResource: Resource?): Boolean {
        // The result by case: a null node gives true; a node whose resource has a Hidden property
        // whose value's toBoolean() is true gives true; a node with a null resource, null
        // properties or no such property gives false. Example: node present with properties
        // [Hidden=false] gives false.
        var isNodeHidden = false
        // If node exists and is marked hidden
        if (this != null && componentResource?.properties
                ?.any { it.name == "Hidden" && it.value.toBoolean() } == true) {
            // Reached only for a non-null node. A null resource or a null property list makes the
            // check compare null with true, which is false, so the node stays visible.
            isNodeHidden = true
        }
        // A missing node counts as hidden
        if (this == null) {
            // The two conditions never both hold, because the first needs a non-null node. A null
            // node is therefore hidden whatever resource was passed alongside it.
            isNodeHidden = true
        }
        return isNodeHidden
    }
}

/**
 * The resource of this node in the map, through [AppearanceResourceLookup.lookupByResourceId].
 */
private fun Node.lookupByResourceId(resourceMap: Map<Int, Resource>): Resource? =
    AppearanceResourceLookup.lookupByResourceId(this, resourceMap)
