/*
 * Models a composite name input made of last-name and first-name text fields plus optional kana
 * fields, and moves it through Android Parcels. The components list collects whichever sub-fields
 * exist, getDisplayText joins their values into one or two lines, and hasValue reports whether any
 * sub-field holds input. writeToParcel and CREATOR.createFromParcel must keep the same field
 * order. Each optional kana field is preceded by an int flag, and Appearance nests its margin
 * through MarginAppearance's own parcel methods.
 */
package li.yapp.sdk.features.form2.domain.entity.components

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import li.yapp.sdk.features.form2.domain.entity.appearance.MarginAppearance

/**
 * 名前入力コンポーネント
 * 名字・名前の入力欄と、任意でふりがな入力欄をまとめた複合型
 */
data class InputNameComponentInfo(
    override val widthPercent: Float,
    override val name: String,
    override val required: Boolean,
    val lastNameFieldInfo: InputTextComponentInfo,
    val firstNameFieldInfo: InputTextComponentInfo,
    val lastNameKanaFieldInfo: InputTextComponentInfo?,
    val firstNameKanaFieldInfo: InputTextComponentInfo?,
    val appearance: Appearance
) : CompositeInputComponentInfo {
    /**
     * Null kana fields are dropped, so this list holds two to four fields in declaration order:
     * last, first, last kana, first kana.
     */
    override val components = listOfNotNull(
        lastNameFieldInfo,
        firstNameFieldInfo,
        lastNameKanaFieldInfo,
        firstNameKanaFieldInfo
    )

    /**
     * Builds the name line, then the kana line; for example, 山田/太郎 with kana やまだ/たろう gives "山田
     * 太郎\nやまだ たろう", and with both kana empty it gives just "山田 太郎".
     */
    override fun getDisplayText(context: Context): String {
        val lastNameValue = lastNameFieldInfo.value
        val firstName = firstNameFieldInfo.value
        // A kana field that does not exist is treated the same as one with an empty value.
        val lastNameKana = lastNameKanaFieldInfo?.value ?: ""
        val firstNameKana = firstNameKanaFieldInfo?.value ?: ""
        // The separating space is added only after a non-empty last name, so an empty last name
        // does not leave a leading space.
        val lastName = if (lastNameValue.isNotEmpty()) "$lastNameValue " else ""
        val isKanaExists = lastNameKana.isNotEmpty() || firstNameKana.isNotEmpty()
        // The newline appears whenever either kana value is non-empty, even if both name values
        // are empty.
        val newLine = if (isKanaExists) "\n" else ""
        val lastNameKana2 =
            if (lastNameKana.isNotEmpty()) "$lastNameKana "
            else ""

        return "$lastName$firstName$newLine$lastNameKana2$firstNameKana"
    }

    /**
     * A null kana field counts as having no value, so the result depends only on the fields that
     * exist.
     */
    override fun hasValue(): Boolean {
        return firstNameFieldInfo.hasValue() ||
                lastNameFieldInfo.hasValue() ||
                (firstNameKanaFieldInfo?.hasValue() == true) ||
                (lastNameKanaFieldInfo?.hasValue() == true)
    }

    /**
     * Its parcel form is exactly the margin's parcel form, with nothing written before or after
     * it.
     */
    data class Appearance(
        val margin: MarginAppearance,
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Appearance> =
                object : Parcelable.Creator<Appearance> {
                    override fun createFromParcel(parcel: Parcel): Appearance {
                        return Appearance(
                            MarginAppearance.CREATOR.createFromParcel(parcel)
                        )
                    }

                    override fun newArray(size: Int): Array<Appearance?> {
                        return arrayOfNulls(size)
                    }
                }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            margin.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the width, the name, required as 0 or 1, the last and first fields, each kana field
     * behind a presence flag, and then the appearance; createFromParcel reads back in this exact
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(widthPercent)
        parcel.writeString(name)
        parcel.writeInt(if (required) 1 else 0)
        lastNameFieldInfo.writeToParcel(parcel, flags)
        firstNameFieldInfo.writeToParcel(parcel, flags)
        // A flag of 0 marks a missing field and nothing follows it; a flag of 1 is followed by
        // that field's own data.
        if (lastNameKanaFieldInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            lastNameKanaFieldInfo.writeToParcel(parcel, flags)
        }
        if (firstNameKanaFieldInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            firstNameKanaFieldInfo.writeToParcel(parcel, flags)
        }
        appearance.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InputNameComponentInfo> = object : Parcelable.Creator<InputNameComponentInfo> {
            // Reads the values in the order writeToParcel wrote them; a null name string makes the
            // !! throw.
            override fun createFromParcel(parcel: Parcel): InputNameComponentInfo {
                return InputNameComponentInfo(
                    widthPercent = parcel.readFloat(),
                    name = parcel.readString()!!,
                    required = parcel.readInt() != 0,
                    lastNameFieldInfo = InputTextComponentInfo.CREATOR.createFromParcel(parcel)!!,
                    firstNameFieldInfo = InputTextComponentInfo.CREATOR.createFromParcel(parcel)!!,
                    lastNameKanaFieldInfo = if (parcel.readInt() == 0) null else InputTextComponentInfo.CREATOR.createFromParcel(
                        parcel
                    ),
                    firstNameKanaFieldInfo = if (parcel.readInt() == 0) null else InputTextComponentInfo.CREATOR.createFromParcel(
                        parcel
                    ),
                    appearance = Appearance.CREATOR.createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int): Array<InputNameComponentInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
