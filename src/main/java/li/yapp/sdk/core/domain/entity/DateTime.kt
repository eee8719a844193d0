/*
 * ReviewUseCase reads every timestamp through this instead of creating a Date itself.
 */
package li.yapp.sdk.core.domain.entity

import java.util.Date

/**
 * The date and time now, as the app reads it.
 */
interface DateTime {
    val date: Date
}
