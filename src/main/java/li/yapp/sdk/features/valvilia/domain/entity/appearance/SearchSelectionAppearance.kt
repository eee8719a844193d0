/*
 * Holds the colors, text styles and sizes for a search selection screen: background, title bar,
 * back control, list rows, optional clear and ok buttons and an optional loading indicator. It
 * carries them between Android components through a Parcel. Each nested class writes its fields in
 * a fixed order, and its CREATOR reads them back in that same order. The outer class writes its
 * four required parts one after another. Each optional part follows as an int flag, then the
 * part's own fields when it is present. Sizes are stored as dp or sp numbers and become pixels
 * only when a caller passes Resources, so the result follows the current display metrics.
 */
package li.yapp.sdk.features.valvilia.domain.entity.appearance

import android.content.res.Resources
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes

/**
 * All parts share one Parcel stream with no field tags, so the write order in each writeToParcel
 * and the read order in the matching createFromParcel must stay identical.
 */
data class SearchSelectionAppearance(
    val background: Background,
    val title: Title,
    val back: Back,
    val list: List,
    val clear: SearchTextButtonAppearance? = null,
    val ok: SearchTextButtonAppearance? = null,
    val loading: Loading? = null
) : Parcelable {
    /**
     * A single color int, so the parcel holds just that one int.
     */
    data class Background(
        @ColorInt val color: Int
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(color)
        }

        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
         * readers look up.
         */
        companion object CREATOR : Parcelable.Creator<Background> {
            override fun createFromParcel(parcel: Parcel): Background {
                return Background(parcel.readInt())
            }

            override fun newArray(size: Int): Array<Background?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Title(
        @ColorInt val textColor: Int,
        @StyleRes val textStyle: Int,
        val textSize: Int,
        @ColorInt val borderColor: Int,
        val borderWidth: Float
    ) : Parcelable {
        /**
         * Treats borderWidth as dp and truncates the scaled value to whole pixels. For example,
         * 1.5 dp at density 2.0 gives 3.0 and returns 3, while at density 1.5 it gives 2.25 and
         * returns 2.
         */
        fun getBorderWidth(resources: Resources): Int {
            val metrics = resources.displayMetrics
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, borderWidth, metrics).toInt()
        }

        /**
         * Treats textSize as sp, so the result scales with both density and the user's font scale.
         * For example, 14 sp at a scaled density of 3.0 returns 42.0 px, kept as a float.
         */
        fun getTextSize(resources: Resources): Float {
            val metrics = resources.displayMetrics
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat(), metrics)
        }

        override fun describeContents(): Int = 0

        /**
         * Writes four ints and then a float. All the ints are indistinguishable in the stream, so
         * reordering a write without reordering the read silently swaps values.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(textColor)
            parcel.writeInt(textStyle)
            parcel.writeInt(textSize)
            parcel.writeInt(borderColor)
            parcel.writeFloat(borderWidth)
        }

        companion object CREATOR : Parcelable.Creator<Title> {
            override fun createFromParcel(parcel: Parcel): Title {
                return Title(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readFloat()
                )
            }

            override fun newArray(size: Int): Array<Title?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Back(
        @ColorInt val color: Int
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(color)
        }

        companion object CREATOR : Parcelable.Creator<Back> {
            override fun createFromParcel(parcel: Parcel): Back {
                return Back(parcel.readInt())
            }

            override fun newArray(size: Int): Array<Back?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class List(
        @ColorInt val selectedBackgroundColor: Int,
        /**
         * 未選択時のタイトルの文字色
         */
        @ColorInt val titleColor: Int,
        /**
         * 選択時のタイトルの文字色
         */
        @ColorInt val selectedTitleColor: Int,
        /**
         * 未選択時のタイトルの文字スタイル
         */
        @StyleRes val titleStyle: Int,
        /**
         * 選択時のタイトルの文字スタイル
         */
        @StyleRes val selectedTitleStyle: Int,
        val titleSize: Int,
        val selectedTitleSize: Int,
        @ColorInt val accessoryArrowIconColor: Int,
        @ColorInt val accessoryCheckIconColor: Int,
        val dividerHeight: Float,
        @ColorInt val dividerColor: Int
    ) : Parcelable {

        /**
         * Unselected rows return Color.TRANSPARENT instead of a stored color, so only a selected
         * row paints its own background.
         */
        @ColorInt
        fun getBackgroundColor(isSelected: Boolean): Int = if (isSelected) selectedBackgroundColor else Color.TRANSPARENT

        @ColorInt
        fun getTitleColor(isSelected: Boolean): Int = if (isSelected) selectedTitleColor else titleColor

        @StyleRes
        fun getTitleStyle(isSelected: Boolean): Int = if (isSelected) selectedTitleStyle else titleStyle

        /**
         * Picks the size by selection state before converting sp to px. With titleSize 14,
         * selectedTitleSize 16 and a scaled density of 2.0, it returns 28.0 or 32.0.
         */
        fun getTitleSize(resources: Resources, isSelected: Boolean): Float {
            val textSize = if (isSelected) selectedTitleSize else titleSize
            val metrics = resources.displayMetrics
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat(), metrics)
        }

        /**
         * Converts dp to px and truncates. For example, 0.5 dp at density 1.0 gives 0.5 and
         * returns 0.
         */
        fun getDividerHeight(resources: Resources): Int {
            val metrics = resources.displayMetrics
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerHeight, metrics).toInt()
        }

        override fun describeContents(): Int = 0

        /**
         * Writes nine ints, then dividerHeight as a float, then one more int. createFromParcel
         * must call readFloat at exactly the tenth position to line up with dividerHeight.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(selectedBackgroundColor)
            parcel.writeInt(titleColor)
            parcel.writeInt(selectedTitleColor)
            parcel.writeInt(titleStyle)
            parcel.writeInt(selectedTitleStyle)
            parcel.writeInt(titleSize)
            parcel.writeInt(selectedTitleSize)
            parcel.writeInt(accessoryArrowIconColor)
            parcel.writeInt(accessoryCheckIconColor)
            parcel.writeFloat(dividerHeight)
            parcel.writeInt(dividerColor)
        }

        companion object CREATOR : Parcelable.Creator<List> {
            override fun createFromParcel(parcel: Parcel): List {
                return List(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readFloat(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<List?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Loading(
        @ColorInt val color: Int
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(color)
        }

        companion object CREATOR : Parcelable.Creator<Loading> {
            override fun createFromParcel(parcel: Parcel): Loading {
                return Loading(parcel.readInt())
            }

            override fun newArray(size: Int): Array<Loading?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Each part writes its fields inline with no class name, so the reader has to know the layout
     * in advance. The flags argument is passed through unchanged.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        background.writeToParcel(parcel, flags)
        title.writeToParcel(parcel, flags)
        back.writeToParcel(parcel, flags)
        list.writeToParcel(parcel, flags)
        // The flag 0 means the part is absent and nothing else follows it, while 1 means the
        // part's fields follow. The reader compares with 0, so any nonzero flag counts as present.
        if (clear == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            clear.writeToParcel(parcel, flags)
        }
        if (ok == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            ok.writeToParcel(parcel, flags)
        }
        if (loading == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            loading.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SearchSelectionAppearance> {
        /**
         * Reads the parts in the same order they were written. Kotlin evaluates constructor
         * arguments from left to right, which keeps each readInt flag paired with the part that
         * follows it. For example, with clear absent, ok present and loading absent, the tail of
         * the stream is 0, then 1 with the ok fields, then 0.
         */
        override fun createFromParcel(parcel: Parcel): SearchSelectionAppearance {
            return SearchSelectionAppearance(
                Background.createFromParcel(parcel),
                Title.createFromParcel(parcel),
                Back.createFromParcel(parcel),
                List.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else SearchTextButtonAppearance.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else SearchTextButtonAppearance.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Loading.createFromParcel(parcel)
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for Parcel to fill when it
         * reads arrays of this type.
         */
        override fun newArray(size: Int): Array<SearchSelectionAppearance?> {
            return arrayOfNulls(size)
        }
    }
}
