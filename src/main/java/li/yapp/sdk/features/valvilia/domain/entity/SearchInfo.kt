/*
 * Carries the data the narrow-down search screen needs through an Android Parcel. The two strings
 * and then each nested object are written in a fixed order, and the creator reads them back in
 * that same order.
 */
package li.yapp.sdk.features.valvilia.domain.entity

import android.os.Parcel
import android.os.Parcelable
import li.yapp.sdk.features.valvilia.domain.entity.appearance.SearchViewAppearance
import li.yapp.sdk.features.valvilia.domain.entity.components.QueryParamInfo

/**
 * 絞り込み検索画面に渡す情報
 *
 * @property apiBaseUrl ValviLia API のベースURL
 * @property tabBarId タブバーID
 * @property queryParams 絞り込みに使える項目
 * @property currentParams 現在の検索条件
 * @property appearance 絞り込み検索画面の外観
 */
data class SearchInfo(
    val apiBaseUrl: String,
    val tabBarId: String,
    val queryParams: QueryParamInfo,
    val currentParams: SearchParam,
    val appearance: SearchViewAppearance
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Nested objects are written inline with their own writeToParcel, not writeParcelable, so no
     * class name or null marker is stored and each must be non-null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(apiBaseUrl)
        parcel.writeString(tabBarId)
        queryParams.writeToParcel(parcel, flags)
        currentParams.writeToParcel(parcel, flags)
        appearance.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchInfo> {
            // Reads fields in write order; the !! holds because both strings were written from
            // non-null properties, and each nested creator consumes exactly what its writeToParcel
            // wrote.
            override fun createFromParcel(parcel: Parcel): SearchInfo = SearchInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                QueryParamInfo.CREATOR.createFromParcel(parcel),
                SearchParam.CREATOR.createFromParcel(parcel),
                SearchViewAppearance.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<SearchInfo?> = arrayOfNulls(size)
        }
    }
}
