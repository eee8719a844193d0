package li.yapp.sdk.features.form2.data.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class FormLayoutInfoJSON {

    @Keep
    class Entry {

        @Keep
        class Group {

            @Keep
            class Component {

                @Keep
                class Common {
                    /**
                     * A field match against regexp shows errorMessage on failure; both keys must
                     * be present, as Gson fills absent keys with null even into these non-null
                     * properties.
                     */
                    @Keep
                    data class RegexpValidation (
                        val regexp: String,
                        @SerializedName("error_message")
                        val errorMessage: String
                    )
                    /**
                     * Both the sheet and its list rows must be supplied; Gson bypasses the
                     * constructor, so a missing object surfaces as null only when first used.
                     */
                    @Keep
                    data class BottomSheetAppearance(
                        @SerializedName("bottom_sheet")
                        val bottomSheet: BottomSheet,
                        @SerializedName("list_item")
                        val listItem: ListItem
                    ) {

                        /**
                         * Colors arrive as strings and are parsed elsewhere; iconShape is a
                         * numeric code rather than a name.
                         */
                        @Keep
                        data class BottomSheet(
                            @SerializedName("background_color")
                            val backgroundColor: String,
                            @SerializedName("font_color")
                            val fontColor: String,
                            @SerializedName("selected_text_font_color")
                            val selectedTextFontColor: String,
                            @SerializedName("detail_text_font_color")
                            val detailTextFontColor: String,
                            @SerializedName("border_color")
                            val borderColor: String,
                            @SerializedName("icon_shape")
                            val iconShape: Int,
                            @SerializedName("selected_tab_color")
                            val selectedTabColor: String,
                        )

                        /**
                         * cornerRadius is a Float, so a JSON number like 8 or 8.5 both
                         * deserialize.
                         */
                        @Keep
                        data class ListItem(
                            @SerializedName("background_color")
                            val backgroundColor: String,
                            @SerializedName("remove_button_color")
                            val removeButtonColor: String,
                            @SerializedName("group_title_font_color")
                            val groupTitleFontColor: String,
                            val border: Border,
                            @SerializedName("font_color")
                            val fontColor: String,
                            @SerializedName("corner_radius")
                            val cornerRadius: Float
                        )
                    }
                }

                @Keep
                data class TextParams(
                    val appearance: Appearance,
                    val content: String
                ) {

                    /**
                     * padding and margin are single strings, not numbers, so any multi-side format
                     * is left to the consumer to parse.
                     */
                    @Keep
                    data class Appearance(
                        val font: Font,
                        val align: String,
                        @SerializedName("background_color")
                        val backgroundColor: String,
                        val border: Border,
                        @SerializedName("corner_radius")
                        val cornerRadius: Float,
                        val padding: String,
                        val margin: String
                    )
                }
            }
        }
    }
}
