/*
 * Carries two color ints for an indicator's answered and unanswered states and stores them as two
 * raw ints in a Parcel.
 */
package li.yapp.sdk.features.form2.domain.entity.appearance

import android.os.Parcel
import android.os.Parcelable

data class IndicatorAppearance(
    val colorAnswered: Int,
    val colorUnAnswered: Int
) : Parcelable {
    /**
     * Reads colorAnswered and then colorUnAnswered, mirroring writeToParcel; swapping the order on
     * either side would silently swap the two colors.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(colorAnswered)
        parcel.writeInt(colorUnAnswered)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IndicatorAppearance> {
        override fun createFromParcel(parcel: Parcel): IndicatorAppearance {
            return IndicatorAppearance(parcel)
        }

        override fun newArray(size: Int): Array<IndicatorAppearance?> {
            return arrayOfNulls(size)
        }
    }
}
