/*
 * Holds an error display's styling (text style, background shape and two icon colors) and writes
 * it to an Android Parcel and back. The nested text and background objects are written inline by
 * their own writeToParcel, without a type header, so reading must call their CREATORs directly in
 * the same order.
 */
package li.yapp.sdk.features.form2.domain.entity.appearance

import android.os.Parcel
import android.os.Parcelable

data class ErrorAppearance(
    val text: TextAppearance,
    val background: BackgroundShapeAppearance,
    val iconBackgroundColor: Int,
    val iconColor: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        TextAppearance.CREATOR.createFromParcel(parcel),
        BackgroundShapeAppearance.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    /**
     * The write order here must match the Parcel constructor's read order field for field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        text.writeToParcel(parcel, flags)
        background.writeToParcel(parcel, flags)
        parcel.writeInt(iconBackgroundColor)
        parcel.writeInt(iconColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ErrorAppearance> {
        override fun createFromParcel(parcel: Parcel): ErrorAppearance {
            return ErrorAppearance(parcel)
        }

        override fun newArray(size: Int): Array<ErrorAppearance?> {
            return arrayOfNulls(size)
        }
    }
}
