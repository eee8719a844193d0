/*
 * Converts an appearance layout tree into a DetailViewAppearance tree, but only when the root
 * node's resource is a "DetailViewRoot" component. mapToEntity checks the root, then mapNode walks
 * every child depth-first, resolving each node against the same resourceMap.
 */
package li.yapp.sdk.features.valvilia.data.api.mapper.appearance

import valvilia.AppearanceResourceLookup
import li.yapp.sdk.features.valvilia.data.api.AppearanceInfo
import li.yapp.sdk.features.valvilia.domain.entity.appearance.DetailViewAppearance

class DetailViewAppearanceMapper {

    // DetailViewのエンティティ化
    fun mapToEntity(response: AppearanceInfo): DetailViewAppearance? {

        val resourceMap = response.resourceMap

        // 最上位のnodeを取得
        val rootNode = response.layout.node
        val rootResource = AppearanceResourceLookup.lookupByResourceId(rootNode, resourceMap)
        // rootResourceのcomponentNameが「DetailViewRoot」でなければnullを返す
        if (rootResource?.componentName != "DetailViewRoot") {
            // This also runs when the root's resource is not found, because the safe call gives
            // null and null never equals the name.
            return null
        }
        // rootNodeのchildrenを取得し、その中のnodeを取得
        val children: List<AppearanceInfo.Node> = rootNode.children
        val childList: MutableList<DetailViewAppearance> = mutableListOf()
        children.forEach {
            mapNode(it, resourceMap)?.let { item -> childList.add(item) }
        }
        return DetailViewAppearance(resource = rootResource, children = childList)
    }

    fun mapNode(
        node: AppearanceInfo.Node,
        resourceMap: Map<Int, AppearanceInfo.Resource>
    ): DetailViewAppearance? {

        // A missing resource returns null, so the caller drops this node and never visits any of
        // its descendants.
        val resource =
            AppearanceResourceLookup.lookupByResourceId(node, resourceMap) ?: return null

        val childList: MutableList<DetailViewAppearance> = mutableListOf()
        // Children are added in source order, so sibling order in the result matches the layout.
        node.children.forEach {
            mapNode(it, resourceMap)?.let { item -> childList.add(item) }
        }

        return DetailViewAppearance(resource = resource, children = childList)
    }

    companion object
}
