package li.yapp.sdk.features.form2.data.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class FormLayoutInfoJSON {
    @Keep
    class ListPage(
        private val title: String,
        private val text: Text
    ) {
        @Keep
        class Appearance(
            private val item: Item
        ) {
            @Keep
            data class Item(
                val incomplete: Incomplete,
                val completed: Completed,
                val label: Label,
                val title: Title,
                val link: Link,
                @SerializedName("corner_radius") val cornerRadius: Float,
                val padding: String,
                val margin: String
            ) {
                /**
                 * Incomplete and Completed style the same item in its two states; only Completed
                 * carries a font color.
                 */
                @Keep
                data class Incomplete(
                    @SerializedName("background_color") val backgroundColor: String,
                    val border: Border
                )

                @Keep
                data class Completed(
                    @SerializedName("background_color") val backgroundColor: String,
                    val border: Border,
                    @SerializedName("font_color") val fontColor: String
                )

                @Keep
                data class Label(
                    val required: Required,
                    val multiple: Multiple
                ) {
                    /**
                     * Required and Multiple have the same fields but stay separate types, so each
                     * label can change on its own.
                     */
                    @Keep
                    data class Required(
                        @SerializedName("background_color") val backgroundColor: String,
                        @SerializedName("font_color") val fontColor: String,
                        val border: Border,
                        @SerializedName("corner_radius") val cornerRadius: Float
                    )

                    @Keep
                    data class Multiple(
                        @SerializedName("background_color") val backgroundColor: String,
                        @SerializedName("font_color") val fontColor: String,
                        val border: Border,
                        @SerializedName("corner_radius") val cornerRadius: Float
                    )
                }

                @Keep
                data class Title(
                    @SerializedName("font_color") val fontColor: String
                )

                @Keep
                data class Link(
                    @SerializedName("font_color") val fontColor: String,
                    val text: String
                )
            }

            /**
             * This Title sits beside Item, not inside it, and is separate from Item.Title.
             */
            @Keep
            data class Title(
                val font: Font
            )
        }
    }
}
