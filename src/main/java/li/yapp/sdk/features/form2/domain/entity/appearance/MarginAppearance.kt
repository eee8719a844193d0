/*
 * Hand-written Parcelable pair of margins. The CREATOR companion rebuilds an instance from the two
 * ints that writeToParcel wrote.
 */
package li.yapp.sdk.features.form2.domain.entity.appearance

import android.os.Parcel
import android.os.Parcelable

/**
 * Top and bottom margin in pixels. Parcel fields are written and read by position, top first.
 */
data class MarginAppearance(val top: Int, val bottom: Int) : Parcelable {
    override fun describeContents(): Int {
        // 0 means the parcel carries no file descriptors.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(top)
        parcel.writeInt(bottom)
    }

    companion object CREATOR : Parcelable.Creator<MarginAppearance> {
        override fun createFromParcel(parcel: Parcel): MarginAppearance {
            // Kotlin evaluates arguments left to right, so the first readInt fills top.
            return MarginAppearance(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<MarginAppearance?> {
            return arrayOfNulls(size)
        }
    }
}
