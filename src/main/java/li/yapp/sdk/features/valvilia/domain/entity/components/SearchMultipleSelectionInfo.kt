/*
 * Carries a multi-selection entry's section, title, selectable parameters and appearance through a
 * Parcel. writeToParcel stores the section by its enum name, then the title, the string list and
 * the appearance's own fields. CREATOR reads them back in that order, resolving the section with
 * valueOf and passing the parcel on to SearchSelectionAppearance.CREATOR.
 */
package li.yapp.sdk.features.valvilia.domain.entity.components

import android.os.Parcel
import android.os.Parcelable
import li.yapp.sdk.features.valvilia.domain.entity.appearance.SearchSelectionAppearance
import li.yapp.sdk.features.valvilia.domain.entity.constants.SearchDrillDownParameterType

data class SearchMultipleSelectionInfo(
    val section: SearchDrillDownParameterType,
    val title: String,
    val param: List<String>,
    val appearance: SearchSelectionAppearance) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // If the stored name matches no SearchDrillDownParameterType constant, valueOf throws
            // IllegalArgumentException when the parcel is read.
            writeString(section.name)
            writeString(title)
            writeStringList(param)
            // The appearance fields follow the list directly in the same parcel, so the reader
            // must reach them at this same position.
            appearance.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<SearchMultipleSelectionInfo> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                SearchMultipleSelectionInfo(
                    section = SearchDrillDownParameterType.valueOf(readString()!!),
                    title = readString()!!,
                    param = createStringArrayList()!!,
                    appearance = SearchSelectionAppearance.CREATOR.createFromParcel(this)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<SearchMultipleSelectionInfo?>(size)
        }
    }
}
