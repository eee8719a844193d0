/*
 * Describes the colors, sizes and styles of a search screen and moves them through Android Parcels
 * with hand-written code. The top-level appearance writes two colors, then its title, close and
 * two button appearances inline, then a count and each parameter component, and its CREATOR reads
 * them back in that same order. The parameter components are a sealed family of drill-down,
 * toggle, sort and price appearances, each with its own CREATOR. Each list element is written
 * together with its class name, so the matching subclass is rebuilt on read. Every writeToParcel
 * and createFromParcel pair must keep the same field order and value types, because the parcel
 * stores only raw values with no field names.
 */
package li.yapp.sdk.features.valvilia.domain.entity.appearance

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import li.yapp.sdk.features.valvilia.domain.entity.constants.SearchDrillDownParameterType

/**
 * Holds the whole search view appearance. searchParameterComponents keeps its order through
 * parceling, because elements are written and read back by index.
 */
data class SearchViewAppearance(
        val backgroundColor: Int,
        val borderColor: Int,
        val title: TextAppearance,
        val close: Close,
        val allClear: SearchTextButtonAppearance,
        val search: SearchTextButtonAppearance,
        val searchParameterComponents: List<SearchParameterComponent>
) : Parcelable {
    /**
     * Appearance of the close control. The default imageColor applies only when the class is built
     * in code; the parcel path always passes in the stored int.
     */
    data class Close(
            val imageColor: Int = Color.parseColor("#4f5158")
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Close> {

                override fun createFromParcel(parcel: Parcel): Close {
                    // Reads one int because writeToParcel writes exactly one.
                    return Close(parcel.readInt())
                }

                override fun newArray(size: Int): Array<Close?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Returns 0 because none of these objects carries file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(imageColor)
        }
    }

    /**
     * Sealed, so the list in SearchViewAppearance can hold only the four subclasses declared here,
     * each of which parcels itself.
     */
    sealed class SearchParameterComponent : Parcelable {

        /**
         * Active and inactive variants of the title, value and arrow styling for a drill-down row,
         * plus a nested appearance for its child selection screen.
         */
        data class DrillDown(
                val type: SearchDrillDownParameterType,
                val isHidden: Boolean,
                val activeTitleColor: Int,
                val inactiveTitleColor: Int,
                val activeTitleSize: Int,
                val inactiveTitleSize: Int,
                val activeTitleStyle: Int,
                val inactiveTitleStyle: Int,
                val activeValueColor: Int,
                val inactiveValueColor: Int,
                val activeValueSize: Int,
                val inactiveValueSize: Int,
                val activeValueStyle: Int,
                val inactiveValueStyle: Int,
                val activeArrowImageColor: Int,
                val inactiveArrowImageColor: Int,
                val childAppearance: SearchSelectionAppearance
        ) : SearchParameterComponent() {
            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<DrillDown> {

                    override fun createFromParcel(parcel: Parcel): DrillDown {
                        // Arguments are positional, so the reads must follow writeToParcel
                        // exactly: a name, a flag, fourteen ints, then the child appearance.
                        return DrillDown(
                                SearchDrillDownParameterType.valueOf(parcel.readString()!!),
                                parcel.readInt() != 0,
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readInt(),
                                SearchSelectionAppearance.CREATOR.createFromParcel(parcel)
                        )
                    }

                    override fun newArray(size: Int): Array<DrillDown?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Stores the enum by name, not ordinal, so reordering the constants keeps old data
                // readable but renaming one does not.
                parcel.writeString(type.name)
                parcel.writeInt(if (isHidden) 1 else 0)
                parcel.writeInt(activeTitleColor)
                parcel.writeInt(inactiveTitleColor)
                parcel.writeInt(activeTitleSize)
                parcel.writeInt(inactiveTitleSize)
                parcel.writeInt(activeTitleStyle)
                parcel.writeInt(inactiveTitleStyle)
                parcel.writeInt(activeValueColor)
                parcel.writeInt(inactiveValueColor)
                parcel.writeInt(activeValueSize)
                parcel.writeInt(inactiveValueSize)
                parcel.writeInt(activeValueStyle)
                parcel.writeInt(inactiveValueStyle)
                parcel.writeInt(activeArrowImageColor)
                parcel.writeInt(inactiveArrowImageColor)
                // Written inline without a class name, so the reader calls
                // SearchSelectionAppearance.CREATOR directly. It must stay last on both sides.
                childAppearance.writeToParcel(parcel, flags)
            }
        }

        /**
         * Toggle-button styling for unselected and selected states. borderWidth falls back to 1f
         * only in direct construction, because the parcel path passes every argument.
         */
        data class Toggle(
                val isHidden: Boolean,
                val unselectedBackgroundColor: Int,
                val unselectedBorderColor: Int,
                val unselectedTextSize: Float,
                val unselectedTextColor: Int,
                val unselectedTextWeight: Int,
                val selectedBackgroundColor: Int,
                val selectedBorderColor: Int,
                val selectedTextSize: Float,
                val selectedTextColor: Int,
                val selectedTextWeight: Int,
                val borderWidth: Float = 1f,
                val cornerRadius: Float
        ) : SearchParameterComponent() {
            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Toggle> {

                    override fun createFromParcel(parcel: Parcel): Toggle {
                        // Mixes floats and ints, and each position must use the same type as the
                        // write. Reading a float slot with readInt would reinterpret its bytes.
                        return Toggle(
                                parcel.readInt() != 0,
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readFloat(),
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readFloat(),
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readFloat(),
                                parcel.readFloat()
                        )
                    }

                    override fun newArray(size: Int): Array<Toggle?> {
                        return arrayOfNulls(size)
                    }

                }
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Order is flag, two ints, float, two ints, two ints, float, two ints, then two
             * floats. It must mirror createFromParcel.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(if (isHidden) 1 else 0)
                parcel.writeInt(unselectedBackgroundColor)
                parcel.writeInt(unselectedBorderColor)
                parcel.writeFloat(unselectedTextSize)
                parcel.writeInt(unselectedTextColor)
                parcel.writeInt(unselectedTextWeight)
                parcel.writeInt(selectedBackgroundColor)
                parcel.writeInt(selectedBorderColor)
                parcel.writeFloat(selectedTextSize)
                parcel.writeInt(selectedTextColor)
                parcel.writeInt(selectedTextWeight)
                parcel.writeFloat(borderWidth)
                parcel.writeFloat(cornerRadius)
            }
        }

        /**
         * Sort control styling. Every value besides the flag is an int, so a swapped pair of
         * fields would still parse without error but land in the wrong properties.
         */
        data class Sort(
                val isHidden: Boolean,
                val titleColor: Int,
                val titleWeight: Int,
                val titleSize: Int,
                val unselectedButtonColor: Int,
                val unselectedSortTextColor: Int,
                val unselectedSortTextWeight: Int,
                val unselectedSortTextSize: Int,
                val selectedButtonColor: Int,
                val selectedSortTextColor: Int,
                val selectedSortTextWeight: Int,
                val selectedSortTextSize: Int
        ) : SearchParameterComponent() {
            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Sort> {

                    override fun createFromParcel(parcel: Parcel): Sort {
                        // Reads twelve values in the same order as writeToParcel below.
                        return Sort(
                                parcel.readInt() != 0,
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readInt()
                        )
                    }

                    override fun newArray(size: Int): Array<Sort?> {
                        return arrayOfNulls(size)
                    }

                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(if (isHidden) 1 else 0)
                parcel.writeInt(titleColor)
                parcel.writeInt(titleWeight)
                parcel.writeInt(titleSize)
                parcel.writeInt(unselectedButtonColor)
                parcel.writeInt(unselectedSortTextColor)
                parcel.writeInt(unselectedSortTextWeight)
                parcel.writeInt(unselectedSortTextSize)
                parcel.writeInt(selectedButtonColor)
                parcel.writeInt(selectedSortTextColor)
                parcel.writeInt(selectedSortTextWeight)
                parcel.writeInt(selectedSortTextSize)
            }

        }

        /**
         * Price-range styling in which almost every field has a default. priceCornerRadius has
         * none, so code that builds it directly must supply that value, usually by named argument.
         */
        data class Price(
                val isHidden: Boolean = false,
                val sectionColor: Int = Color.parseColor("#4f5158"),
                val sectionStyle: Int = 1,
                val sectionSize: Int = 14,
                val priceBackgroundColor: Int = Color.parseColor("#e9e8f0"),
                val priceTextColor: Int = Color.parseColor("#333333"),
                val priceTextStyle: Int = 0,
                val priceTextSize: Int = 14,
                val priceBorderColor: Int = Color.BLACK,
                val priceBorderWidth: Float = 1f,
                val priceCornerRadius: Float,
                val rangeColor: Int = Color.parseColor("#333333")
        ) : SearchParameterComponent() {
            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Price> {

                    override fun createFromParcel(parcel: Parcel): Price {
                        // Passes all twelve values by position, so none of the defaults apply
                        // here. The two floats sit in the tenth and eleventh slots.
                        return Price(
                                parcel.readInt() != 0,
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readFloat(),
                                parcel.readFloat(),
                                parcel.readInt()
                        )
                    }

                    override fun newArray(size: Int): Array<Price?> {
                        return arrayOfNulls(size)
                    }

                }
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Must keep the two floats between the int fields in the same spots that
             * createFromParcel reads them.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(if (isHidden) 1 else 0)
                parcel.writeInt(sectionColor)
                parcel.writeInt(sectionStyle)
                parcel.writeInt(sectionSize)
                parcel.writeInt(priceBackgroundColor)
                parcel.writeInt(priceTextColor)
                parcel.writeInt(priceTextStyle)
                parcel.writeInt(priceTextSize)
                parcel.writeInt(priceBorderColor)
                // Border width and corner radius are the only float fields.
                parcel.writeFloat(priceBorderWidth)
                parcel.writeFloat(priceCornerRadius)
                parcel.writeInt(rangeColor)
            }
        }
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchViewAppearance> {

            override fun createFromParcel(parcel: Parcel): SearchViewAppearance {
                // The four nested appearances are read directly through their own CREATORs because
                // writeToParcel writes them inline without class names. allClear comes before
                // search.
                return SearchViewAppearance(
                        parcel.readInt(),
                        parcel.readInt(),
                        TextAppearance.CREATOR.createFromParcel(parcel),
                        Close.CREATOR.createFromParcel(parcel),
                        SearchTextButtonAppearance.CREATOR.createFromParcel(parcel),
                        SearchTextButtonAppearance.CREATOR.createFromParcel(parcel),
                        MutableList(parcel.readInt()) {
                            // readParcelable reads the class name that writeParcelable stored,
                            // finds that subclass's CREATOR through the given class loader, and
                            // throws on a null element because of !!.
                            parcel.readParcelable<SearchParameterComponent>(SearchViewAppearance::class.java.classLoader)!!
                        }
                )

            }

            // Array creation for the Parcelable framework; every slot starts null.
            override fun newArray(size: Int): Array<SearchViewAppearance?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here defines the wire layout that CREATOR.createFromParcel depends on.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(backgroundColor)
        parcel.writeInt(borderColor)
        title.writeToParcel(parcel, flags)
        close.writeToParcel(parcel, flags)
        allClear.writeToParcel(parcel, flags)
        search.writeToParcel(parcel, flags)
        // The count goes first so the reader can size the list. An empty list writes 0 and no
        // elements.
        parcel.writeInt(searchParameterComponents.size)
        // writeParcelable adds each element's class name, so the reader can tell DrillDown,
        // Toggle, Sort and Price apart.
        searchParameterComponents.forEach { parcel.writeParcelable(it, flags) }
    }
}
