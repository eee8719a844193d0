package li.yapp.sdk.features.form2.data.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class FormLayoutInfoJSON {
    @Keep
    class Entry (
        private val id : String,
        private val title : String)
    {
        @Keep
        class Group (
            private val id: String
        )
        {
            /**
             * Only type, width, textParams and nameParams are readable outside; the other params
             * stay private, so code elsewhere cannot read them without changing their visibility
             * here.
             */
            @Keep
            data class Component(
                private val id: String,
                val type: String,
                val width: Float,
                @SerializedName("text_params")
                val textParams: TextParams?,
                @SerializedName("image_params")
                private val imageParams: ImageParams?,
                @SerializedName("input_text_params")
                private val inputTextParams: InputTextParams?,
                @SerializedName("bottom_sheet_params")
                private val bottomSheetParams: BottomSheetParams?,
                @SerializedName("bottom_sheet_shop_params")
                private val bottomSheetShopParams: BottomSheetShopParams?,
                @SerializedName("date_params")
                private val dateParams: DateParams?,
                @SerializedName("address_params")
                private val addressParams: AddressParams?,
                @SerializedName("name_params")
                val nameParams: NameParams?
            )
            {
                @Keep
                object Common {
                    /**
                     * Gson skips Kotlin constructors and null checks, so a missing key can leave
                     * these non-null properties null at runtime, and reading them can then throw.
                     */
                    @Keep
                    data class InputAppearance (
                        val font: Font,
                        @SerializedName("placeholder_color")
                        val placeholderColor: String,
                        @SerializedName("background_color")
                        val backgroundColor: String,
                        val underline: Underline,
                        @SerializedName("corner_radius")
                        val cornerRadius: Float,
                        val padding: String,
                        val border: Border,
                        val active: Active,
                        @SerializedName("fixed_text_font_color")
                        val fixedTextFontColor: String,
                        val title: Title,
                        @SerializedName("icon_color")
                        val iconColor: String,
                        val margin: String
                    ){
                        @Keep
                        data class Underline(
                            val color: String,
                            val width: Int
                        )

                        /**
                         * Active reuses Underline and Border so that the focused style has the
                         * same shape as the resting one.
                         */
                        @Keep
                        data class Active(
                            val border: Border,
                            @SerializedName("background_color")
                            val backgroundColor: String,
                            @SerializedName("font_color")
                            val fontColor: String,
                            val underline: Underline
                        )
                        @Keep
                        data class Title (val font: Font)

                    }
                }
            }
        }
    }
}
