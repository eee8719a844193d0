/*
 * Groups the colors and nested appearances for a bottom sheet, including the look of its empty
 * state, which has text and a button. The nested values are written in place by their own
 * writeToParcel calls and read back by their creators in the same sequence. A field added to one
 * side must go at the same position on the other, or every later read is shifted. Empty's creator
 * is generated by Parcelize and obtained through parcelableCreator.
 */
package li.yapp.sdk.features.form2.domain.entity.appearance

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.parcelableCreator

data class BottomSheetAppearance(
        @ColorInt
        val backgroundColor: Int,
        val text: TextAppearance,
        val secondaryText: TextAppearance,
        @ColorInt
        val selectedTextColor: Int,
        @ColorInt
        val selectedTabBackground: Int,
        val border: LineAppearance,
        val knob: BackgroundShapeAppearance,
        val empty: Empty,
) : Parcelable {
    @Parcelize
    data class Empty(
            val text: TextAppearance,
            val button: ButtonAppearance,
    ) : Parcelable

    override fun describeContents(): Int = 0

    /**
     * The two Int colors sit between the text appearances and the border, and createFromParcel
     * reads them at that same point.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(backgroundColor)
        text.writeToParcel(dest, flags)
        secondaryText.writeToParcel(dest, flags)
        dest.writeInt(selectedTextColor)
        dest.writeInt(selectedTabBackground)
        border.writeToParcel(dest, flags)
        // The knob brings along BackgroundShapeAppearance's own field order, so changing that
        // class also changes this layout.
        knob.writeToParcel(dest, flags)
        empty.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BottomSheetAppearance> {
            override fun createFromParcel(source: Parcel): BottomSheetAppearance = BottomSheetAppearance(
                    backgroundColor = source.readInt(),
                    text = TextAppearance.CREATOR.createFromParcel(source),
                    secondaryText = TextAppearance.CREATOR.createFromParcel(source),
                    selectedTextColor = source.readInt(),
                    selectedTabBackground = source.readInt(),
                    border = LineAppearance.CREATOR.createFromParcel(source),
                    knob = BackgroundShapeAppearance.CREATOR.createFromParcel(source),
                    empty = parcelableCreator<Empty>().createFromParcel(source),
            )

            override fun newArray(size: Int): Array<BottomSheetAppearance?> = arrayOfNulls(size)
        }
    }
}
