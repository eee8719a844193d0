/*
 * Describes what triggers a review prompt: a coupon rule counted in hours, an activity rule
 * counted in days, or Unknown. Each case passes a fixed name string from the companion constants
 * to the base class.
 */
package li.yapp.sdk.core.domain.entity

import java.util.Date

sealed class ReviewTriggerType(val name: String) {
    object Unknown : ReviewTriggerType(UNKNOWN_NAME)

    class Coupon(val hours: Int, val usedTime: Date? = null) : ReviewTriggerType(COUPON_NAME) {
        /**
         * Equality looks only at hours, so two Coupon values with different usedTime still compare
         * equal.
         */
        override fun equals(other: Any?): Boolean =
            when (other) {
                is Coupon -> {
                    other.hours == hours
                }
                else -> { false }
            }

        override fun hashCode(): Int {
            var result = hours
            result = 31 * result + (usedTime?.hashCode() ?: 0)
            return result
        }
    }

    class Active(
        val days: Int,
        val beginTime: Date? = null,
        val lastActiveTime: Date? = null,
        val dayCounter: Int = 0
    ) : ReviewTriggerType(ACTIVE_NAME) {

        /**
         * Only days decides equality; beginTime, lastActiveTime and dayCounter are ignored here.
         */
        override fun equals(other: Any?): Boolean =
            when (other) {
                is Active -> {
                    days == other.days
                }
                else -> { false }
            }

        override fun hashCode(): Int {
            var result = days
            result = 31 * result + (beginTime?.hashCode() ?: 0)
            result = 31 * result + (lastActiveTime?.hashCode() ?: 0)
            result = 31 * result + dayCounter
            return result
        }
    }

    companion object {
        /**
         * These strings become the name property of Coupon, Active and Unknown respectively.
         */
        const val COUPON_NAME = "coupon"
        const val ACTIVE_NAME = "active"
        const val UNKNOWN_NAME = "unknown"
    }
}
