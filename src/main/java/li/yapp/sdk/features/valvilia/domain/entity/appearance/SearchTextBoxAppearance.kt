/*
 * Holds the colours, styles, sizes and placeholder text of a search box, with a default for each.
 * Given a Resources, it turns them into a pixel text size and a background drawable. All eleven
 * values travel through a Parcel in declaration order, and the creator reads them back in that
 * same order.
 */
package li.yapp.sdk.features.valvilia.domain.entity.appearance

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Parcel
import android.os.Parcelable
import android.util.TypedValue

/**
 * 検索ボックスの外観。text sizes are sp.
 */
data class SearchTextBoxAppearance(
    val boxBackgroundColor: Int = Color.WHITE,
    val searchIconColor: Int = Color.BLACK,
    val searchTextColor: Int = Color.BLACK,
    val searchTextStyle: Int = Typeface.NORMAL,
    val searchTextSize: Int = 14,
    val placeholderText: String = "",
    val placeholderTextColor: Int = Color.GRAY,
    val placeholderTextStyle: Int = Typeface.NORMAL,
    val placeholderTextSize: Int = 14,
    val deleteIconColor: Int = Color.GRAY,
    val cancelTextColor: Int = Color.BLACK
) : Parcelable {

    /**
     * Converts sp to pixels with the display's text scaling, so at a scale of 2 the default 14
     * becomes 28 px; apply the result as a pixel size, not as sp again. Only the search text has
     * such a helper.
     */
    fun getSearchTextSize(resources: Resources): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, searchTextSize.toFloat(), resources.displayMetrics)

    /**
     * The box is drawn as a rounded rectangle of the box colour; a new drawable on each call.
     */
    fun getBoxBackground(resources: Resources): Drawable = GradientDrawable().apply {
        setColor(boxBackgroundColor)
        // The 4 dp radius is converted with the display density, giving 12 px at a density of 3.
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BOX_CORNER_RADIUS_DP, resources.displayMetrics)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(boxBackgroundColor)
        parcel.writeInt(searchIconColor)
        parcel.writeInt(searchTextColor)
        parcel.writeInt(searchTextStyle)
        parcel.writeInt(searchTextSize)
        // placeholderText is the only string and the sixth value in the parcel; the creator reads
        // it at the same position with !!, which holds because the property is non-null.
        parcel.writeString(placeholderText)
        parcel.writeInt(placeholderTextColor)
        parcel.writeInt(placeholderTextStyle)
        parcel.writeInt(placeholderTextSize)
        parcel.writeInt(deleteIconColor)
        parcel.writeInt(cancelTextColor)
    }

    companion object {
        private const val BOX_CORNER_RADIUS_DP = 4f

        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchTextBoxAppearance> {
            override fun createFromParcel(parcel: Parcel) = SearchTextBoxAppearance(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<SearchTextBoxAppearance?> = arrayOfNulls(size)
        }
    }
}
