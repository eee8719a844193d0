/*
 * Supplies a DateTime whose date is a fresh Date on each read.
 */
package li.yapp.sdk.core.domain.entity

import java.util.Date

class CurrentDateTime : DateTime {
    override val date: Date
        get() = Date()
}
