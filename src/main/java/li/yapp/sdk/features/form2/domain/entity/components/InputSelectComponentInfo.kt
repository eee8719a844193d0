/*
 * Holds the state of a select component (current selection ids, item groups, placeholder,
 * regulation, group style and appearance) and turns it into an Android Parcel and back.
 * writeToParcel writes every property in a fixed order, and CREATOR.createFromParcel reads them in
 * that same order. The two methods must therefore change together, or later reads will pick up the
 * wrong bytes. Item groups are stored as a count followed by each group, and the group style is
 * stored by its enum name.
 */
package li.yapp.sdk.features.form2.domain.entity.components

import android.os.Parcel
import android.os.Parcelable

/**
 * 選択コンポーネント
 */
data class InputSelectComponentInfo(
    override val widthPercent: Float,
    override val key: String,
    override val name: String,
    override val required: Boolean,
    override val multipleSelection: Boolean,
    override val readonly: Boolean,
    override val selectionIds: MutableList<String>,
    override val itemGroups: List<SelectComponentInfo.ItemGroup>,
    override val placeholder: String,
    override val regulation: SelectComponentInfo.Regulation,
    override val groupStyle: SelectComponentInfo.GroupStyle,
    override val appearance: SelectComponentInfo.Appearance,
) : SelectComponentInfo {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(widthPercent)
        parcel.writeString(key)
        parcel.writeString(name)
        parcel.writeInt(if (required) 1 else 0)
        parcel.writeInt(if (multipleSelection) 1 else 0)
        parcel.writeInt(if (readonly) 1 else 0)
        // Written as a string list and read back with createStringArrayList, which gives the
        // mutable list the constructor needs.
        parcel.writeStringList(selectionIds)
        // The count comes first so the reader knows how many ItemGroup entries follow; an empty
        // list writes only 0.
        parcel.writeInt(itemGroups.size)
        itemGroups.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(placeholder)
        regulation.writeToParcel(parcel, flags)
        // The style is stored by constant name, so renaming a constant makes valueOf throw for
        // data written under the old name.
        parcel.writeString(groupStyle.name)
        appearance.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InputSelectComponentInfo> =
            object : Parcelable.Creator<InputSelectComponentInfo> {
                // Each value is read in write order; a null string or a null created object makes
                // the matching !! throw.
                override fun createFromParcel(parcel: Parcel): InputSelectComponentInfo {
                    return InputSelectComponentInfo(
                        widthPercent = parcel.readFloat(),
                        key = parcel.readString()!!,
                        name = parcel.readString()!!,
                        required = parcel.readInt() != 0,
                        multipleSelection = parcel.readInt() != 0,
                        readonly = parcel.readInt() != 0,
                        selectionIds = parcel.createStringArrayList()!!,
                        itemGroups = ArrayList<SelectComponentInfo.ItemGroup>().apply {
                            // For example, a stored count of 2 reads exactly two ItemGroup entries
                            // and leaves the parcel at the placeholder string.
                            repeat(parcel.readInt()) {
                                add(SelectComponentInfo.ItemGroup.CREATOR.createFromParcel(parcel)!!)
                            }
                        },
                        placeholder = parcel.readString()!!,
                        regulation = SelectComponentInfo.Regulation.CREATOR.createFromParcel(parcel)!!,
                        groupStyle = SelectComponentInfo.GroupStyle.valueOf(parcel.readString()!!),
                        appearance = SelectComponentInfo.Appearance.CREATOR.createFromParcel(parcel)!!
                    )
                }

                override fun newArray(size: Int): Array<InputSelectComponentInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
