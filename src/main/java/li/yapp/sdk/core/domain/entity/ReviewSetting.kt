/*
 * Pairs the review dialog to show with the rule that triggers it.
 */
package li.yapp.sdk.core.domain.entity

data class ReviewSetting(
    val dialogType: ReviewDialogType,
    val triggerType: ReviewTriggerType
)
