/*
 * Describes how form text is drawn: color, font size, weight and alignment. Each enum carries the
 * matching Android view constant. To pass through a Parcel, it writes the numbers first and then
 * the enums as their names, and createFromParcel reads them back in that same order.
 */
package li.yapp.sdk.features.form2.domain.entity.appearance

import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import android.view.View

data class TextAppearance (
    /**
     * カラーコード
     */
    val color: Int,
    /**
     * フォントサイズ
     */
    val size: Float,
    /**
     * フォントの太字加減
     */
    val weight: Weight,
    /**
     * テキストの配置
     */
    val align: Align,
) : Parcelable {

    enum class Weight( val viewStyle: Int ) { // 対応するビューの値をここで指定する
        Normal( Typeface.NORMAL ),
        Bold( Typeface.BOLD )
    }

    /**
     * Left and Right map to view start and end, so they follow layout direction rather than fixed
     * screen sides.
     */
    enum class Align( val viewTextAlign: Int ) {
        Left( View.TEXT_ALIGNMENT_VIEW_START ),
        Right( View.TEXT_ALIGNMENT_VIEW_END ),
        Center( View.TEXT_ALIGNMENT_CENTER )
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(color)
        parcel.writeFloat(size)
        // Enums are written by constant name, and valueOf throws if the name read back does not
        // match a current constant exactly.
        parcel.writeString(weight.name)
        parcel.writeString(align.name)
    }

    companion object CREATOR : Parcelable.Creator<TextAppearance> {
        override fun createFromParcel(source: Parcel): TextAppearance {
            return TextAppearance(
                source.readInt(),
                source.readFloat(),
                Weight.valueOf(source.readString()!!),
                Align.valueOf(source.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<TextAppearance?> {
            return arrayOfNulls(size)
        }
    }
}
