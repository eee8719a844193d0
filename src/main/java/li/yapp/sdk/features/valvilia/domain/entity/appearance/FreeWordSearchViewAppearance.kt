/*
 * Holds the look of a free-word search view and makes the whole set Parcelable: a background
 * color, the search box appearance, history list styling and an empty-state text. The outer
 * writeToParcel hands off to each part in a fixed order: background, search box, history, then the
 * text. The outer CREATOR reads them in that same order through each part's own CREATOR, so any
 * added field must be written and read at the same position. The nested Background and History
 * classes follow the same pattern with primitive fields.
 */
package li.yapp.sdk.features.valvilia.domain.entity.appearance

import android.content.res.Resources
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.util.TypedValue

/**
 * [FreeWordSearchView]のアピアランス
 */
data class FreeWordSearchViewAppearance(
    val background: Background = Background(),
    val search: SearchTextBoxAppearance = SearchTextBoxAppearance(),
    val history: History = History(),
    val emptyText: String = ""
) : Parcelable {

    override fun describeContents(): Int =
        0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        background.writeToParcel(parcel, flags)
        search.writeToParcel(parcel, flags)
        history.writeToParcel(parcel, flags)
        parcel.writeString(emptyText)
    }

    data class Background(
        val color: Int = Color.WHITE
    ) : Parcelable {

        override fun describeContents(): Int =
            0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The whole Background is a single int, so its CREATOR reads exactly one int.
            dest.writeInt(color)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Background> =
                object : Parcelable.Creator<Background> {

                    override fun createFromParcel(source: Parcel): Background =
                        Background(
                            color = source.readInt()
                        )

                    override fun newArray(size: Int): Array<Background?> =
                        arrayOfNulls(size)
                }
        }
    }

    data class History(
        val labelColor: Int = Color.parseColor("#7d8bb4"),
        val dividerHeight: Float = 1f,
        val dividerColor: Int = Color.parseColor("#eeeeee"),
        val textColor: Int = Color.parseColor("#4f5158"),
        val arrowIconColor: Int = Color.parseColor("#223628")
    ) : Parcelable {

        /**
         * 仕切りの線の縦幅（ピクセル単位）
         */
        fun getDividerHeight(resources: Resources): Int =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dividerHeight,
                resources.displayMetrics
            ).toInt()

        override fun describeContents(): Int =
            0

        /**
         * Writes five values in constructor order: an int, the divider height as a float, then
         * three ints. createFromParcel below reads them in the same sequence, so reordering either
         * side shifts every later field.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(labelColor)
            // dividerHeight is kept in dp. getDividerHeight converts it to pixels with the display
            // metrics: 1 dp at a density of 2.0 gives 2 px, and toInt truncates any fraction
            // toward zero.
            dest.writeFloat(dividerHeight)
            dest.writeInt(dividerColor)
            dest.writeInt(textColor)
            dest.writeInt(arrowIconColor)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<History> =
                object : Parcelable.Creator<History> {

                    override fun createFromParcel(source: Parcel): History =
                        History(
                            labelColor = source.readInt(),
                            dividerHeight = source.readFloat(),
                            dividerColor = source.readInt(),
                            textColor = source.readInt(),
                            arrowIconColor = source.readInt()
                        )

                    override fun newArray(size: Int): Array<History?> =
                        arrayOfNulls(size)
                }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FreeWordSearchViewAppearance> =
            object : Parcelable.Creator<FreeWordSearchViewAppearance> {

                // Each nested CREATOR consumes exactly the bytes its writeToParcel produced, so
                // calling them in order leaves the parcel positioned at emptyText.
                override fun createFromParcel(source: Parcel): FreeWordSearchViewAppearance =
                    FreeWordSearchViewAppearance(
                        background = Background.CREATOR.createFromParcel(source),
                        search = SearchTextBoxAppearance.CREATOR.createFromParcel(source),
                        history = History.CREATOR.createFromParcel(source),
                        emptyText = source.readString()!!
                    )

                // newArray only allocates a null-filled array of the requested size for the
                // Parcelable framework.
                override fun newArray(size: Int): Array<FreeWordSearchViewAppearance?> =
                    arrayOfNulls(size)
            }
    }
}
