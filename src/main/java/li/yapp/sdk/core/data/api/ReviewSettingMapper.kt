/*
 * Turns ReviewSettingJSON into the domain ReviewSetting. The mode string picks a dialog type, and
 * the first trigger picks a trigger type; each falls back to Unknown.
 */
package li.yapp.sdk.core.data.api

import li.yapp.sdk.core.domain.entity.ReviewDialogType
import li.yapp.sdk.core.domain.entity.ReviewSetting
import li.yapp.sdk.core.domain.entity.ReviewTriggerType

/**
 *  [ReviewSetting] のMapperオブジェクト
 *  [ReviewSettingJSON]からドメイン層のEntityへ変換する.
 *  [ReviewSettingJSON]に不備がある場合, それぞれの不正値にUnknownを設定する.
 */
internal object ReviewSettingMapper {
    fun mapFromReviewSettingJson(settingJson: ReviewSettingJSON) : ReviewSetting {
        // Both "disabled" and any mode not listed here end as Unknown.
        val dialogType = when(settingJson.mode) {
            "closed" -> ReviewDialogType.YappliDataHub
            "store" -> ReviewDialogType.PlayStore
            "disabled" -> ReviewDialogType.Unknown
            else -> ReviewDialogType.Unknown
        }
        // Only the first trigger is read, and an empty list gives Unknown. For example, "active"
        // with days "7" gives Active(7), while days "7.5" or null gives Unknown.
        val triggerType = settingJson.trigger.firstOrNull()?.let { triggerJson ->
            when(triggerJson.function) {
                "active" -> {
                    val value = triggerJson.days?.toIntOrNull()
                    if(value != null) { ReviewTriggerType.Active(value) } else { ReviewTriggerType.Unknown }
                }
                "coupon" -> {
                    // Coupon reads hours rather than days, and the days field is ignored here.
                    val value = triggerJson.hours?.toIntOrNull()
                    if(value != null) { ReviewTriggerType.Coupon(value) } else { ReviewTriggerType.Unknown }
                }
                else -> ReviewTriggerType.Unknown
            }
        } ?: ReviewTriggerType.Unknown
        return ReviewSetting(dialogType, triggerType)
    }
}
