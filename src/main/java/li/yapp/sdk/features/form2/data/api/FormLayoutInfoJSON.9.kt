package li.yapp.sdk.features.form2.data.api

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class FormLayoutInfoJSON {
    @Keep
    class Entry(val title:String) {
        @Keep
        class Group {
            @Keep
            class Component(val type:String) {
                /**
                 * Gson fills these fields by reflection and bypasses Kotlin's null checks, so a
                 * non-null property can still hold null when its JSON key is absent.
                 */
                @Keep
                data class AddressParams (
                    val appearance: Appearance,

                    val type:String,

                    @SerializedName("prefecture_options")
                    val prefectureOptions:List<PrefectureOption>,

                    @SerializedName("zip_code")
                    val zipCode:Element,
                    val prefecture:Element,
                    val city:Element,
                    val address1:Element,
                    val address2:Element,
                    val address3:Element,
                    val title:String,
                    ) {
                    @Keep
                    data class Appearance(
                        val input: Common.InputAppearance,

                        @SerializedName("bottom_sheet")
                        val bottomSheet: Common.BottomSheetAppearance.BottomSheet,
                    )

                    /**
                     * The title is presumably shown to the user and the value stored, but the code
                     * here only holds both strings.
                     */
                    @Keep
                    data class PrefectureOption(
                        val title:String,
                        val value:String,
                    )

                    /**
                     * One of these describes each address field, from the zip code through
                     * address3.
                     */
                    @Keep
                    data class Element(
                        val key:String,
                        val title:String,
                        val placeholder:String,
                        val value:String
                    )

                }
            }
        }
    }
}
