/*
 * Describes the input screen's styling (visibility flags, title and indicator styles, button
 * labels and button styles, and a close button color) and carries it through a Parcel.
 * writeToParcel and the Parcel constructor walk the fields in one fixed order, with nested
 * appearances embedded inline rather than as typed parcelables.
 */
package li.yapp.sdk.features.form2.domain.entity.appearance

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class InputScreenAppearance(
    val showIndicator: Boolean,
    val showCloseButtonForStepMode: Boolean,
    val title: TextAppearance,
    val indicator: IndicatorAppearance,
    val backButtonString: String,
    val backButton: ButtonAppearance,
    val nextButtonString: String,
    val nextButton: ButtonAppearance,
    val closeButtonTextColor: Int
) : Parcelable {
    /**
     * Booleans come back from ints, where any nonzero value means true; readString()!! throws if a
     * null string sits in that slot.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        TextAppearance.CREATOR.createFromParcel(parcel),
        IndicatorAppearance.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcelableCreator<ButtonAppearance>().createFromParcel(parcel),
        parcel.readString()!!,
        parcelableCreator<ButtonAppearance>().createFromParcel(parcel),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (showIndicator) 1 else 0)
        parcel.writeInt(if (showCloseButtonForStepMode) 1 else 0)
        title.writeToParcel(parcel, flags)
        indicator.writeToParcel(parcel, flags)
        parcel.writeString(backButtonString)
        backButton.writeToParcel(parcel, flags)
        parcel.writeString(nextButtonString)
        nextButton.writeToParcel(parcel, flags)
        parcel.writeInt(closeButtonTextColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InputScreenAppearance> {
        override fun createFromParcel(parcel: Parcel): InputScreenAppearance {
            return InputScreenAppearance(parcel)
        }

        override fun newArray(size: Int): Array<InputScreenAppearance?> {
            return arrayOfNulls(size)
        }
    }
}
