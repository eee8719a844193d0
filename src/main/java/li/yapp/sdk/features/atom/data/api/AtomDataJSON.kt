/*
 * Gson model of atom data: a list of items, each holding a string-to-string map.
 */
package li.yapp.sdk.features.atom.data.api

import com.google.gson.annotations.SerializedName

data class AtomDataJSON(
    @SerializedName("items")
    val items: List<Item>
) {
    data class Item(
        @SerializedName("item")
        val item: Map<String, String>
    )
}
