/*
 * Models a select-type form input: items arranged in groups, the ids of the current selections, a
 * Regulation holding a max count, a group display style and an appearance bundle. hasValue and
 * getDisplayText derive their results only from how selectionIds match item ids across every
 * group. The nested value types implement Parcelable by hand. Each writes its fields in a fixed
 * order, and its CREATOR reads them back in that same order. Nested parcelables are written inline
 * through their own writeToParcel, so the reader must call the matching createFromParcel at the
 * same position.
 */
package li.yapp.sdk.features.form2.domain.entity.components

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import li.yapp.sdk.features.form2.domain.entity.appearance.BackgroundShapeAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.BottomSheetAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.ErrorAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.MarginAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.PaddingAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.TextAppearance

interface SelectComponentInfo: InputComponentInfo {

    val itemGroups: List<ItemGroup>
    val placeholder: String
    val groupStyle: GroupStyle
    val selectionIds: MutableList<String>
    val regulation: Regulation
    override val multipleSelection: Boolean
    val appearance: Appearance

    /**
     * True as soon as any id is held, even if that id matches no item in itemGroups.
     */
    override fun hasValue(): Boolean = selectionIds.isNotEmpty()

    override fun getDisplayText(context: Context): String {

        // Flattens the groups in group order, then item order. The output therefore follows item
        // order, not selection order. For example, with groups [a, b] and [c] and selections [c,
        // a], the result is "a-name\nc-name". Ids that match no item are dropped. Items sharing a
        // selected id each appear.
        val allItems = mutableListOf<Item>()
        itemGroups.forEach { group ->
            allItems.addAll(group.items)
        }
        return allItems.filter { selectionIds.contains(it.id) }.joinToString("\n") { it.name }
    }

    /**
     * アイテムのグループクラス
     * @param name グループ名
     * @param items アイテムのリスト
     * @param virtual 仮想的なグループかどうか。
     */
    data class ItemGroup(
        val name: String,
        val items: List<Item>,
        val virtual: Boolean = false,
    ): Parcelable {
        override fun describeContents() = 0

        @SuppressLint("ParcelClassLoader")
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
            // The count prefix tells createFromParcel how many inline Items to read before the
            // virtual flag.
            out.writeInt(items.size)
            for (i in items) i.writeToParcel(out, flags)
            // The Boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
            out.writeInt(if (virtual) 1 else 0)
        }

        companion object CREATOR: Parcelable.Creator<ItemGroup?> {
            override fun createFromParcel(parcel: Parcel): ItemGroup {
                val name = parcel.readString()
                val count = parcel.readInt()
                val items = mutableListOf<Item>()
                // Must read exactly count Items in write order, or every later field in the parcel
                // shifts.
                for(i in 0 until count) items.add(Item.createFromParcel(parcel))
                val virtual = parcel.readInt() != 0
                return ItemGroup(name, items, virtual)
            }

            override fun newArray(size: Int): Array<ItemGroup?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Item(
        val id: String,
        val name: String,
        val description: String,
    ): Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The three strings are read back positionally in this same order: id, name,
            // description.
            out.writeString(id)
            out.writeString(name)
            out.writeString(description)
        }

        companion object CREATOR: Parcelable.Creator<Item?> {
            override fun createFromParcel(parcel: Parcel): Item {
                return Item(
                    id = parcel.readString(),
                    name = parcel.readString(),
                    description = parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<Item?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Regulation(
        val maxCount: Int
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Only the Int is written, and the Creator reads it straight back into the
            // constructor.
            out.writeInt(maxCount)
        }

        companion object CREATOR : Parcelable.Creator<Regulation?> {
            override fun createFromParcel(parcel: Parcel): Regulation =
                Regulation(parcel.readInt())

            override fun newArray(size: Int): Array<Regulation?> = arrayOfNulls(size)
        }
    }

    enum class GroupStyle {
        Tab,
        Section,
        None,
    }

    data class Appearance(
        val margin: MarginAppearance,
        val elementPadding: PaddingAppearance,
        val text: TextAppearance,
        val background: BackgroundShapeAppearance,
        val enableClearButton: Boolean,
        val clearButtonColor: Int,
        val group: TextAppearance,
        val placeholderTextColor: Int,
        val placeHolderIconUrl: Uri?,
        val placeHolderBackground: BackgroundShapeAppearance?,
        val bottomSheet: BottomSheetAppearance,
        val error: ErrorAppearance,
    ) : Parcelable {
        override fun describeContents(): Int = 0
        @SuppressLint("ParcelClassLoader")
        override fun writeToParcel(out: Parcel, flags: Int) {
            // This write order must mirror the positional argument order in
            // CREATOR.createFromParcel. Reordering either side without the other misreads every
            // following field.
            margin.writeToParcel(out, flags)
            elementPadding.writeToParcel(out, flags)
            text.writeToParcel(out, flags)
            background.writeToParcel(out, flags)
            out.writeInt(if (enableClearButton) 1 else 0)
            out.writeInt(clearButtonColor)
            group.writeToParcel(out, flags)
            out.writeInt(placeholderTextColor)
            // writeParcelable records the Uri's class along with its data, so the reader needs a
            // class loader. It also handles null itself, unlike the inline writes.
            out.writeParcelable(placeHolderIconUrl, flags)
            // A presence flag comes first because this inline write has no null marker of its own.
            // The reader checks the flag before it calls BackgroundShapeAppearance.CREATOR.
            if (placeHolderBackground == null) out.writeInt(0)
            else {
                out.writeInt(1)
                placeHolderBackground.writeToParcel(out, flags)
            }
            bottomSheet.writeToParcel(out, flags)
            error.writeToParcel(out, flags)
        }

        companion object CREATOR : Parcelable.Creator<Appearance?> {
            /**
             * The arguments are read in exactly the order writeToParcel wrote them. The two
             * readInt calls for enableClearButton and clearButtonColor, and the one after group,
             * depend on this position.
             */
            override fun createFromParcel(parcel: Parcel): Appearance = Appearance(
                MarginAppearance.createFromParcel(parcel),
                PaddingAppearance.createFromParcel(parcel),
                TextAppearance.createFromParcel(parcel),
                BackgroundShapeAppearance.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt(),
                TextAppearance.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readParcelable(Appearance::class.java.classLoader),
                if (parcel.readInt() != 0) BackgroundShapeAppearance.CREATOR.createFromParcel(parcel) else null,
                BottomSheetAppearance.CREATOR.createFromParcel(parcel),
                ErrorAppearance.createFromParcel(parcel),
            )

            override fun newArray(size: Int): Array<Appearance?> = arrayOfNulls(size)
        }
    }
}
