/*
 * Gson data classes that hold the layout response as a tree: one page holds spaces, each space
 * holds groups, and each group holds blocks. Each level keys its objects by id and type strings.
 * Each block pairs an item reference with a datasource of embedded string pairs and a URL. Each
 * space also carries analytics names. The properties URL sits beside the layout at the top level,
 * under the "properties_url" key.
 */
package li.yapp.sdk.features.atom.data.api

import com.google.gson.annotations.SerializedName

/**
 * {
 *   "layout": {
 *     "page": {
 *       "id": page-id-string,
 *       "type": page-type-string,
 *       "spaces": [
 *        {
 *          "id": space-id-string,
 *          "type": space-type-string,
 *          "groups": [
 *            {
 *              "id": group-id-string,
 *              "type": group-type-string,
 *              "blocks": [
 *                {
 *                  "id": block-id-string,
 *                  "type": block-type-string,
 *                  "item": {
 *                    "id": item-id-string,
 *                    "type": item-type-string,
 *                  },
 *                  "datasource": {
 *                    "embedded": { string: string, ... },
 *                    "url": data-source-url-string
 *                  }
 *                }
 *              ]
 *            }
 *          ],
 *          "analytics": {
 *            "screen_name": screen-name-string,
 *            "screen_name_id": screen-name-id-string
 *          }
 *        }
 *       ]
 *     }
 *   }
 *   "properties_url": properties-url-string
 * }
 */
data class AtomLayoutJSON(
    @SerializedName("layout")
    val layout: Layout,
    @SerializedName("properties_url")
    val propertiesUrl: String
) {
    /**
     * Wraps the single page found under the "layout" key.
     */
    data class Layout(
        @SerializedName("page")
        val page: Page
    ) {
        /**
         * The page's id and type, plus its spaces in the order of the JSON "spaces" array.
         */
        data class Page(
            @SerializedName("id")
            val id: String,
            @SerializedName("type")
            val type: String,
            @SerializedName("spaces")
            val spaces: List<Space>
        ) {
            /**
             * A space holds its groups in array order and one analytics object for the screen it
             * stands for.
             */
            data class Space(
                @SerializedName("id")
                val id: String,
                @SerializedName("type")
                val type: String,
                @SerializedName("groups")
                val groups: List<Group>,
                @SerializedName("analytics")
                val analytics: Analytics
            ) {
                /**
                 * A group holds its blocks in the order of the JSON "blocks" array.
                 */
                data class Group(
                    @SerializedName("id")
                    val id: String,
                    @SerializedName("type")
                    val type: String,
                    @SerializedName("blocks")
                    val blocks: List<Block>
                ) {
                    /**
                     * A block links the item it shows with the datasource that supplies its
                     * content.
                     */
                    data class Block(
                        @SerializedName("id")
                        val id: String,
                        @SerializedName("type")
                        val type: String,
                        @SerializedName("item")
                        val item: Item,
                        @SerializedName("datasource")
                        val datasource: DataSource
                    ) {
                        /**
                         * Only the item's id and type are read; other keys in the item object are
                         * not mapped.
                         */
                        data class Item(
                            @SerializedName("id")
                            val id: String,
                            @SerializedName("type")
                            val type: String
                        )

                        /**
                         * The embedded map holds only string keys and string values, and the URL
                         * gives a separate source.
                         */
                        data class DataSource(
                            @SerializedName("embedded")
                            val embedded: Map<String, String>,
                            @SerializedName("url")
                            val url: String
                        )
                    }
                }

                /**
                 * Read from the snake_case keys screen_name and screen_name_id.
                 */
                data class Analytics(
                    @SerializedName("screen_name")
                    val screenName: String,
                    @SerializedName("screen_name_id")
                    val screenNameId: String
                )
            }
        }
    }
}
