/*
 * Immutable model of a point card screen: how it was fetched (mode, authentication state, cookies)
 * and how it looks (background, card entry, close button, screen tracking, error text). An entry
 * holds three groups of text or point components plus barcode and QR code content. Every property
 * has a default, so `PointCardLayout()` gives an empty layout and callers can fill only the parts
 * they have, using named arguments or `copy()`.
 */
package li.yapp.sdk.features.point2.domain.entity

import android.view.View.GONE
import android.view.View.VISIBLE
import li.yapp.sdk.core.domain.entity.Cookie
import li.yapp.sdk.features.point2.domain.value.CardDesign
import li.yapp.sdk.features.point2.domain.value.CodeType
import li.yapp.sdk.features.point2.domain.value.LinkStyle
import li.yapp.sdk.features.point2.domain.value.Mode

data class PointCardLayout(
    // 取得系
    val mode: Mode = Mode.UNKNOWN,
    val authenticationInfo: AuthenticationInfo = AuthenticationInfo(),
    val cookies: List<Cookie> = listOf(),
    // 外観系
    val appearance: BackgroundAppearance = BackgroundAppearance(),
    val entry: Entry = Entry(),
    val closeButton: CloseButton = CloseButton(),
    val screenTracking: ScreenTracking = ScreenTracking(),
    val error: Error = Error()
) {

    data class Error(
        val messageFromFederatedServer: String = ""
    )

    /**
     * Defaults to not authorized, with an empty login URL and MIME type.
     */
    data class AuthenticationInfo(
        val isAuthorized: Boolean = false,
        val loginUrl: String = "",
        val mimeType: String = ""
    )

    data class Entry(
        val cardDesign: CardDesign = CardDesign.UNKNOWN,
        val appearance: EntryAppearance = EntryAppearance(),
        val firstGroup: Group = Group(),
        val secondGroup: Group = Group(),
        val thirdGroup: Group = Group(),
        val barcodeContent: BarcodeContent = BarcodeContent()
    )

    data class Group(
        val components: List<Component> = listOf()
    )

    /**
     * Lets a view bind either component kind through one set of members; each implementation works
     * out `hasText` and `textVisibility` from its own fields.
     */
    sealed interface Component {
        val componentAppearance: ComponentAppearance
        val textAppearance: TextAppearance
        val text: String
        val link: Link
        val hasText: Boolean
        val eventTracking: EventTracking
        val textVisibility: Int
    }

    data class TextComponent(
        override val componentAppearance: ComponentAppearance = ComponentAppearance(),
        override val textAppearance: TextAppearance = TextAppearance(),
        override val text: String = "",
        override val link: Link = Link(),
        override val eventTracking: EventTracking = EventTracking(),
    ) : Component {
        /**
         * True only when `text` is non-empty.
         */
        override val hasText: Boolean
            get() = text.isNotEmpty()
        /**
         * Returns `View.VISIBLE` or `View.GONE`, so the value can be passed straight to a view's
         * `setVisibility`.
         */
        override val textVisibility: Int
            get() = if (hasText) VISIBLE else GONE
    }

    data class PointComponent(
        override val componentAppearance: ComponentAppearance = ComponentAppearance(),
        override val textAppearance: TextAppearance = TextAppearance(),
        override val text: String = "",
        override val link: Link = Link(),
        override val eventTracking: EventTracking = EventTracking(),
        val unit: String = "",
        val hasAnimation: Boolean = false,
    ) : Component {
        /**
         * A point counts as having text if either the amount or the unit is set. For example, text
         * "" with unit "pt" gives `hasText` true and `textVisibility` `VISIBLE`.
         */
        override val hasText: Boolean
            get() = text.isNotEmpty() || unit.isNotEmpty()
        override val textVisibility: Int
            get() = if (hasText) VISIBLE else GONE
    }

    data class BarcodeContent(
        val appearance: BarcodeAppearance = BarcodeAppearance(),
        val barcode: Barcode = Barcode(),
        val qrCode: Barcode = Barcode(),
    )

    /**
     * Used for both the `barcode` and `qrCode` slots of `BarcodeContent`. `pinCodeVisibility` is a
     * plain flag, not a `View` visibility constant.
     */
    data class Barcode(
        val type: CodeType = CodeType.UNKNOWN,
        val pinCode: String = "",
        val pinCodeVisibility: Boolean = false,
    )

    /**
     * `style` defaults to `LinkStyle.UNKNOWN` when no style is given.
     */
    data class Link(
        val url: String = "",
        val style: LinkStyle = LinkStyle.UNKNOWN
    )

    data class CloseButton(
        val appearance: ButtonAppearance = ButtonAppearance()
    )

    data class ScreenTracking(
        val name: String = "",
        val id: String = ""
    )

    /**
     * Category and label sent with an event when the user interacts with a component.
     */
    data class EventTracking(
        val category: String = "",
        val label: String = ""
    )


}
