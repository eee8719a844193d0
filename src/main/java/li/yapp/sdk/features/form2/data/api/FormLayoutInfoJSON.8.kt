package li.yapp.sdk.features.form2.data.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class FormLayoutInfoJSON {
    @Keep
    class Entry(
        val title: String
    ) {

        @Keep
        class Group {
            /**
             * 入力欄
             */
            @Keep
            class Component(
                /*
                 * 共通
                 */
                val type: String
            ) {

                /*
                 * 日付入力
                 */
                @Keep
                data class DateParams(
                    val appearance: Common.InputAppearance,
                    val required: Boolean,
                    val min: String,
                    val max: String,
                    val year: Element,
                    val month: Element,
                    val day: Element,
                    val title: String,
                    val fields: List<Field>,
                    val type: String,
                    val readonly: Boolean
                ) {
                    /**
                     * Holds only the placeholder for one part of a date (year, month or day); min
                     * and max on DateParams are strings.
                     */
                    @Keep
                    data class Element(
                        val placeholder: String
                    )

                    /**
                     * One entry per option within a date field; key and value are kept as strings,
                     * and no parsing of either happens inside this model.
                     */
                    @Keep
                    data class Field(
                        val title: String,
                        val key: String,
                        val value: String
                    )
                }

                /*
                 * 店舗選択 BottomSheet
                 */
                @Keep
                data class BottomSheetShopParams(
                    val appearance: Common.BottomSheetAppearance,
                    val key: String,
                    val required: Boolean,
                    val multiple: Boolean,
                    @SerializedName("shop_groups")
                    val shopGroups: List<ShopGroup>,
                    val limit: Int,
                    val option: String,
                    val values: List<String>,
                    val title: String
                ) {
                    /**
                     * Shops are nested under named groups, so a selection screen can list them
                     * section by section; latitude and longitude arrive as strings, not numbers.
                     */
                    @Keep
                    data class ShopGroup(
                        val title: String,
                        val shops: List<Shop>
                    ) {
                        @Keep
                        data class Shop(
                            val title: String,
                            val address: String,
                            val latitude: String,
                            val longitude: String,
                            val value: String
                        )
                    }
                }
            }
        }
    }
}
