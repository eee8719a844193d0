/*
 * Holds, as immutable data classes, the whole layout that a form feature reads: the step
 * indicator, error banner, next and back buttons, loading spinner, list page, page chrome, the
 * form entries, a completion page and analytics names. Gson fills the tree by reflection.
 * Snake_case keys map through @SerializedName, and the other keys match Kotlin field names, which
 * @Keep preserves when the app is shrunk. Ownership runs downward: the root owns a list of Entry,
 * each Entry owns Groups, each Group owns Components, and each Component carries nullable params
 * objects. No class here validates, computes or holds mutable state, so callers interpret every
 * string and enforce every flag.
 */
package li.yapp.sdk.features.form2.data.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

// JSON data model for the layout of a form screen: its indicator, error, buttons, pages and entries.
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
data class FormLayoutInfoJSON(
    val indicator: Indicator,
    val error: Error,
    @SerializedName("next_button")
    val nextButton: NavigationButton,
    @SerializedName("back_button")
    val backButton: NavigationButton,
    val loading: Loading,
    @SerializedName("list_page")
    val listPage: ListPage,
    val page: Page,
    @SerializedName("entries")
    val entries: List<Entry>,
    @SerializedName("complete_page")
    val completePage: Entry,
    val analytics: Analytics
) {

    /**
     * Font is the text style shared by almost every appearance below. Only weight is nullable, so
     * only weight is expected to be absent. These classes have no no-arg constructor, so Gson
     * allocates them without running Kotlin checks, and a missing "size" key leaves 0f there
     * instead of failing.
     */
    @Keep
    data class Font(
        val color: String,
        val size: Float,
        val weight: String?
    )

    /**
     * Border pairs a color string with an Int width, while corner radii elsewhere are Float. A
     * missing "width" key leaves 0 rather than raising an error.
     */
    @Keep
    data class Border(
        val color: String,
        val width: Int
    )

    /**
     * The colors are parsed even when enabled is false, because nothing in this model reads the
     * flag. Whoever renders the indicator must check it.
     */
    @Keep
    data class Indicator(
        val appearance: Appearance,
        val enabled: Boolean
    ) {
        @Keep
        data class Appearance(
            @SerializedName("completed_color")
            val completedColor: String,
            @SerializedName("incompleted_color")
            val incompletedColor: String
        )
    }

    /**
     * Error wraps only an Appearance, so this class carries styling and no text of its own.
     */
    @Keep
    data class Error(
        val appearance: Appearance
    ) {
        /**
         * Combines a Font with a background color, a border color and a nested Icon. The Icon
         * keeps its own pair of colors.
         */
        @Keep
        data class Appearance(
            val font: Font,
            @SerializedName("background_color")
            val backgroundColor: String,
            val icon: Icon,
            @SerializedName("border_color")
            val borderColor: String
        ) {
            /**
             * The icon's color and background are set apart from the banner's background_color, so
             * the two can differ.
             */
            @Keep
            data class Icon(
                val color: String,
                @SerializedName("background_color")
                val backgroundColor: String
            )
        }
    }

    /**
     * The root's next_button and back_button both deserialize into this one type. Any field added
     * here must exist in both JSON objects, or be nullable, or one button will read null or a zero
     * default.
     */
    @Keep
    data class NavigationButton(
        val appearance: Appearance
    ) {
        /**
         * iconImageUrl and text are both non-null. A button defined only by an icon or only by
         * text still needs the other key, or Gson leaves null in that field. cornerRadius is Float
         * while border width is Int.
         */
        @Keep
        data class Appearance(
            val font: Font,

            @SerializedName("background_color")
            val backgroundColor: String,

            @SerializedName("icon_image_url")
            val iconImageUrl: String,

            val border: Border,

            @SerializedName("corner_radius")
            val cornerRadius: Float,

            val text: String
        )
    }

    /**
     * Loading, like Error and NavigationButton, nests all of its styling inside an Appearance
     * object.
     */
    @Keep
    data class Loading(
        val appearance: Appearance
    ) {
        /**
         * The only loading style is a single indicator color string.
         */
        @Keep
        data class Appearance(
            @SerializedName("indicator_color")
            val indicatorColor: String
        )
    }

    /**
     * ListPageを表示するための値
     * [Text], [Appearance]
     */
    @Keep
    data class ListPage(
        val appearance: Appearance,
        val title: String,
        val text: Text,
        val enabled: Boolean,
        val start: Boolean,
        val analytics: Analytics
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
        data class Appearance(
            val item: Item,

            @SerializedName("submit_button")
            val submitButton: SubmitButton,

            @SerializedName("close_link")
            val closeLink: CloseLink
        ) {
            /**
             * Styles each row of the list page. Incomplete and Completed give the two state
             * styles, Label gives the badges, and Title and Link give text colors. padding and
             * margin stay raw strings for the caller to parse.
             */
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
                 * Incomplete has no font color, unlike Completed. Text color for an incomplete row
                 * must come from another field.
                 */
                @Keep
                data class Incomplete(
                    @SerializedName("background_color") val backgroundColor: String,
                    val border: Border
                )

                /**
                 * Completed holds the two fields of Incomplete and adds fontColor, so only
                 * completed rows override the text color.
                 */
                @Keep
                data class Completed(
                    @SerializedName("background_color") val backgroundColor: String,
                    val border: Border,
                    @SerializedName("font_color") val fontColor: String
                )

                /**
                 * Holds one badge style for required rows and one for rows that allow multiple
                 * values.
                 */
                @Keep
                data class Label(
                    val required: Required,
                    val multiple: Multiple
                ) {
                    /**
                     * Required and Multiple declare identical fields yet are separate types. A
                     * value of one cannot be passed where the other is expected, and editing one
                     * leaves the other's JSON mapping unchanged.
                     */
                    @Keep
                    data class Required(
                        @SerializedName("background_color") val backgroundColor: String,
                        @SerializedName("font_color") val fontColor: String,
                        val border: Border,
                        @SerializedName("corner_radius") val cornerRadius: Float
                    )

                    /**
                     * Has the same shape as Required but is read from the "multiple" key. Keep the
                     * two in step by hand if a field is added.
                     */
                    @Keep
                    data class Multiple(
                        @SerializedName("background_color") val backgroundColor: String,
                        @SerializedName("font_color") val fontColor: String,
                        val border: Border,
                        @SerializedName("corner_radius") val cornerRadius: Float
                    )
                }

                /**
                 * Carries only a color. Font size and weight for the row title are not part of
                 * this class.
                 */
                @Keep
                data class Title(
                    @SerializedName("font_color") val fontColor: String
                )

                /**
                 * The link pairs its color with its own display text, so the label comes from the
                 * JSON and not from app resources.
                 */
                @Keep
                data class Link(
                    @SerializedName("font_color") val fontColor: String,
                    val text: String
                )
            }

            /**
             * Wraps a Font in the same shape as Page.Appearance.Title, but the two remain distinct
             * types.
             */
            @Keep
            data class Title(
                val font: Font
            )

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
             *
             * The type and width kept here are separate from the type and width inside each
             * params object.
             */
            @Keep
            data class Component(
                /*
                 * 共通
                 */
                val id: String,
                val type: String,
                val width: Float,
                @SerializedName("text_params")
                val textParams: TextParams?,
                @SerializedName("image_params")
                val imageParams: ImageParams?,
                @SerializedName("input_text_params")
                val inputTextParams: InputTextParams?,
                @SerializedName("bottom_sheet_params")
                val bottomSheetParams: BottomSheetParams?,
                @SerializedName("bottom_sheet_shop_params")
                val bottomSheetShopParams: BottomSheetShopParams?,
                @SerializedName("date_params")
                val dateParams: DateParams?,
                @SerializedName("address_params")
                val addressParams: AddressParams?,
                @SerializedName("name_params")
                val nameParams: NameParams?
            ) {

                /**
                 * Common has no members of its own and is never constructed here. It serves only
                 * as a namespace for the appearance and validation types that several params
                 * classes share.
                 */
                @Keep
                class Common {
                    /**
                     * Reused by InputTextParams, DateParams and NameParams, and through
                     * AddressParams.Appearance.input by address fields, so a change here reaches
                     * all four. The outer fields give the resting style, and Active gives the
                     * alternate style. padding and margin stay strings.
                     */
                    @Keep
                    data class InputAppearance(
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
                    ) {
                        /**
                         * Underline has the same fields as Border, a color and an Int width, but
                         * it is a separate type, so the two cannot be swapped.
                         */
                        @Keep
                        data class Underline(
                            val color: String,
                            val width: Int
                        )

                        /**
                         * Active carries a fontColor but no Font. In the active state only the
                         * text color changes, and size and weight exist only on the outer font.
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

                        /**
                         * Wraps a Font for the field title, separate from the input's own font.
                         */
                        @Keep
                        data class Title(val font: Font)

                    }

                    /**
                     * A field match against regexp shows errorMessage on failure. The two nullable
                     * fields may be absent from the JSON. The other fields are non-null in Kotlin,
                     * but Gson can still leave null in them if a key is missing.
                     */
                    @Keep
                    data class RegexpValidation(
                        val regexp: String,
                        val except: String?,
                        val placeholder: String?,
                        val type: String,
                        val message: String,
                        @SerializedName("error_message")
                        val errorMessage: String
                    )

                    /**
                     * Shared by BottomSheetParams and BottomSheetShopParams. Its BottomSheet part
                     * is also used alone by AddressParams.Appearance, which has no ListItem.
                     */
                    @Keep
                    data class BottomSheetAppearance(
                        @SerializedName("bottom_sheet")
                        val bottomSheet: BottomSheet,
                        @SerializedName("list_item")
                        val listItem: ListItem
                    ) {

                        /**
                         * iconShape is an Int whose values this model does not define, and a
                         * missing key leaves 0. There are separate colors for normal, selected and
                         * detail text, for the border and for the selected tab.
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
                         * Styles the chosen items shown outside the sheet. Group titles, item text
                         * and the remove button each have their own color, and cornerRadius is
                         * Float.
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

                /**
                 * TextParams also backs ListPage.Text. Changing its fields alters list page text
                 * and form text components at the same time.
                 */
                @Keep
                data class TextParams(
                    val appearance: Appearance,
                    val content: String
                ) {

                    /**
                     * align, padding and margin are strings that this model passes through without
                     * interpreting them.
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

                /**
                 * Holds the image URL plus its layout. The URL is non-null, so a missing
                 * "image_url" key leaves null in it.
                 */
                @Keep
                data class ImageParams(
                    val appearance: Appearance,
                    @SerializedName("image_url") val imageUrl: String
                ) {

                    /**
                     * margin and align are strings, like the other layout fields. width is the
                     * only numeric value here.
                     */
                    @Keep
                    data class Appearance(
                        val margin: String,
                        val width: Float,
                        val align: String
                    )
                }

                /**
                 * key names the submitted value, and value is the initial text. required,
                 * minLength, maxLength and regexps are carried but not enforced here. If both
                 * length keys are missing, each holds 0, which callers must tell apart from a real
                 * limit.
                 */
                @Keep
                data class InputTextParams(
                    val appearance: Common.InputAppearance,
                    val key: String,
                    val required: Boolean,
                    val type: String,
                    val title: String,
                    val placeholder: String,
                    val regexps: List<Common.RegexpValidation>,
                    @SerializedName("min_length") val minLength: Int,
                    @SerializedName("max_length") val maxLength: Int,
                    @SerializedName("password_button") val passwordButton: Boolean,
                    @SerializedName("camera_button") val cameraButton: Boolean,
                    val value: String
                )

                /**
                 * Options are nested two levels, OptGroup and then Option, and values is a plain
                 * list of strings. multiple, limit and readonly arrive together from the JSON, and
                 * no class here applies them.
                 */
                @Keep
                data class BottomSheetParams(
                    val appearance: Common.BottomSheetAppearance,
                    val key: String,
                    val required: Boolean,
                    val multiple: Boolean,
                    @SerializedName("optgroups") val optGroups: List<OptGroup>,
                    val limit: Int,
                    val option: String,
                    val values: List<String>,
                    val title: String,
                    val readonly: Boolean
                ) {

                    /**
                     * A labelled group of options, so one sheet can show several sections.
                     */
                    @Keep
                    data class OptGroup(
                        val label: String,
                        val options: List<Option>
                    ) {

                        /**
                         * The display label is kept apart from the value, so two options may share
                         * a label yet still differ in value.
                         */
                        @Keep
                        data class Option(
                            val label: String,
                            val value: String
                        )
                    }
                }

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
                     * Year, month and day each carry only a placeholder string.
                     */
                    @Keep
                    data class Element(
                        val placeholder: String
                    )

                    /**
                     * Each Field holds its own key, title and value, while min and max on
                     * DateParams stay unparsed strings.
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
                     * Groups shops under a title, mirroring OptGroup in BottomSheetParams but with
                     * richer items.
                     */
                    @Keep
                    data class ShopGroup(
                        val title: String,
                        val shops: List<Shop>
                    ) {
                        /**
                         * latitude and longitude are Strings, so a caller that needs numbers must
                         * parse them and handle text that fails to parse.
                         */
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

                /**
                 * Six Element fields each carry their own key, so one address component submits up
                 * to six values. prefectureOptions supplies the choices for the prefecture field.
                 */
                @Keep
                data class AddressParams(
                    val appearance: Appearance,

                    val type: String,

                    @SerializedName("prefecture_options")
                    val prefectureOptions: List<PrefectureOption>,

                    @SerializedName("zip_code")
                    val zipCode: Element,
                    val prefecture: Element,
                    val city: Element,
                    val address1: Element,
                    val address2: Element,
                    val address3: Element,
                    val title: String,
                ) {
                    /**
                     * Combines a full InputAppearance with only the BottomSheet part of
                     * BottomSheetAppearance. ListItem styling has no place here.
                     */
                    @Keep
                    data class Appearance(
                        val input: Common.InputAppearance,

                        @SerializedName("bottom_sheet")
                        val bottomSheet: Common.BottomSheetAppearance.BottomSheet,
                    )

                    /**
                     * The title shown is kept separate from the value stored, the same pattern as
                     * Option.
                     */
                    @Keep
                    data class PrefectureOption(
                        val title: String,
                        val value: String,
                    )

                    /**
                     * This Element has the same name as those in DateParams and NameParams but
                     * different fields. The enclosing class decides which one Gson builds.
                     */
                    @Keep
                    data class Element(
                        val key: String,
                        val title: String,
                        val placeholder: String,
                        val value: String
                    )

                }

                /**
                 * Holds four name parts: first and last name, and their kana forms. Each part is a
                 * separate Element, not a single string.
                 */
                @Keep
                data class NameParams(
                    val appearance: Common.InputAppearance,

                    val type: String,

                    val title: String,

                    @SerializedName("first_name")
                    val firstName: Element,

                    @SerializedName("last_name")
                    val lastName: Element,


                    @SerializedName("first_name_kana")
                    val firstNameKana: Element,

                    @SerializedName("last_name_kana")
                    val lastNameKana: Element,
                ) {
                    /**
                     * Each name part carries its own regexps list, so validation rules can differ
                     * between parts.
                     */
                    @Keep
                    data class Element(
                        val key: String,
                        val title: String,
                        val placeholder: String,
                        val value: String,
                        val regexps: List<Common.RegexpValidation>,
                    )
                }
            }
        }

        /**
         * Holds a category and label for one entry. It has the same shape as ListPage.Analytics
         * but is a distinct type.
         */
        @Keep
        data class Analytics(
            val category: String,
            val label: String
        )
    }

    /**
     * The root analytics names a screen and a category and has no label, unlike the entry and list
     * page versions.
     */
    @Keep
    data class Analytics(
        @SerializedName("screen_name")
        val screenName: String,

        val category: String
    )
}
