/*
 * Describes a filled background shape: its color, which corners are rounded and by how much, and
 * its border and underline lines. It is written to and read from an Android Parcel by hand.
 * writeToParcel and CREATOR must handle the fields in the same order (color, corner set, radius,
 * border, underline), or later reads pick up the wrong bytes.
 */
package li.yapp.sdk.features.form2.domain.entity.appearance

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import kotlinx.parcelize.Parcelize
import java.util.EnumSet

data class BackgroundShapeAppearance(
        @ColorInt
        val color: Int,
        val corners: EnumSet<Corner> = EnumSet.allOf(Corner::class.java),
        val cornerRadius: CornerRadius,
        val border: LineAppearance,
        val underline: LineAppearance
) : Parcelable {

    enum class Corner {
        TopLeft,
        TopRight,
        BottomLeft,
        BottomRight,
    }

    sealed class CornerRadius : Parcelable {
        @Parcelize
        class Pixel(val value: Int) : CornerRadius()

        @Parcelize
        class Percent(val value: Float) : CornerRadius()

        /**
         * True only for a Pixel value above 0 or a Percent value above 0f, so Pixel(0),
         * Percent(0f) and negative values all count as unset.
         */
        val isSet: Boolean
            get() = ((this as? Pixel)?.value ?: 0) > 0 || ((this as? Percent)?.value ?: 0f) > 0f
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(color)
        // The corner set goes in as a Serializable, and createFromParcel casts it back to EnumSet.
        dest.writeSerializable(corners)
        dest.writeParcelable(cornerRadius, flags)
        // The border and underline are written in place with no class header, so the reader must
        // call LineAppearance.CREATOR directly rather than readParcelable.
        border.writeToParcel(dest, flags)
        underline.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BackgroundShapeAppearance> {
            override fun createFromParcel(source: Parcel): BackgroundShapeAppearance = BackgroundShapeAppearance(
                    color = source.readInt(),
                    corners = source.readSerializable() as EnumSet<Corner>,
                    cornerRadius = source.readParcelable<CornerRadius>(BackgroundShapeAppearance::class.java.classLoader)!!,
                    border = LineAppearance.CREATOR.createFromParcel(source),
                    underline = LineAppearance.CREATOR.createFromParcel(source)
            )

            override fun newArray(size: Int): Array<BackgroundShapeAppearance?> = arrayOfNulls(size)
        }
    }

}
