/*
 * Carries the current search conditions and the free-word search screen's appearance through a
 * Parcel. Each is written inline with its own writeToParcel and read back with the matching
 * creator in the same order.
 */
package li.yapp.sdk.features.valvilia.domain.entity.components

import android.os.Parcel
import android.os.Parcelable
import li.yapp.sdk.features.valvilia.domain.entity.SearchParam
import li.yapp.sdk.features.valvilia.domain.entity.appearance.FreeWordSearchViewAppearance

/**
 * フリーワード検索画面に渡す情報
 *
 * @property currentParams 現在の検索条件
 * @property appearance フリーワード検索画面の外観
 */
data class FreeWordSearchInfo(
    val currentParams: SearchParam,
    val appearance: FreeWordSearchViewAppearance
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        currentParams.writeToParcel(parcel, flags)
        appearance.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FreeWordSearchInfo> {
            // The search conditions must be read first because they were written first; swapping
            // the two would make each creator read the other's bytes.
            override fun createFromParcel(parcel: Parcel): FreeWordSearchInfo = FreeWordSearchInfo(
                SearchParam.CREATOR.createFromParcel(parcel),
                FreeWordSearchViewAppearance.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<FreeWordSearchInfo?> = arrayOfNulls(size)
        }
    }
}
