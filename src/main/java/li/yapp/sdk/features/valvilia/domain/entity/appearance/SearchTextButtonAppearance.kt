/*
 * Holds the colours, font and border of a text button and moves them through a Parcel as five ints
 * followed by two floats, read back in the same order.
 */
package li.yapp.sdk.features.valvilia.domain.entity.appearance

import android.graphics.Color
import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable

/**
 * 文字のボタン（クリア、検索、決定）の外観。borderWidth and cornerRadius are dp, fontSize sp.
 */
data class SearchTextButtonAppearance(
    val backgroundColor: Int = Color.WHITE,
    val fontColor: Int = Color.BLACK,
    val fontSize: Int = 14,
    val fontStyle: Int = Typeface.NORMAL,
    val borderColor: Int = Color.WHITE,
    val borderWidth: Float = 0f,
    val cornerRadius: Float = 0f
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(backgroundColor)
        parcel.writeInt(fontColor)
        parcel.writeInt(fontSize)
        parcel.writeInt(fontStyle)
        parcel.writeInt(borderColor)
        parcel.writeFloat(borderWidth)
        parcel.writeFloat(cornerRadius)
    }

    /**
     * The companion is itself named CREATOR, which Kotlin exposes as a static field of that name;
     * that is the field Android looks up to recreate the object.
     */
    companion object CREATOR : Parcelable.Creator<SearchTextButtonAppearance> {
        override fun createFromParcel(parcel: Parcel) = SearchTextButtonAppearance(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readFloat(),
            parcel.readFloat()
        )

        override fun newArray(size: Int): Array<SearchTextButtonAppearance?> = arrayOfNulls(size)
    }
}
