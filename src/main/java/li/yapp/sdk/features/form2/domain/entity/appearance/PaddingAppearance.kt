/*
 * Holds four integer padding values and lets them cross an Android Parcel, writing and reading
 * them in one fixed order: top, bottom, left, right.
 */
package li.yapp.sdk.features.form2.domain.entity.appearance

import android.os.Parcel
import android.os.Parcelable

data class PaddingAppearance(val top: Int, val bottom: Int, val left: Int, val right: Int): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(top)
        parcel.writeInt(bottom)
        parcel.writeInt(left)
        parcel.writeInt(right)
    }
    companion object CREATOR : Parcelable.Creator<PaddingAppearance> {
        override fun createFromParcel(parcel: Parcel): PaddingAppearance {
            // The reads must follow the order used in writeToParcel, or values end up on the wrong
            // sides.
            return PaddingAppearance(parcel.readInt(),parcel.readInt(),parcel.readInt(),parcel.readInt())
        }
        override fun newArray(size: Int): Array<PaddingAppearance?> {
            return arrayOfNulls(size)
        }
    }
}
