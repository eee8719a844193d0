/*
 * Keeps the review trigger state in ReviewRepository and moves it through one cycle.
 * checkAndUpdateSetting installs a changed CMS setting. updateActiveTriggerStatus and usedCoupon
 * advance the trigger, and the request flag is set once the trigger is met. shownReviewDialog
 * clears the flag and resets the trigger. Repository work runs on the IO dispatcher and analytics
 * events run on the default dispatcher. Every timestamp comes from the injected DateTime, so day
 * counts and elapsed hours follow that clock.
 */
package li.yapp.sdk.core.domain.usecase

import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import li.yapp.sdk.analytics.YLYappliAnalytics
import li.yapp.sdk.core.data.ReviewRepository
import li.yapp.sdk.core.domain.entity.DateTime
import li.yapp.sdk.core.domain.entity.ReviewDialogType
import li.yapp.sdk.core.domain.entity.ReviewSetting
import li.yapp.sdk.core.domain.entity.ReviewTriggerType

/**
 * Decides when the app asks for a review. The CMS setting names the dialog and the trigger: a
 * number of days the app was active, or a number of hours after a coupon was used. When the
 * trigger is met the review is requested; the request is cleared once a dialog was shown.
 */
class ReviewUseCase(
    private val repository: ReviewRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher,
    private val dateTime: DateTime,
    private val yappliAnalytics: YLYappliAnalytics,
) {
    /**
     * Reports the stored flag only; it does not check the trigger again.
     */
    suspend fun isReviewRequest(): Boolean = withContext(ioDispatcher) {
        repository.isReviewRequested()
    }

    suspend fun reviewSetting(): ReviewSetting = withContext(ioDispatcher) {
        repository.setting()
    }

    /**
     * Reads the CMS setting and stores it when it differs from the stored one (which starts its
     * trigger over). True when a new setting was stored; a failed read keeps the stored one.
     */
    suspend fun checkAndUpdateSetting(): Boolean = withContext(ioDispatcher) {
        // Any exception from the CMS read becomes null. A null result returns false and leaves the
        // stored setting untouched.
        val cmsSetting = runCatching { repository.cmsReviewSetting() }.getOrNull()
            ?: return@withContext false
        // The settings are compared with equals, so an unchanged setting keeps the stored trigger
        // progress.
        if (cmsSetting == repository.setting()) {
            return@withContext false
        }
        repository.updateSetting(cmsSetting)
        true
    }

    /**
     * Counts today as an active day (once a day) and requests the review when the active-days
     * trigger is reached, or when the hours after a used coupon have passed.
     */
    suspend fun updateActiveTriggerStatus() = withContext(ioDispatcher) {
        // The time is read once, so the stored lastActiveTime and the same-day check use the same
        // instant.
        val now = dateTime.date
        when (val trigger = repository.triggerType()) {
            is ReviewTriggerType.Active -> {
                val lastActiveTime = trigger.lastActiveTime
                // Example: with dayCounter 2 and last active yesterday, the count becomes 3. A
                // second call on the same day keeps 3. When lastActiveTime is still null, the
                // count is the stored counter plus one.
                val dayCounter =
                    if (lastActiveTime != null && isSameDay(lastActiveTime, now)) trigger.dayCounter
                    else trigger.dayCounter + 1
                // beginTime is set only on the first counted call and is kept after that;
                // lastActiveTime always moves to now.
                repository.updateTriggerType(
                    ReviewTriggerType.Active(
                        days = trigger.days,
                        beginTime = trigger.beginTime ?: now,
                        lastActiveTime = now,
                        dayCounter = dayCounter,
                    )
                )
                // The check uses the new count, so with days = 3 the third distinct day sets the
                // request. This method only sets the flag; shownReviewDialog clears it.
                if (dayCounter >= trigger.days) {
                    repository.updateRequestReview(true)
                }
            }
            is ReviewTriggerType.Coupon -> {
                // If no coupon has been used yet there is nothing to measure, so the method
                // returns without changing anything.
                val usedTime = trigger.usedTime ?: return@withContext
                // Compares the elapsed milliseconds with hours times one hour, computed as a Long.
                // With hours = 24, a coupon used at 10:00 sets the request on any call from 10:00
                // the next day onward.
                if (now.time - usedTime.time >= trigger.hours * MILLIS_PER_HOUR) {
                    repository.updateRequestReview(true)
                }
            }
            else -> {}
        }
    }

    /** Notes the time of the first coupon use the coupon trigger waits on. */
    suspend fun usedCoupon() = withContext(ioDispatcher) {
        val trigger = repository.triggerType()
        // Only the first use is recorded. Later uses while usedTime is set leave the wait where it
        // began, and other trigger types are left alone.
        if (trigger is ReviewTriggerType.Coupon && trigger.usedTime == null) {
            repository.updateTriggerType(ReviewTriggerType.Coupon(trigger.hours, dateTime.date))
        }
    }

    /** Clears the request and starts the trigger over, then records the dialog shown. */
    suspend fun shownReviewDialog(dialogType: ReviewDialogType) {
        withContext(ioDispatcher) {
            repository.updateRequestReview(false)
            // Rebuilds the trigger from only its configured days or hours, so every other field
            // takes its constructor default and the count starts again.
            when (val trigger = repository.triggerType()) {
                is ReviewTriggerType.Active ->
                    repository.updateTriggerType(ReviewTriggerType.Active(trigger.days))
                is ReviewTriggerType.Coupon ->
                    repository.updateTriggerType(ReviewTriggerType.Coupon(trigger.hours))
                else -> {}
            }
        }
        // Sent after the IO block finishes, so the event follows the state reset. The dialog
        // type's name is used as the label.
        sendEvent(ACTION_SHOWN, dialogType.name)
    }

    /** Sends the stars the user gave. */
    suspend fun sendReview(starCount: Int) {
        sendEvent(ACTION_SEND, value = starCount.toLong())
    }

    /** Sends that the user chose not to review. */
    suspend fun sendReviewWithNonAnswer() {
        sendEvent(ACTION_NON_ANSWER)
    }

    /**
     * Analytics calls run on the default dispatcher. Label and value may each be null, as they are
     * for the non-answer event.
     */
    private suspend fun sendEvent(action: String, label: String? = null, value: Long? = null) =
        withContext(defaultDispatcher) {
            yappliAnalytics.sendEventTracking(CATEGORY, action, label, value)
        }

    /**
     * Calendar.getInstance uses the device's default time zone, so "same day" follows local
     * midnight; two times a minute apart across midnight count as different days.
     */
    private fun isSameDay(a: Date, b: Date): Boolean {
        val ca = Calendar.getInstance().apply { time = a }
        val cb = Calendar.getInstance().apply { time = b }
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) &&
            ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR)
    }

    companion object {
        private const val MILLIS_PER_HOUR = 3_600_000L
        private const val CATEGORY = "review"
        private const val ACTION_SHOWN = "shown"
        private const val ACTION_SEND = "send"
        private const val ACTION_NON_ANSWER = "non_answer"
    }
}
