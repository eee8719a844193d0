/*
 * Models a form input made of one or more date fields, each of which can ask for any mix of year,
 * month and day, and carries the whole structure through an Android Parcel. The top-level
 * component exposes its fields as its child components and reports a value once any inherited
 * input component has one. Each nested type writes its values in a fixed order, and its CREATOR
 * reads them back in that same order, so writeToParcel and createFromParcel must always change
 * together. Field holds mutable year, month and day strings, Regulation pairs a minimum and
 * maximum LocalDate, and Appearance groups styling values.
 */
package li.yapp.sdk.features.form2.domain.entity.components

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import java.util.EnumSet
import li.yapp.sdk.R
import li.yapp.sdk.features.form2.domain.entity.appearance.BackgroundShapeAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.ErrorAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.MarginAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.PaddingAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.TextAppearance
import org.joda.time.LocalDate

data class InputDateComponentInfo(
    override val widthPercent: Float,
    override val name: String,
    override val required: Boolean,
    val fields: List<Field>,
    val appearance: Appearance
) : CompositeInputComponentInfo {
    /**
     * The fields list itself serves as the child component list, so both names refer to the same
     * list instance.
     */
    override val components: List<ComponentInfo> = fields

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InputDateComponentInfo> {
            // Reads in the order writeToParcel writes: width, name, required as an int, a field
            // count followed by that many fields, then the appearance; a null name string fails at
            // the !! assertion.
            override fun createFromParcel(parcel: Parcel) = InputDateComponentInfo(
                parcel.readFloat(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt().let { count ->
                    ArrayList<Field>(count).also { rs ->
                        repeat(count) {
                            rs.add(Field.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                Appearance.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<InputDateComponentInfo>(size)
        }
    }

    /**
     * Parts a Field can request; each Field keeps an EnumSet of these to decide which strings
     * count and which appear in its text.
     */
    enum class InputType {
        Year, Month, Day
    }

    override fun getDisplayText(context: Context): String {
        // The composite always returns an empty string, whatever its fields hold; readable text
        // comes from each Field instead.
        return ""
    }

    /**
     * True as soon as a single inherited input component reports a value, not only when all of
     * them do.
     */
    override fun hasValue() = inputComponents.any { it.hasValue() }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(widthPercent)
        parcel.writeString(name)
        // Booleans travel as 1 or 0 and are read back with != 0, so any non-zero int means true.
        parcel.writeInt(if (required) 1 else 0)
        // The size must precede the fields, because the CREATOR reads it to know how many Field
        // records follow.
        parcel.writeInt(fields.size)
        fields.forEach { it.writeToParcel(parcel, flags) }
        appearance.writeToParcel(parcel, flags)
    }

    /**
     * One date entry whose year, month and day strings are var, so they can be updated in place
     * after construction.
     */
    data class Field(
        override val key: String,
        override val name: String,
        override val required: Boolean,
        override val readonly: Boolean,
        val inputType: EnumSet<InputType>,
        var year: String,
        var month: String,
        var day: String,
        val yearPlaceholder: String,
        val monthPlaceholder: String,
        val dayPlaceholder: String,
        val regulation: Regulation
    ) : InputComponentInfo {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Field> {
                override fun createFromParcel(parcel: Parcel) = Field(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readSerializable() as EnumSet<InputType>,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    Regulation.CREATOR.createFromParcel(parcel)
                )

                override fun newArray(size: Int) = arrayOfNulls<Field>(size)
            }
        }

        /**
         * Every field fills the full width and never allows multiple selection.
         */
        override val widthPercent = 1f
        override val multipleSelection = false

        /**
         * Shows only the requested parts, each followed by its localized label. With inputType
         * {Month, Day}, month "3" and day "14", the result is "3 <month label> 14 <day label>",
         * and the year is skipped even when it is set. If any requested part is empty, the result
         * is "".
         */
        override fun getDisplayText(context: Context): String = if (hasValue()) {
            listOfNotNull(
                if (inputType.contains(InputType.Year)) {
                    year + " " + context.getString(R.string.form2_date_input_page_year)
                } else {
                    null
                },
                if (inputType.contains(InputType.Month)) {
                    month + " " + context.getString(R.string.form2_date_input_page_month)
                } else {
                    null
                },
                if (inputType.contains(InputType.Day)) {
                    day + " " + context.getString(R.string.form2_date_input_page_day)
                } else {
                    null
                }
            ).joinToString(" ")
        } else {
            ""
        }

        /**
         * Looser than hasValue: true if any of the three strings is non-empty, including parts
         * that inputType does not request.
         */
        fun hasAnyValue(): Boolean {
            return year.isNotEmpty() || month.isNotEmpty() || day.isNotEmpty()
        }

        /**
         * Each part passes when it is filled or not requested. With inputType {Year}, an empty
         * year gives false, while a filled year with an empty month gives true. An empty inputType
         * always gives true.
         */
        override fun hasValue(): Boolean {
            return (year.isNotEmpty() || !inputType.contains(InputType.Year)) &&
                    (month.isNotEmpty() || !inputType.contains(InputType.Month)) &&
                    (day.isNotEmpty() || !inputType.contains(InputType.Day))
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(key)
            parcel.writeString(name)
            parcel.writeInt(if (required) 1 else 0)
            parcel.writeInt(if (readonly) 1 else 0)
            // Written as Serializable to match the readSerializable call in the CREATOR.
            parcel.writeSerializable(inputType)
            parcel.writeString(year)
            parcel.writeString(month)
            parcel.writeString(day)
            parcel.writeString(yearPlaceholder)
            parcel.writeString(monthPlaceholder)
            parcel.writeString(dayPlaceholder)
            regulation.writeToParcel(parcel, flags)
        }
    }

    /**
     * Holds the allowed date bounds; nothing in this type compares them or checks field values
     * against them.
     */
    data class Regulation(
        val minDate: LocalDate,
        val maxDate: LocalDate
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Regulation> {
                override fun createFromParcel(parcel: Parcel) = Regulation(
                    parcel.readSerializable() as LocalDate,
                    parcel.readSerializable() as LocalDate
                )

                override fun newArray(size: Int) = arrayOfNulls<Regulation>(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Both LocalDate values go through Java serialization, min first and then max,
            // matching the read order.
            parcel.writeSerializable(minDate)
            parcel.writeSerializable(maxDate)
        }
    }

    data class Appearance(
        val margin: MarginAppearance,
        val padding: PaddingAppearance,
        val text: TextAppearance,
        val textTintColor: Int,
        val itemTitle: TextAppearance,
        val placeholderTextColor: Int,
        val backgroundShape: BackgroundShapeAppearance,
        val backgroundTintShape: BackgroundShapeAppearance,
        val backgroundEffect: InputTextComponentInfo.BackgroundEffect,
        val error: ErrorAppearance
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Appearance> {
                override fun createFromParcel(parcel: Parcel) = Appearance(
                    MarginAppearance.CREATOR.createFromParcel(parcel),
                    PaddingAppearance.CREATOR.createFromParcel(parcel),
                    TextAppearance.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    TextAppearance.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    BackgroundShapeAppearance.CREATOR.createFromParcel(parcel),
                    BackgroundShapeAppearance.CREATOR.createFromParcel(parcel),
                    InputTextComponentInfo.BackgroundEffect.valueOf(parcel.readString()!!),
                    ErrorAppearance.CREATOR.createFromParcel(parcel)
                )

                override fun newArray(size: Int) = arrayOfNulls<Appearance>(size)
            }
        }

        override fun describeContents() = 0

        /**
         * The order here (margin, padding, text, tint, item title, placeholder colour, two shapes,
         * effect name, error) must match the CREATOR exactly, or later values are read from the
         * wrong bytes.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            margin.writeToParcel(parcel, flags)
            padding.writeToParcel(parcel, flags)
            text.writeToParcel(parcel, flags)
            parcel.writeInt(textTintColor)
            itemTitle.writeToParcel(parcel, flags)
            parcel.writeInt(placeholderTextColor)
            backgroundShape.writeToParcel(parcel, flags)
            backgroundTintShape.writeToParcel(parcel, flags)
            parcel.writeString(backgroundEffect.name)
            error.writeToParcel(parcel, flags)
        }
    }
}
