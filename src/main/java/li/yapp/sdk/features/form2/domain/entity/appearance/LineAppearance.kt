/*
 * Pairs a line color with a width and stores both as two ints in a Parcel, color first.
 */
package li.yapp.sdk.features.form2.domain.entity.appearance

import android.os.Parcel
import android.os.Parcelable

data class LineAppearance(
    val color: Int,
    val width: Int
) : Parcelable {
    /**
     * Both values are plain ints, so a parcel written width first would swap them with no error;
     * the read order must match writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(color)
        parcel.writeInt(width)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LineAppearance> {
        override fun createFromParcel(parcel: Parcel): LineAppearance {
            return LineAppearance(parcel)
        }

        override fun newArray(size: Int): Array<LineAppearance?> {
            return arrayOfNulls(size)
        }
    }
}
