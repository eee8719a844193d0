/*
 * Builds the free-word search screen's appearance from a layout tree. It first scans the root's
 * direct children by component name, then scans the children of the matched search and history
 * nodes. The properties of each resource it finds are passed to the injected per-kind mapper. A
 * missing resource gives that mapper an empty property list, and a missing search or history node
 * gives the default SearchTextBoxAppearance or History instead.
 */
package li.yapp.sdk.features.valvilia.data.api.mapper.appearance

import valvilia.AppearanceResourceLookup
import li.yapp.sdk.features.valvilia.data.api.AppearanceInfo
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.extension.findProperty
import li.yapp.sdk.features.valvilia.domain.entity.appearance.FreeWordSearchViewAppearance
import li.yapp.sdk.features.valvilia.domain.entity.appearance.SearchTextBoxAppearance

class FreeWordSearchViewAppearanceMapper(
    private val containerAppearanceMapper: ContainerAppearanceMapper,
    private val imageAppearanceMapper: ImageAppearanceMapper,
    private val listBorderAppearanceMapper: ListBorderAppearanceMapper,
    private val textAppearanceMapper: TextAppearanceMapper,
    private val editTextAppearanceMapper: EditTextAppearanceMapper
) {

    fun mapToEntity(info: AppearanceInfo): FreeWordSearchViewAppearance {

        var searchTextBoxNode: AppearanceInfo.Node? = null
        var historyNode: AppearanceInfo.Node? = null
        var searchTextBoxResource: AppearanceInfo.Resource? = null

        // Only direct children of the root are examined. If a component name appears more than
        // once, the last match wins, because each assignment overwrites the earlier one.
        for (node in info.layout.node.children) {
            val rs = AppearanceResourceLookup.lookupByResourceId(node, info.resourceMap)
            when (rs?.componentName) {

                "SearchFreewordViewSearch" -> searchTextBoxNode = node
                "SearchFreewordViewHistory" -> historyNode = node
                "SearchFreewordViewHistoryAlt" -> searchTextBoxResource = rs
                else -> {}
            }
        }

        // ルートの背景色を取得
        val backgroundColor = containerAppearanceMapper.mapToEntity(
            AppearanceResourceLookup.lookupByResourceId(info.layout.node, info.resourceMap)?.properties ?: emptyList()
        ).backgroundColor.run {
            // The container mapper's background colour for the root resource becomes the screen
            // background. If the root resource is absent, the mapper receives an empty list.
            FreeWordSearchViewAppearance.Background(color = this)
        }

        // 検索ボックスの背景色、アイコンの色及びテキストの設定を取得
        val searchBox = searchTextBoxNode?.run {

            var textBoxResource: AppearanceInfo.Resource? = null
            var cancelResource: AppearanceInfo.Resource? = null
            var deleteResource: AppearanceInfo.Resource? = null
            var containerResource: AppearanceInfo.Resource? = null
            var inputResource: AppearanceInfo.Resource? = null

            // Inside run, children is the search node's own children. The search icon's resource
            // is kept in containerResource.
            for (child in children) {
                val rs =
                    AppearanceResourceLookup.lookupByResourceId(child, info.resourceMap)
                when (rs?.componentName) {
                    "SearchFreewordViewSearchTextBox" -> textBoxResource = rs
                    "SearchFreewordViewSearchIcon" -> containerResource = rs
                    "SearchFreewordViewSearchDeleteIcon" -> deleteResource = rs
                    "SearchFreewordViewSearchCancelText" -> cancelResource = rs
                    "SearchFreewordViewSearchInputText" -> inputResource = rs
                    else -> {}
                }
            }

            // 検索アイコン
            val searchIcon =
                imageAppearanceMapper.mapToEntity(containerResource?.properties ?: emptyList())
            // Only the icon's colour is used, as the search icon tint in the text box appearance.
            val searchBoxIconColor = searchIcon.color

            // 入力テキスト
            val inputText =
                editTextAppearanceMapper.mapToEntity(inputResource?.properties ?: emptyList())

            // The text box's background colour is combined with the icon colour, the input text's
            // font and placeholder settings, the delete icon colour and the cancel text colour.
            // Any part whose resource was not found takes whatever its mapper returns for an empty
            // list.
            val search = containerAppearanceMapper.mapToEntity(
                textBoxResource?.properties ?: emptyList()
            ).run {

                // テキストボックスの背景色とフォント設定
                SearchTextBoxAppearance(
                    boxBackgroundColor = this.backgroundColor,
                    searchIconColor = searchBoxIconColor,
                    searchTextColor = inputText.fontColor,
                    searchTextStyle = inputText.fontStyle,
                    searchTextSize = inputText.fontSize,
                    placeholderText = inputText.placeholderText,
                    placeholderTextColor = inputText.placeholderFontColor,
                    placeholderTextStyle = inputText.placeholderFontStyle,
                    placeholderTextSize = inputText.placeholderFontSize,
                    deleteIconColor = imageAppearanceMapper.mapToEntity(deleteResource?.properties ?: emptyList()).color,
                    cancelTextColor = textAppearanceMapper.mapToEntity(cancelResource?.properties ?: emptyList()).fontColor
                )
            }

            // This is the value of run, so it becomes searchBox whenever the search node exists.
            search
        } ?: SearchTextBoxAppearance()

        // historyNodeの子node
        val history = historyNode?.run {

            var titleResource: AppearanceInfo.Resource? = null
            var itemName: AppearanceInfo.Resource? = null
            var listBorder: AppearanceInfo.Resource? = null
            var icon: AppearanceInfo.Resource? = null
            var iconNode: AppearanceInfo.Node? = null

            // Inside run, children is the history node's children. Only the title and the item row
            // are matched at this level.
            for (child in children) {
                val rs =
                    AppearanceResourceLookup.lookupByResourceId(child, info.resourceMap)
                when (rs?.componentName) {
                    "SearchFreewordViewHistoryTitle" -> titleResource = rs
                    "SearchFreewordViewHistoryItemRow" -> {
                        // The item row serves two purposes. Its resource supplies the divider
                        // border properties, and its node is the parent under which the item name
                        // and arrow icon are searched.
                        listBorder = rs
                        iconNode = child
                    }
                    else -> {}
                }
            }

            val title = textAppearanceMapper.mapToEntity(
                titleResource?.properties ?: emptyList()
            )
            val list = listBorderAppearanceMapper.mapToEntity(
                listBorder?.properties ?: emptyList()
            )

            // The item name and icon are looked up one level below the row. If there is no row,
            // iconNode stays null and both fall back to empty property lists.
            iconNode?.children?.forEach { iconChild ->
                when (AppearanceResourceLookup.lookupByResourceId(iconChild, info.resourceMap)?.componentName) {
                    "SearchFreewordViewHistoryItemName" -> itemName = AppearanceResourceLookup.lookupByResourceId(iconChild, info.resourceMap)
                    "SearchFreewordViewHistoryItemIcon" -> icon = AppearanceResourceLookup.lookupByResourceId(iconChild, info.resourceMap)
                    else -> { }
                }
            }

            // The divider height and colour come from the row's border width and colour. The label
            // colour comes from the title's font colour.
            FreeWordSearchViewAppearance.History(
                labelColor = title.fontColor,
                dividerHeight = list.borderWidth,
                dividerColor = list.borderColor,
                textColor = textAppearanceMapper.mapToEntity(itemName?.properties ?: emptyList()).fontColor,
                arrowIconColor = imageAppearanceMapper.mapToEntity(icon?.properties ?: emptyList()).color
            )
        } ?: FreeWordSearchViewAppearance.History()

        // emptyText reads the "Text" property through findProperty, called on the nullable
        // resource with "" as the default argument.
        return FreeWordSearchViewAppearance(
            background = backgroundColor,
            search = searchBox,
            history = history,
            emptyText = searchTextBoxResource.findProperty("Text", "")
        )
    }

}
