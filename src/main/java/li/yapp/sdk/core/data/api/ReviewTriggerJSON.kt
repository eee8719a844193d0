/*
 * Holds one trigger entry as received; the mapper reads days for "active" and hours for "coupon".
 */
package li.yapp.sdk.core.data.api

import androidx.annotation.Keep

@Keep
data class ReviewTriggerJSON(
    val function: String,
    val days: String?,
    val hours: String?
)
