/*
 * Holds normal and active text styling plus two visibility flags, and applies the normal styling
 * to a TextView. All eight values travel through a Parcel in declaration order, with the booleans
 * written as 1 or 0 and read back with != 0.
 */
package li.yapp.sdk.features.valvilia.domain.entity.appearance

import android.graphics.Color
import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import android.widget.TextView

/**
 * 文字の外観。font sizes are sp, styles are Typeface styles (NORMAL, BOLD...).
 *
 * @property isVisible 表示するか
 * @property isShowTaxLabelVisible 税表記ラベルを表示するか
 */
data class TextAppearance(
    val fontColor: Int = Color.BLACK,
    val fontStyle: Int = Typeface.NORMAL,
    val fontSize: Int = 14,
    val activeFontColor: Int = Color.BLACK,
    val activeFontStyle: Int = Typeface.NORMAL,
    val activeFontSize: Int = 14,
    val isVisible: Boolean = true,
    val isShowTaxLabelVisible: Boolean = true
) : Parcelable {

    /**
     * Applies colour, style and size to the view. For the tax label (isTaxLabel) the view is shown
     * only when isShowTaxLabelVisible; otherwise it follows isVisible.
     */
    fun attachAppearance(textView: TextView, isTaxLabel: Boolean = false) {
        // Only the normal colour, style and size are applied; the active values are kept and
        // parceled but this method does not use them.
        textView.setTextColor(fontColor)
        // With a null typeface, TextView uses its default font in the given fontStyle.
        textView.setTypeface(null, fontStyle)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize.toFloat())
        // A tax label needs both flags: with isVisible true and isShowTaxLabelVisible false,
        // isShown is false and the label is hidden.
        val isShown = if (isTaxLabel) isVisible && isShowTaxLabelVisible else isVisible
        // GONE also removes the view's space from the layout, unlike INVISIBLE.
        textView.visibility = if (isShown) View.VISIBLE else View.GONE
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(fontColor)
        parcel.writeInt(fontStyle)
        parcel.writeInt(fontSize)
        parcel.writeInt(activeFontColor)
        parcel.writeInt(activeFontStyle)
        parcel.writeInt(activeFontSize)
        parcel.writeInt(if (isVisible) 1 else 0)
        parcel.writeInt(if (isShowTaxLabelVisible) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TextAppearance> {
            override fun createFromParcel(parcel: Parcel) = TextAppearance(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<TextAppearance?> = arrayOfNulls(size)
        }
    }
}
