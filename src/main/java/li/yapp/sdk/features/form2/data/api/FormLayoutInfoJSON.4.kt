package li.yapp.sdk.features.form2.data.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * <pre>
 * フォームの構成情報を保持するクラス
 *
 * - [ListPage]はListページに使われるデータです。
 * - [Page]はページの見た目などのデータを保持します。
 * - [Entry]はGroupやComponentを含んでいます。
 * </pre>
 */
@Keep
class FormLayoutInfoJSON(
    private val page: Page,
    private val analytics: Analytics,
) {


    /**
     * ListPageを表示するための値
     * [Text], [Appearance]
     */
    @Keep
    class ListPage(
        private val text: Text,
        private val enabled: Boolean,
        private val analytics: Analytics,
    ) {

        /**
         * Textパーツ
         */
        @Keep
        data class Text(
            val enabled: Boolean,
            @SerializedName("text_params") val textParams: Entry.Group.Component.TextParams,
        )

        /**
         * ListPage全体の見た目に関するデータ
         */
        @Keep
        class Appearance {

            /**
             * ListPageの送信ボタンのデータ
             */
            @Keep
            data class SubmitButton(
                val font: Font,
                @SerializedName("background_color") val backgroundColor: String,
                val border: Border,
                @SerializedName("corner_radius") val cornerRadius: Float,
                val text: String,
            )

            /**
             * ListPageの閉じるリンクのデータ
             */
            @Keep
            data class CloseLink(
                val enabled: Boolean,
                val text: String,
                @SerializedName("font_color") val fontColor: String,
            )

        }

        /**
         * ListPageのAnalyticsデータ
         */
        @Keep
        data class Analytics(
            val category: String,
            val label: String,
        )

    }

    /**
     * ページの構成情報
     * [Appearance]
     */
    @Keep
    data class Page(
        val appearance: Appearance,
        @SerializedName("close_button") val closeButton: Boolean,
    ) {

        /**
         * ページの見た目に関する構成情報
         * [Background], [Title]
         */
        @Keep
        data class Appearance(
            val background: Background,
            val title: Title,
            @SerializedName("close_button_font_color") val closeButtonFontColor: String,
        ) {

            /**
             * ページの背景色、画像URL
             */
            @Keep
            data class Background(
                val color: String,
                @SerializedName("image_url") val imageUrl: String,
            )

            /**
             * ページのタイトルフォントの見た目
             */
            @Keep
            data class Title(
                val font: Font,
            )

        }

    }

    /**
     * フォームの情報を保持
     * [Group], [Analytics]
     */
    @Keep
    data class Entry(
        val id: String,
        val title: String,
        val groups: List<Group>,
        val analytics: Analytics,
    ) {

        /**
         * Entryに含まれるグループ
         */
        @Keep
        data class Group(
            val id: String,
            val components: List<Component>,
        ) {

            /**
             * フォームのパーツを保持
             * Text,Imageなど
             */
            @Keep
            class Component(
                val id: String,
                private val type: String,
                private val width: Float,
                @SerializedName("text_params") private val textParams: TextParams?,
                @SerializedName("image_params") val imageParams: ImageParams?,
                @SerializedName("input_text_params") val inputTextParams: InputTextParams?,
                @SerializedName("bottom_sheet_params") val bottomSheetParams: BottomSheetParams?,
                @SerializedName("bottom_sheet_shop_params") val bottomSheetShopParams: BottomSheetShopParams?,
                @SerializedName("date_params") val dateParams: DateParams?,
                @SerializedName("address_params") val addressParams: AddressParams?,
                @SerializedName("name_params") private val nameParams: NameParams?,
            ) {

            }

        }

    }

}
