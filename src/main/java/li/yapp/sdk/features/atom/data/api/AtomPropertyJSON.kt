/*
 * Gson data class that maps each property key to its appearance settings, stored as string pairs.
 */
package li.yapp.sdk.features.atom.data.api

import com.google.gson.annotations.SerializedName

/**
 * {
 *   "properties": {
 *     "[key]": {
 *       "appearance": {
 *          ...
 *       }
 *     },
 *     ...
 *   }
 * }
 */
data class AtomPropertyJSON(
    @SerializedName("properties")
    val properties: Map<String, Property>
) {
    /**
     * Only the "appearance" object of each property is read.
     */
    data class Property(
        @SerializedName("appearance")
        val appearance: Map<String, String>
    )
}
