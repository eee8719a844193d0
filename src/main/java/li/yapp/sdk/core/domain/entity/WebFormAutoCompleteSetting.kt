/*
 * Groups the autocomplete setting into one pair of encryption keys shared by every item, plus a
 * list of pages that each carry their own fields.
 */
package li.yapp.sdk.core.domain.entity

/**
 * What a web form lets the app fill in again later: the keys that encrypt the stored values, and
 * for each page (by URI) the fields to fill.
 */
data class WebFormAutoCompleteSetting(
    val encryptionSettings: EncryptionSettings,
    val items: List<Item>,
) {
    /**
     * Holds the two key names as plain strings; this type does no encryption itself.
     */
    data class EncryptionSettings(
        val overrideUriKey: String,
        val credentialJsonKey: String,
    )

    data class Item(
        val uri: String,
        val fields: List<Field>,
    ) {
        /** A form field: the input's name and the value (or script id) put into it. */
        data class Field(
            val key: String,
            val jsId: String,
        )
    }
}
