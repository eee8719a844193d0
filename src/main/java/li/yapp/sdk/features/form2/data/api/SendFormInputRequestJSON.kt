/*
 * Carries form input as an ordered list of string key/value pairs.
 */
package li.yapp.sdk.features.form2.data.api

import androidx.annotation.Keep

@Keep
data class SendFormInputRequestJSON(
    val params: List<Param>
) {
    @Keep
    data class Param(val key: String, val value: String)
}
