/*
 * Models a form's address input as a composite of zip code, prefecture, city and up to three
 * optional address-line fields, and moves it through an Android Parcel. The components list
 * exposes the present subfields to the composite-input logic. getDisplayText joins their display
 * text into a multi-line summary, and hasValue checks only the three mandatory parts.
 * writeToParcel and CREATOR.createFromParcel must stay in lockstep: header values, then the fixed
 * subfields, then a presence flag and body for each optional line, then the nested Appearance.
 */
package li.yapp.sdk.features.form2.domain.entity.components

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import li.yapp.sdk.features.form2.domain.entity.appearance.MarginAppearance

data class InputAddressComponentInfo(
    override val widthPercent: Float,
    override val name: String,
    override val required: Boolean,
    val zipCodeFieldInfo: InputTextComponentInfo,
    val prefectureFieldInfo: InputSelectComponentInfo,
    val cityFieldInfo: InputTextComponentInfo,
    val address1FieldInfo: InputTextComponentInfo?,
    val address2FieldInfo: InputTextComponentInfo?,
    val address3FieldInfo: InputTextComponentInfo?,
    val appearance: Appearance
) : CompositeInputComponentInfo, Parcelable {
    /**
     * listOfNotNull drops absent address lines, so the list holds three to six entries in
     * declaration order.
     */
    override val components: List<InputComponentInfo> = listOfNotNull(
        zipCodeFieldInfo,
        prefectureFieldInfo,
        cityFieldInfo,
        address1FieldInfo,
        address2FieldInfo,
        address3FieldInfo,
    )

    /**
     * For example, zip "1000001", prefecture "Tokyo", city "Chiyoda", no address1, address2 "Bldg
     * 5" and no address3 give "1000001\nTokyoChiyoda\nBldg 5".
     */
    override fun getDisplayText(context: Context): String {
        return StringBuilder()
        .append(zipCodeFieldInfo.getDisplayText(context))
            .append(
                buildString {
                    // Prefecture, city and address1 are joined with no separator between them,
                    // forming a single line.
                    append(prefectureFieldInfo.getDisplayText(context))
                    append(cityFieldInfo.getDisplayText(context))
                    append(address1FieldInfo?.getDisplayText(context) ?: "")
                }.let {
                    // The newline prefix is added only when the segment has text, so empty
                    // segments leave no blank lines.
                    if (it.isNotEmpty()) "\n" + it else ""
                }
            )
            .append(
                address2FieldInfo?.getDisplayText(context).orEmpty().let {
                    if (it.isNotEmpty()) "\n" + it else ""
                }
            )
            .append(
                address3FieldInfo?.getDisplayText(context).orEmpty().let {
                    if (it.isNotEmpty()) "\n" + it else ""
                }
            )
            .toString()
    }

    /**
     * The optional address lines are ignored here, so an address with only zip code, prefecture
     * and city filled in counts as having a value.
     */
    override fun hasValue(): Boolean =
        zipCodeFieldInfo.hasValue() && prefectureFieldInfo.hasValue() && cityFieldInfo.hasValue()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of writes here is the exact order createFromParcel reads them; reordering either
     * side corrupts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeFloat(widthPercent)
        writeString(name)
        // Booleans go out as ints, and the reader treats any nonzero value as true.
        writeInt(if (required) 1 else 0)
        zipCodeFieldInfo.writeToParcel(dest, flags)
        prefectureFieldInfo.writeToParcel(dest, flags)
        cityFieldInfo.writeToParcel(dest, flags)
        // A 0/1 flag precedes each optional field, and the body follows only when the flag is 1,
        // so the reader can tell whether a body follows.
        if (address1FieldInfo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            address1FieldInfo.writeToParcel(dest, flags)
        }
        if (address2FieldInfo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            address2FieldInfo.writeToParcel(dest, flags)
        }
        if (address3FieldInfo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            address3FieldInfo.writeToParcel(dest, flags)
        }
        // Appearance comes last and writes only its margin.
        appearance.writeToParcel(this, flags)
    }

    data class Appearance(
        val margin: MarginAppearance
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            margin.writeToParcel(dest, flags)
        }

        companion object CREATOR : Parcelable.Creator<Appearance> {
            override fun createFromParcel(parcel: Parcel): Appearance {
                return Appearance(MarginAppearance.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Appearance?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<InputAddressComponentInfo> {
        override fun createFromParcel(parcel: Parcel): InputAddressComponentInfo {
            return InputAddressComponentInfo(
                widthPercent = parcel.readFloat(),
                name = parcel.readString()!!,
                required = parcel.readInt() != 0,
                zipCodeFieldInfo = InputTextComponentInfo.CREATOR.createFromParcel(parcel),
                prefectureFieldInfo = InputSelectComponentInfo.CREATOR.createFromParcel(parcel),
                cityFieldInfo = InputTextComponentInfo.CREATOR.createFromParcel(parcel),
                address1FieldInfo = if (parcel.readInt() == 0) null else {
                    // A zero flag means no body follows; any other value means an
                    // InputTextComponentInfo body comes next.
                    InputTextComponentInfo.CREATOR.createFromParcel(parcel)
                },
                address2FieldInfo = if (parcel.readInt() == 0) null else {
                    InputTextComponentInfo.CREATOR.createFromParcel(parcel)
                },
                address3FieldInfo = if (parcel.readInt() == 0) null else {
                    InputTextComponentInfo.CREATOR.createFromParcel(parcel)
                },
                appearance = Appearance.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<InputAddressComponentInfo?> {
            return arrayOfNulls(size)
        }
    }
}
