/*
 * Holds the category and label used for event tracking. It writes them to a Parcel as two strings
 * and rebuilds them from a Parcel in that same order.
 */
package li.yapp.sdk.features.form2.domain.entity

import android.os.Parcel
import android.os.Parcelable

data class EventTrackingSettings(
    // イベントトラッキングのカテゴリ
    val category: String,
    // イベントトラッキングのラベル
    val label: String
) : Parcelable {
    /**
     * Reads category and then label, the same order writeToParcel uses. A null string in the
     * parcel makes the !! throw a NullPointerException.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category)
        parcel.writeString(label)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EventTrackingSettings> {
        override fun createFromParcel(parcel: Parcel): EventTrackingSettings {
            return EventTrackingSettings(parcel)
        }

        override fun newArray(size: Int): Array<EventTrackingSettings?> {
            return arrayOfNulls(size)
        }
    }
}
