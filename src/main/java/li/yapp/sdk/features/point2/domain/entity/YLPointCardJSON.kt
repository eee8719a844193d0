/*
 * Holds the point-card screen response as Gson data classes, with no logic of their own. Each
 * property is bound to a snake_case JSON key by @SerializedName, so renaming a property leaves
 * parsing unchanged, but the keys must match the payload. The top level carries a mode string, an
 * authentication flag, optional login, screen appearance, entry, close button, analytics, error
 * message and cookies. The entry nests the card's appearance, a design pattern, and contents made
 * of component groups plus an optional barcode section. Gson does not check Kotlin nullability, so
 * non-null properties depend on the payload supplying their keys.
 */
package li.yapp.sdk.features.point2.domain.entity

import com.google.gson.annotations.SerializedName

data class YLPointCardJSON(
    @SerializedName("mode")
    val mode: String,

    @SerializedName("authentication")
    val authentication: Boolean,

    @SerializedName("login_information")
    val loginInfomation: LoginInfo?,

    @SerializedName("appearance")
    val appearance: Appearance?,

    @SerializedName("entry")
    val entry: Entry?,

    @SerializedName("close_button")
    val closeButton: CloseButton?,

    @SerializedName("analytics")
    val analytics: Analytics?,

    @SerializedName("error_message")
    val errorMessage: String?,

    @SerializedName("cookies")
    val cookies: List<Cookie>?
) {

    data class LoginInfo(
        @SerializedName("url")
        val url: String,

        @SerializedName("type")
        val type: String
    )

    /**
     * Describes the screen background, not the card, which uses the separate Entry.Appearance.
     * Color, image list and movie URL are each nullable, so a reader has to check which one is
     * present.
     */
    data class Appearance(
        @SerializedName("background")
        val background: Background
    ) {
        data class Background(
            @SerializedName("color")
            val color: String?,

            @SerializedName("image_urls")
            val imageUrls: List<String>?,

            @SerializedName("movie_url")
            val movieUrl: String?
        )
    }

    data class Entry(
        @SerializedName("appearance")
        val appearance: Appearance,

        @SerializedName("design_pattern")
        val designPattern: String,

        @SerializedName("contents")
        val contents: Content
    ) {
        /**
         * Shadow here resolves to the shared top-level YLPointCardJSON.Shadow. Background is its
         * own nested type, with a single image_url and a blur flag instead of the screen
         * background's image list.
         */
        data class Appearance(
            @SerializedName("background")
            val background: Background,

            @SerializedName("corner_radius")
            val cornerRadius: Float,

            @SerializedName("shadow")
            val shadow: Shadow,

            @SerializedName("effect")
            val effect: String?
        ) {
            data class Background(
                @SerializedName("image_url")
                val imageUrl: String?,

                @SerializedName("color")
                val color: String?,

                @SerializedName("blur")
                val blur: Boolean
            )
        }

        data class Content(
            @SerializedName("groups")
            val groups: List<Group>,

            @SerializedName("barcode_content")
            val barcodeContent: BarcodeContent?
        ) {

            data class Group(
                @SerializedName("components")
                val components: List<Component>
            ) {
                /**
                 * Inside Component, the names Appearance, Text, Link and Analytics resolve to the
                 * nested classes declared below. Every field except appearance is nullable, so a
                 * component may carry any subset of value, unit, link, image and analytics.
                 */
                data class Component(
                    @SerializedName("appearance")
                    val appearance: Appearance,

                    @SerializedName("value")
                    val value: String?,

                    @SerializedName("unit")
                    val unit: String?,

                    @SerializedName("point_animation_available")
                    val pointAnimationAvailable: Boolean?,

                    @SerializedName("link")
                    val link: Link?,

                    @SerializedName("image_url")
                    val imageUrl: String?,

                    @SerializedName("analytics")
                    val analytics: Analytics?
                ) {
                    /**
                     * Margin and padding are kept as unparsed strings. Text is nullable, so a
                     * component can omit text styling entirely.
                     */
                    data class Appearance(
                        @SerializedName("background_color")
                        val backgroundColor: String?,

                        @SerializedName("corner_radius")
                        val cornerRadius: Float,

                        @SerializedName("shadow")
                        val shadow: Shadow,

                        @SerializedName("margin")
                        val margin: String,

                        @SerializedName("padding")
                        val padding: String,

                        @SerializedName("text")
                        val text: Text?
                    )

                    data class Text(
                        @SerializedName("align")
                        val align: String,

                        @SerializedName("font")
                        val font: Font
                    ) {
                        data class Font(
                            @SerializedName("size")
                            val size: Float,

                            @SerializedName("color")
                            val color: String,

                            @SerializedName("weight")
                            val weight: String
                        )
                    }

                    data class Link(
                        @SerializedName("url")
                        val url: String,

                        @SerializedName("transition_style")
                        val transitionStyle: String
                    )

                    data class Analytics(
                        @SerializedName("category")
                        val category: String,

                        @SerializedName("label")
                        val label: String
                    )
                }
            }

            /**
             * Appearance here is the nested type that holds only a corner radius. Barcodes is a
             * list, so one card may carry several codes.
             */
            data class BarcodeContent(
                @SerializedName("appearance")
                val appearance: Appearance,

                @SerializedName("barcodes")
                val barcodes: List<Barcode>
            ) {
                data class Appearance(
                    @SerializedName("corner_radius")
                    val cornerRadius: Float
                )

                data class Barcode(
                    @SerializedName("code_type")
                    val codeType: String,

                    @SerializedName("pincode")
                    val pincode: String,

                    @SerializedName("pincode_visible")
                    val pincodeVisible: Boolean
                )
            }
        }
    }

    data class CloseButton(
        @SerializedName("appearance")
        val appearance: Appearance
    ) {
        data class Appearance(
            @SerializedName("color")
            val color: String
        )
    }

    /**
     * Shared by Entry.Appearance and Component.Appearance, which both refer to it by its simple
     * name.
     */
    data class Shadow(
        @SerializedName("elevation")
        val elevation: Float
    )

    /**
     * Holds analytics for the whole screen. Individual components carry the nested
     * Component.Analytics instead.
     */
    data class Analytics(
        @SerializedName("screen_name")
        val screenName: String,

        @SerializedName("screen_name_id")
        val screenNameId: String
    )

    /**
     * Pairs a URI with a cookie value. The top-level list is nullable, so the key may be absent.
     */
    data class Cookie(
        @SerializedName("uri")
        val uri: String,

        @SerializedName("value")
        val value: String
    )
}
