/*
 * Models one text field of a form: its layout share, key, label, required and read-only flags, the
 * mutable current value, a placeholder, the input kind, length and pattern rules, and visual
 * styling. The nested Type, Regulation, RegExp and Appearance types each carry their own
 * Parcelable code. InputTextComponentInfo.writeToParcel calls them in a fixed order, and its
 * CREATOR reads them back in that same order, so the two sides must change together. Type also
 * supplies the Android input type, key listener and extra input filters that an edit view can
 * apply.
 */
package li.yapp.sdk.features.form2.domain.entity.components

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.text.method.KeyListener
import li.yapp.sdk.features.form2.domain.entity.appearance.BackgroundShapeAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.ErrorAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.MarginAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.PaddingAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.TextAppearance
import li.yapp.sdk.util.inputfilter.ZipCodeInputFilter

/**
 * The value field is a var inside a data class, so equals and hashCode change as the user types;
 * an instance used as a map key or set element can no longer be found after its value changes.
 */
data class InputTextComponentInfo(
    override val widthPercent: Float,
    override val key: String,
    override val name: String,
    override val required: Boolean,
    override val readonly: Boolean,
    var value: String,
    val placeholder: String,
    val type: Type,
    val regulation: Regulation,
    val appearance: Appearance,
) : InputComponentInfo {

    /**
     * A text field always holds one value, so this is always false.
     */
    override val multipleSelection: Boolean
        get() = false

    // Passwords are masked and zip codes get the postal mark prefix.
    override fun getDisplayText(context: Context): String {
        // The password mask is always five characters long, whatever the value's length: "ab" and
        // "abcdefgh" both show five. An empty value shows nothing for passwords and zip codes, so
        // no mask or prefix appears on an empty field. All other types show the raw value.
        return when (type) {
            is Type.Password -> if (value.isNotEmpty()) "\u2022".repeat(5) else ""
            is Type.ZipCode -> if (value.isNotEmpty()) "\u3012" + value else ""
            else -> value
        }
    }

    /**
     * Only emptiness is checked; a value of only spaces still counts as having a value.
     */
    override fun hasValue(): Boolean = value.isNotEmpty()

    override fun describeContents(): Int = 0
    /**
     * The write order here must match the argument order in CREATOR.createFromParcel. Booleans are
     * stored as 1 or 0, and any nonzero int reads back as true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeFloat(widthPercent)
            writeString(key)
            writeString(name)
            writeInt(if (required) 1 else 0)
            writeInt(if (readonly) 1 else 0)
            writeString(value)
            writeString(placeholder)
            // writeParcelable records the Type subclass name before its own data, so the reader
            // can find the right CREATOR. Regulation and Appearance below are written inline with
            // no class name, so the reader must already know which type comes next.
            writeParcelable(type, flags)
            regulation.writeToParcel(this, flags)
            appearance.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InputTextComponentInfo> {
            // Each readString()!! throws NullPointerException if the parcel holds a null string at
            // that position. This only holds if the writer always wrote non-null strings, which
            // the non-null fields guarantee.
            override fun createFromParcel(parcel: Parcel): InputTextComponentInfo {
                return with(parcel) {
                    // The arguments are evaluated in order, so each read consumes the field the
                    // writer put at that position; reordering the constructor parameters without
                    // reordering the writes would mix up the values.
                    InputTextComponentInfo(
                        readFloat(),
                        readString()!!,
                        readString()!!,
                        readInt() != 0,
                        readInt() != 0,
                        readString()!!,
                        readString()!!,
                        readParcelable<Type>(
                            InputTextComponentInfo::class.java.classLoader
                        )!!,
                        Regulation.CREATOR.createFromParcel(
                            parcel
                        ),
                        Appearance.CREATOR.createFromParcel(
                            parcel
                        ),
                    )
                }
            }

            override fun newArray(size: Int): Array<InputTextComponentInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Holds the length limits and a list of patterns, each paired with its own error message.
     */
    data class Regulation(
        val minLength: Int,
        val maxLength: Int,
        val regexps: List<RegExp>
    ) : Parcelable {
        override fun describeContents(): Int = 0
        /**
         * Writes the two limits, then the list count, then each RegExp in list order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeInt(minLength)
                writeInt(maxLength)
                // The count is written first so the reader knows how many RegExp entries follow.
                writeInt(regexps.size)
                regexps.forEach {
                    it.writeToParcel(this, flags)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Regulation> {
                override fun createFromParcel(parcel: Parcel): Regulation {
                    return with(parcel) {
                        val min = readInt()
                        val max = readInt()
                        val regexps = mutableListOf<RegExp>()
                        // The range `0 until readInt()` is built once, before the loop starts, so
                        // the count is read exactly once and before any entry. A count of 0 gives
                        // an empty list.
                        for (i in 0 until readInt()) {
                            regexps.add(
                                RegExp.CREATOR.createFromParcel(
                                    parcel
                                )
                            )
                        }
                        Regulation(
                            min,
                            max,
                            regexps,
                        )
                    }
                }

                override fun newArray(size: Int): Array<Regulation?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Holds one pattern string and its error message, written and read as two strings in that
     * order.
     */
    data class RegExp(val regexp: String, val errorMessage: String) : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(regexp)
                writeString(errorMessage)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<RegExp> {
                override fun createFromParcel(parcel: Parcel): RegExp {
                    return with(parcel) {
                        RegExp(
                            readString()!!,
                            readString()!!,
                        )
                    }
                }

                override fun newArray(size: Int): Array<RegExp?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Groups the styling of the field, its title and its background.
     */
    data class Appearance(
        val margin: MarginAppearance,
        val padding: PaddingAppearance,
        val text: TextAppearance,
        val textTintColor: Int,
        val itemTitle: TextAppearance,
        val placeholderTextColor: Int,
        val iconTintColor: Int,
        val backgroundShape: BackgroundShapeAppearance,
        val backgroundTintShape: BackgroundShapeAppearance,
        val backgroundEffect: BackgroundEffect,
        val error: ErrorAppearance,
    ) : Parcelable {
        override fun describeContents(): Int = 0
        /**
         * The nested appearances write themselves inline. The reader calls each CREATOR in this
         * exact sequence, so the two TextAppearance and two BackgroundShapeAppearance entries are
         * told apart only by their position.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                margin.writeToParcel(parcel, flags)
                padding.writeToParcel(parcel, flags)
                text.writeToParcel(parcel, flags)
                writeInt(textTintColor)
                itemTitle.writeToParcel(parcel, flags)
                writeInt(placeholderTextColor)
                writeInt(iconTintColor)
                backgroundShape.writeToParcel(parcel, flags)
                backgroundTintShape.writeToParcel(parcel, flags)
                // The enum is stored by constant name. On reading, valueOf throws
                // IllegalArgumentException if the name matches no constant, so renaming Blur or
                // None breaks reading of parcels written with the old name.
                writeString(backgroundEffect.name)
                error.writeToParcel(parcel, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Appearance> {
                // The argument order mirrors writeToParcel: margin, padding, text, text tint,
                // title, placeholder colour, icon tint, the two shapes, the effect, then error.
                override fun createFromParcel(parcel: Parcel): Appearance {
                    return with(parcel) {
                        Appearance(
                            MarginAppearance.CREATOR.createFromParcel(
                                parcel
                            ),
                            PaddingAppearance.CREATOR.createFromParcel(
                                parcel
                            ),
                            TextAppearance.CREATOR.createFromParcel(
                                parcel
                            ),
                            readInt(),
                            TextAppearance.CREATOR.createFromParcel(
                                parcel
                            ),
                            readInt(),
                            readInt(),
                            BackgroundShapeAppearance.CREATOR.createFromParcel(
                                parcel
                            ),
                            BackgroundShapeAppearance.CREATOR.createFromParcel(
                                parcel
                            ),
                            BackgroundEffect.valueOf(
                                readString()!!
                            ),
                            ErrorAppearance.CREATOR.createFromParcel(
                                parcel
                            )
                        )

                    }
                }

                override fun newArray(size: Int): Array<Appearance?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Stored in parcels by constant name, not by ordinal.
     */
    enum class BackgroundEffect {
        Blur, None
    }

    /**
     * Only the subclass data is parcelled. inputType, keyListener and additionalInputFilters are
     * not written; they come back from each subclass's constructor arguments when the Type is
     * recreated.
     */
    sealed class Type(
        val inputType: Int,
        val keyListener: KeyListener? = null,
        val additionalInputFilters: List<InputFilter>
    ) : Parcelable {

        /**
         * Singleton types carry no data. The int they write is a placeholder that keeps every
         * Type's parcel entry the same shape.
         */
        object Normal : Type(InputType.TYPE_CLASS_TEXT, null, listOf()) {
            override fun describeContents(): Int = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                with(parcel) {
                    writeInt(1)
                }
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<Normal> {
                override fun createFromParcel(parcel: Parcel): Normal {
                    return with(parcel) {
                        // The placeholder is read and discarded so the parcel position moves past
                        // it. The shared singleton is returned, not a new instance.
                        readInt()
                        Normal
                    }
                }

                override fun newArray(size: Int): Array<Normal?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * The only data is the camera flag, written as 1 or 0. As a data class, two Number
         * instances with the same flag are equal.
         */
        data class Number(val enableCamera: Boolean) : Type(InputType.TYPE_CLASS_NUMBER, null, listOf()) {
            override fun describeContents(): Int = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                with(parcel) {
                    writeInt(if (enableCamera) 1 else 0)
                }
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Number> {
                    override fun createFromParcel(parcel: Parcel): Number {
                        return with(parcel) {
                            Number(
                                readInt() != 0
                            )
                        }
                    }

                    override fun newArray(size: Int): Array<Number?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * Text input with the email-address variation flag set. Parcelled like Normal, with a
         * discarded placeholder int.
         */
        object Email : Type(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, null, listOf()) {
            override fun describeContents(): Int = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                with(parcel) {
                    writeInt(1)
                }
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<Email> {
                override fun createFromParcel(parcel: Parcel): Email {
                    return with(parcel) {
                        readInt()
                        Email
                    }
                }

                override fun newArray(size: Int): Array<Email?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Password is a plain class, not a data class, so two Password instances are equal only if
         * they are the same object, even when their flags match. This also decides equality for
         * the enclosing InputTextComponentInfo.
         */
        class Password(val enableVisibilityToggle: Boolean) : Type(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, null, listOf()) {
            override fun describeContents(): Int = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                with(parcel) {
                    writeInt(if (enableVisibilityToggle) 1 else 0)
                }
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Password> {
                    override fun createFromParcel(parcel: Parcel): Password {
                        return with(parcel) {
                            Password(
                                readInt() != 0
                            )
                        }
                    }

                    override fun newArray(size: Int): Array<Password?> {
                        return arrayOfNulls(size)
                    }
                }
            }

        }

        /**
         * The key listener accepts only digits and the hyphen, and ZipCodeInputFilter is added to
         * the input filters. Because ZipCode is a singleton, every zip-code field shares one
         * listener and one filter instance.
         */
        object ZipCode : Type(InputType.TYPE_CLASS_NUMBER, DigitsKeyListener.getInstance("0123456789-"), listOf(ZipCodeInputFilter())) {
            override fun describeContents(): Int = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                with(parcel) {
                    writeInt(1)
                }
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<ZipCode> {
                override fun createFromParcel(parcel: Parcel): ZipCode {
                    return with(parcel) {
                        readInt()
                        ZipCode
                    }
                }

                override fun newArray(size: Int): Array<ZipCode?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
