/*
 * Gson maps a form-submission response onto this record and its nested types. The snake_case keys
 * are renamed through SerializedName. Only salesForce and androidCredential are declared nullable.
 */
package li.yapp.sdk.features.form2.data.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SendFormInputResponseJSON(
    val errors: List<ErrorsEntry>,
    @SerializedName("member_id")
    val memberId: String,
    val token: String,
    val cookies: List<Cookie>,
    @SerializedName("success_uri")
    val successUri: String,
    @SerializedName("autocompletes")
    val autoCompletes: List<AutoComplete>,
    val registration: Boolean,
    @SerializedName("salesforce")
    val salesForce: SalesForce?,
    @SerializedName("android_credential")
    val androidCredential: AndroidCredential?
) {
    /**
     * Pairs an error key with its message string.
     */
    @Keep
    data class ErrorsEntry(val key: String, val message: String)

    @Keep
    data class Cookie(val uri: String, val value: String)

    /**
     * Each entry groups key/value fields under one uri.
     */
    @Keep
    data class AutoComplete(val uri: String, val fields: List<Field>) {
        @Keep
        data class Field(val key: String, val value: String)
    }

    /**
     * Holds the subscriber_key value and a map of string attributes.
     */
    @Keep
    data class SalesForce(
        @SerializedName("subscriber_key")
        val subscriberKey: String,
        val attributes: Map<String, String>
    )

    /**
     * Holds two snake_case JSON keys, both renamed to camelCase properties.
     */
    @Keep
    data class AndroidCredential(
        @SerializedName("override_url_key")
        val overrideUrlKey: String,
        @SerializedName("credential_json_key")
        val credentialJsonKey: String
    )
}
