/*
 * Holds the review setting as received: a mode string and its trigger list.
 */
package li.yapp.sdk.core.data.api

import androidx.annotation.Keep

@Keep
data class ReviewSettingJSON(
    val mode: String,
    val trigger: List<ReviewTriggerJSON>
)
