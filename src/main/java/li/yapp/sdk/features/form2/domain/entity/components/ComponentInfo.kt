/*
 * Base type of every form component: parcelable, and sized within its row.
 */
package li.yapp.sdk.features.form2.domain.entity.components

import android.os.Parcelable

/**
 * One component of a form page row. widthPercent is its share of the row width, 1f filling it.
 */
interface ComponentInfo : Parcelable {
    val widthPercent: Float
}
