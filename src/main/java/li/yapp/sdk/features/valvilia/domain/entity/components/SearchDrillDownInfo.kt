/*
 * Holds one drill-down filter entry for search: its title, a mutable selected value, its parameter
 * section, its selection type and a mutable active flag. Each styling property picks the active or
 * inactive variant from the appearance on every read, so setting isActive changes what they all
 * return next time. getTitleSize and getValueSize turn the chosen size, taken as sp, into pixels
 * for the given resources. The nested ListItem is a parcelable option row that writes three
 * strings and reads them back in the same order, and it hides its icon when the URL is empty.
 */
package li.yapp.sdk.features.valvilia.domain.entity.components

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import li.yapp.sdk.features.valvilia.domain.entity.appearance.SearchViewAppearance
import li.yapp.sdk.features.valvilia.domain.entity.constants.SearchDrillDownParameterType

/**
 * 絞り込み項目のデータクラス
 *
 * 絞り込み項目のタイトル、値、区分などの情報を保持するデータクラス
 *
 * @property title 絞り込み項目のタイトル
 * @property value 選択中のキーワード
 * @property section 絞り込みパラメータの区分
 * @property type 項目の種類 (Type を参照)
 * @property isActive 項目の活性状態
 * @property appearance 項目の外観を保持するデータクラス
 */
data class SearchDrillDownInfo(
    val title: String,
    var value: String,
    val section: SearchDrillDownParameterType,
    val type: Type,
    var isActive: Boolean,
    val appearance: SearchViewAppearance.SearchParameterComponent.DrillDown) {

    /**
     * Nothing is cached here: after isActive becomes false, titleColor returns
     * appearance.inactiveTitleColor on the very next read.
     */
    val titleColor: Int
        get() = if (isActive) appearance.activeTitleColor else appearance.inactiveTitleColor

    val titleSize: Int
        get() = if (isActive) appearance.activeTitleSize else appearance.inactiveTitleSize

    val titleStyle: Int
        get() = if (isActive) appearance.activeTitleStyle else appearance.inactiveTitleStyle

    val valueColor: Int
        get() = if (isActive) appearance.activeValueColor else appearance.inactiveValueColor

    val valueSize: Int
        get() = if (isActive) appearance.activeValueSize else appearance.inactiveValueSize

    val valueStyle: Int
        get() = if (isActive) appearance.activeValueStyle else appearance.inactiveValueStyle

    val arrowImageColor: Int
        get() = if (isActive) appearance.activeArrowImageColor else appearance.inactiveArrowImageColor

    /**
     * Treats titleSize as sp, so a size of 14 on a display with scaledDensity 2.0 becomes 28f
     * pixels.
     */
    fun getTitleSize(resources: Resources): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, titleSize.toFloat(), resources.displayMetrics)
    }

    /**
     * Uses the same sp-to-pixel conversion as getTitleSize, applied to the active or inactive
     * value size.
     */
    fun getValueSize(resources: Resources): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, valueSize.toFloat(), resources.displayMetrics)
    }

    enum class Type {
        SINGLE_SELECTION,
        MULTIPLE_SELECTION
    }

    data class ListItem(
        val itemId: String = "",
        val iconImageUrl: String = "",
        val title: String = "") : Parcelable {

        /**
         * Set once when the item is built; an empty iconImageUrl gives GONE, so the layout keeps
         * no space for the icon.
         */
        val iconImageVisibility = if (iconImageUrl.isEmpty()) View.GONE else View.VISIBLE

        override fun describeContents(): Int {
            return 0
        }

        /**
         * createFromParcel must read these three strings back in exactly this order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.run {
                writeString(itemId)
                writeString(iconImageUrl)
                writeString(title)
            }
        }

        companion object {
            @JvmField @Suppress("unused")
            val CREATOR = object : Parcelable.Creator<ListItem> {
                override fun createFromParcel(parcel: Parcel) = with(parcel) {
                    ListItem(
                        itemId = readString(),
                        iconImageUrl = readString(),
                        title = readString()
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<ListItem?>(size)
            }
        }
    }
}
