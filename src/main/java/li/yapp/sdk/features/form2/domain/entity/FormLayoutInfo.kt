/*
 * Describes a whole form layout and flattens it into a Parcel by hand: the input pages with their
 * rows of components, a completion page, screen appearance and tracking names. Each class writes
 * its fields in a fixed order, and its Parcel constructor must read them back in exactly that
 * order, so the two have to change together. Lists are written as a count followed by each
 * element. Page, Row, Appearance and EventTrackingSettings call one another's writeToParcel and
 * createFromParcel directly. Components and the background Uri go through writeParcelable and
 * readParcelable instead.
 */
package li.yapp.sdk.features.form2.domain.entity

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import li.yapp.sdk.features.form2.domain.entity.appearance.CompleteScreenAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.InputScreenAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.ListScreenAppearance
import li.yapp.sdk.features.form2.domain.entity.components.ComponentInfo
import kotlinx.parcelize.parcelableCreator

data class FormLayoutInfo(
    val pages: List<Page>,
    val completePage: Page,
    val appearance: Appearance,
    // トラッキング用のスクリーン名
    val trackingScreenName: String,
    // リストページにおけるイベントトラッキングのカテゴリ・ラベル
    val listPageEventTrackingSettings: EventTrackingSettings
) : Parcelable {

    /**
     * One page of the form: a title, its rows of components, and the tracking settings for that
     * page.
     */
    data class Page(
        val title: String,
        val rows: List<Row>,
        val eventTrackingSettings: EventTrackingSettings
    ) : Parcelable {

        /**
         * Reads the title, then a row count and that many Rows, then the tracking settings. For
         * example, a page with 2 rows consumes a string, the int 2, two Row blocks and two
         * strings.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            mutableListOf<Row>().apply {
                repeat(parcel.readInt()) {
                    add(Row.createFromParcel(parcel))
                }
            },
            EventTrackingSettings.createFromParcel(parcel)
        )

        /**
         * The count is written before the rows so the Parcel constructor knows how many Row blocks
         * to read.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeInt(rows.size)
            rows.forEach {
                it.writeToParcel(parcel, flags)
            }
            eventTrackingSettings.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Page> {
            override fun createFromParcel(parcel: Parcel): Page {
                return Page(parcel)
            }

            override fun newArray(size: Int): Array<Page?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * One row of form components. Each component is stored with writeParcelable, so every
     * ComponentInfo instance must itself be Parcelable and loadable through this class's class
     * loader.
     */
    data class Row(val components: List<ComponentInfo>) : Parcelable {

        // 要素はnullチェックせずにそのまま格納する
        @Suppress("UNCHECKED_CAST")
        constructor(parcel: Parcel) : this(mutableListOf<ComponentInfo?>().apply {
            // Reads the count written by writeToParcel, then one parcelable per slot. Each is
            // restored by its own creator, found through Row's class loader.
            repeat(parcel.readInt()) {
                add(parcel.readParcelable(Row::class.java.classLoader))
            }
        } as List<ComponentInfo>)

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(components.size)
            components.forEach {
                parcel.writeParcelable(it, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Row> {
            override fun createFromParcel(parcel: Parcel): Row {
                return Row(parcel)
            }

            override fun newArray(size: Int): Array<Row?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Visual settings for the form's screens. The showList and showConfirm flags travel through
     * the parcel as ints.
     */
    data class Appearance(
        val backgroundColor: Int,
        val backgroundImageUrl: Uri?,
        val progressBarColor: Int,
        val input: InputScreenAppearance,
        val showList: Boolean,
        val showConfirm: Boolean,
        val list: ListScreenAppearance,
        val complete: CompleteScreenAppearance
    ) : Parcelable {
        /**
         * Field order is background color, optional background Uri, progress bar color, input
         * appearance, the two flags, then the list and complete appearances. List and complete are
         * read with parcelize creators, while input uses its own createFromParcel. Each must match
         * what the matching writeToParcel emits.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readParcelable(Appearance::class.java.classLoader),
            parcel.readInt(),
            InputScreenAppearance.createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcelableCreator<ListScreenAppearance>().createFromParcel(parcel),
            parcelableCreator<CompleteScreenAppearance>().createFromParcel(parcel)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(backgroundColor)
            parcel.writeParcelable(backgroundImageUrl, flags)
            parcel.writeInt(progressBarColor)
            input.writeToParcel(parcel, flags)
            // Booleans are stored as 1 or 0. The constructor treats any non-zero int as true.
            parcel.writeInt(if (showList) { 1 } else { 0 })
            parcel.writeInt(if (showConfirm) { 1 } else { 0 })
            list.writeToParcel(parcel, flags)
            complete.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Appearance> {
            override fun createFromParcel(parcel: Parcel): Appearance {
                return Appearance(parcel)
            }

            override fun newArray(size: Int): Array<Appearance?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Mirrors writeToParcel: page count and pages, then the completion page, appearance, screen
     * name and list-page tracking settings. A form with 3 pages reads the int 3 and then four Page
     * blocks, counting the completion page.
     */
    constructor(parcel: Parcel) : this(
        mutableListOf<Page>().apply {
            repeat(parcel.readInt()) {
                add(Page.createFromParcel(parcel))
            }
        },
        Page.createFromParcel(parcel),
        Appearance.createFromParcel(parcel),
        parcel.readString()!!,
        EventTrackingSettings.createFromParcel(parcel)
    )

    /**
     * completePage is written outside the counted list, so pages.size does not include it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pages.size)
        pages.forEach {
            it.writeToParcel(parcel, flags)
        }
        completePage.writeToParcel(parcel, flags)
        appearance.writeToParcel(parcel, flags)
        parcel.writeString(trackingScreenName)
        listPageEventTrackingSettings.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FormLayoutInfo> {
        override fun createFromParcel(parcel: Parcel): FormLayoutInfo {
            return FormLayoutInfo(parcel)
        }

        override fun newArray(size: Int): Array<FormLayoutInfo?> {
            return arrayOfNulls(size)
        }
    }
}
