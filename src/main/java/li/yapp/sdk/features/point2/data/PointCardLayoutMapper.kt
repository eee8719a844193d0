/*
 * Converts a parsed point-card JSON payload into the PointCardLayout entity, replacing each
 * missing or unparsable field it reads with a fixed default such as an empty string, a transparent
 * color or an UNKNOWN enum value. mapToEntity builds the top-level layout and hands each of the
 * first three content groups to the nullable Group extension, which turns every component into
 * either a text component or a point component. Percentage corner radii are halved into fractions,
 * and pixel margins and paddings are scaled by sizeFactor and density. The offline flag changes
 * the mode and masks point values, and the object keeps no state between calls.
 */
package li.yapp.sdk.features.point2.data

import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.view.Gravity
import androidx.core.graphics.alpha
import li.yapp.sdk.core.domain.entity.Cookie
import li.yapp.sdk.features.point2.domain.entity.BackgroundAppearance
import li.yapp.sdk.features.point2.domain.entity.BarcodeAppearance
import li.yapp.sdk.features.point2.domain.entity.ButtonAppearance
import li.yapp.sdk.features.point2.domain.entity.ComponentAppearance
import li.yapp.sdk.features.point2.domain.entity.EntryAppearance
import li.yapp.sdk.features.point2.domain.entity.PointCardLayout
import li.yapp.sdk.features.point2.domain.entity.TextAppearance
import li.yapp.sdk.features.point2.domain.entity.YLPointCardJSON
import li.yapp.sdk.features.point2.domain.value.CardDesign
import li.yapp.sdk.features.point2.domain.value.CodeType
import li.yapp.sdk.features.point2.domain.value.LinkStyle
import li.yapp.sdk.features.point2.domain.value.Mode

object PointCardLayoutMapper {

    /**
     * Builds the whole layout in one expression: errorMessage is passed unchanged into the Error
     * part, and isOffline affects both the mode and, through hideValue, every group. Only groups 0
     * to 2 are read, so extra groups are ignored and missing ones become empty Group instances.
     */
    fun mapToEntity(
        json: YLPointCardJSON,
        errorMessage: String,
        isOffline: Boolean,
        sizeFactor: Float,
        density: Float,
    ) : PointCardLayout {
        // Offline only overrides "normal", so a maintenance or demo card keeps its mode even when
        // isOffline is true, and any other string, including null, gives UNKNOWN.
        return PointCardLayout(
            mode = when (json.mode) {
                "maintenance" -> Mode.MAINTENANCE
                "normal" -> if (isOffline) Mode.OFFLINE else Mode.NORMAL
                "demo" -> Mode.DEMO
                else -> Mode.UNKNOWN
            },
            authenticationInfo = PointCardLayout.AuthenticationInfo(
                isAuthorized = json.authentication,
                loginUrl = json.loginInfomation?.url ?: "",
                mimeType = json.loginInfomation?.type ?: "",
            ),
            cookies = json.cookies?.map { Cookie(it.uri, it.value) } ?: listOf(),
            appearance = BackgroundAppearance(
                color = json.appearance?.background?.color?.let {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // read, so a malformed color falls back to transparent, the same as a missing
                    // one.
                    try {
                        Color.parseColor(it)
                    } catch (e: Exception) {
                        Color.TRANSPARENT
                    }
                } ?: Color.TRANSPARENT,
                imageUrls = json.appearance?.background?.imageUrls ?: listOf(),
                movieUrl = json.appearance?.background?.movieUrl ?: "",
            ),
            entry = PointCardLayout.Entry(
                cardDesign = when (json.entry?.designPattern) {
                    "landscape" -> CardDesign.LANDSCAPE
                    "portrait" -> CardDesign.PORTRAIT
                    "hybrid" -> CardDesign.HYBRID
                    else -> CardDesign.UNKNOWN
                },
                appearance = json.entry?.appearance?.run {
                    // Parsed first so the opacity check on the next line can use it.
                    val color = background?.color?.let {
                        try {
                            Color.parseColor(it)
                        } catch (e: Exception) {
                            Color.TRANSPARENT
                        }
                    } ?: Color.TRANSPARENT
                    // Elevation is only applied to a fully opaque background
                    val elevation = this.shadow?.elevation?.takeIf { 255 == color.alpha }
                    // glitter is true only for the exact string "glitter", and any other effect
                    // value or a missing one leaves it false.
                    EntryAppearance(
                        color = color,
                        imageUrl = background?.imageUrl ?: "",
                        blur = background?.blur ?: false,
                        cornerRadius = (cornerRadius / 100 * 0.5f),
                        elevation = elevation ?: 0.0f,
                        glitter = effect == "glitter"
                    )
                } ?: EntryAppearance(
                    color = Color.TRANSPARENT,
                    imageUrl = "",
                    blur = false,
                    cornerRadius = 0.0f,
                    elevation = 0.0f,
                    glitter = false
                ),
                firstGroup = json.entry?.contents?.groups?.getOrNull(0).mapToEntity(
                    hideValue = isOffline,
                    sizeFactor = sizeFactor,
                    density = density
                ),
                secondGroup = json.entry?.contents?.groups?.getOrNull(1).mapToEntity(
                    hideValue = isOffline,
                    sizeFactor = sizeFactor,
                    density = density
                ),
                thirdGroup = json.entry?.contents?.groups?.getOrNull(2).mapToEntity(
                    hideValue = isOffline,
                    sizeFactor = sizeFactor,
                    density = density
                ),
                barcodeContent = json.entry?.contents?.barcodeContent?.run {
                    // The corner radius is a percentage halved into a fraction, so 20 gives 20 /
                    // 100 * 0.5 = 0.1, and a missing appearance gives 0. At most one linear
                    // barcode and one QR code are kept, each taken from the first matching entry
                    // in the list.
                    PointCardLayout.BarcodeContent(
                        appearance = BarcodeAppearance((appearance?.cornerRadius ?: 0.0f) / 100 * 0.5f),
                        barcode = barcodes
                            ?.find { it.codeType.isNotEmpty() && it.codeType != "qrcode" }
                            ?.run {
                                // Picked as the first entry whose type is non-empty and not
                                // "qrcode", so any later linear codes are dropped.
                                PointCardLayout.Barcode(
                                    type = when (codeType) {
                                        "ean13" -> CodeType.EAN13
                                        "ean8" -> CodeType.EAN8
                                        "code128" -> CodeType.CODE128
                                        "nw-7" -> CodeType.NW7
                                        "int25" -> CodeType.INT25
                                        "code39" -> CodeType.CODE39
                                        "jan" -> when(pincode.length) {
                                            // For "jan" the symbology is inferred from the pincode
                                            // length: 8 characters give EAN8, 13 give EAN13, and
                                            // for example a 12-character pincode gives UNKNOWN.
                                            8 -> CodeType.EAN8
                                            13 -> CodeType.EAN13
                                            else -> CodeType.UNKNOWN
                                        }
                                        else -> CodeType.UNKNOWN
                                    },
                                    pinCode = pincode,
                                    pinCodeVisibility = pincodeVisible
                                )
                            } ?: PointCardLayout.Barcode(),
                        qrCode = barcodes
                            ?.find { it.codeType == "qrcode" }
                            ?.run {
                                // The QR code is built without pincodeVisibility, so it keeps
                                // whatever default the Barcode constructor supplies.
                                PointCardLayout.Barcode(
                                    type = CodeType.QR,
                                    pinCode = pincode
                                )
                            } ?: PointCardLayout.Barcode()
                    )
                } ?: PointCardLayout.BarcodeContent(
                    appearance = BarcodeAppearance(0.0f),
                    barcode = PointCardLayout.Barcode(),
                    qrCode = PointCardLayout.Barcode()
                )
            ),
            closeButton = PointCardLayout.CloseButton(
                appearance = ButtonAppearance(
                    color = json.closeButton?.appearance?.color?.let {
                        // A missing or unreadable close-button color gives transparent, in the
                        // same way as the background colors.
                        try {
                            Color.parseColor(it)
                        } catch (e: Exception) {
                            Color.TRANSPARENT
                        }
                    } ?: Color.TRANSPARENT
                )
            ),
            screenTracking = PointCardLayout.ScreenTracking(
                name = json.analytics?.screenName ?: "",
                id = json.analytics?.screenNameId ?: ""
            ),
            error = PointCardLayout.Error(
                messageFromFederatedServer = errorMessage
            )
        )
    }

    /**
     * Declared on the nullable Group type so that getOrNull results can be passed straight in, and
     * a null group yields an empty Group instead of failing. Components keep their JSON order.
     */
    fun YLPointCardJSON.Entry.Content.Group?.mapToEntity(
        hideValue: Boolean,
        sizeFactor: Float,
        density: Float
    ) : PointCardLayout.Group {

        if (this == null) {
            return PointCardLayout.Group()
        }

        return PointCardLayout.Group(
            components = this.components.map { component ->
                val unit = component.unit ?: ""
                // A missing flag counts as false, which makes the component a label whenever its
                // unit is also missing or empty.
                val pointAnimationAvailable = component.pointAnimationAvailable ?: false
                val backgroundColor = component.appearance.backgroundColor?.let {
                    try {
                        Color.parseColor(it)
                    } catch (e: Exception) {
                        Color.TRANSPARENT
                    }
                } ?: Color.TRANSPARENT
                // A component is a point component when it has a unit or a point animation, and a
                // plain label otherwise. This decides both the masking of its value and which
                // class is built below.
                val isLabelComponent = unit.isEmpty() && !pointAnimationAvailable
                // Margin and padding are given as "top right bottom left"
                val componentAppearance = ComponentAppearance(
                    color = backgroundColor,
                    imageUrl = component.imageUrl ?: "",
                    cornerRadius = 0.5f * (component.appearance.cornerRadius / 100.0f),
                    elevation = component.appearance.shadow.elevation?.takeIf {
                        // The shadow is dropped unless the background alpha is 255, so for example
                        // a color with alpha 128 gets elevation 0.
                        255 == backgroundColor.alpha
                    } ?: 0f,
                    margin = component.appearance.margin
                        .split(' ')
                        .filter { it.isNotEmpty() }
                        .takeIf { 4 <= it.size }
                        ?.run {
                            // Rect takes left, top, right, bottom, so the "top right bottom left"
                            // tokens are reordered as indexes 3, 0, 1, 2. For example "8 4 8 4"
                            // with sizeFactor 1 and density 2 gives Rect(8, 16, 8, 16). toInt
                            // truncates, so 3 * 1.5 * 1 = 4.5 becomes 4. Fewer than four tokens
                            // give a zero Rect, and tokens after the fourth are ignored.
                            Rect(
                                (this[3].toFloat() * sizeFactor * density).toInt(),
                                (this[0].toFloat() * sizeFactor * density).toInt(),
                                (this[1].toFloat() * sizeFactor * density).toInt(),
                                (this[2].toFloat() * sizeFactor * density).toInt(),
                            )
                        } ?: Rect(0, 0, 0, 0),
                    padding = component.appearance.padding
                        .split(' ')
                        .filter { it.isNotEmpty() }
                        .takeIf { 4 <= it.size }
                        ?.run {
                            // Padding follows the same four-token rule and index order as margin.
                            Rect(
                                (this[3].toFloat() * sizeFactor * density).toInt(),
                                (this[0].toFloat() * sizeFactor * density).toInt(),
                                (this[1].toFloat() * sizeFactor * density).toInt(),
                                (this[2].toFloat() * sizeFactor * density).toInt(),
                            )
                        } ?: Rect(0, 0, 0, 0)
                )
                // Text color falls back to black, unlike the transparent fallback used for
                // backgrounds. The font size defaults to 13 and is multiplied by sizeFactor only,
                // not by density as margins and paddings are. Bold applies only for the exact
                // weight "bold".
                val componentTextAppearance = TextAppearance(
                    color = component.appearance.text?.font?.color?.let {
                        try {
                            Color.parseColor(it)
                        } catch (e: Exception) {
                            Color.BLACK
                        }
                    } ?: Color.BLACK,
                    size = (component.appearance.text?.font?.size ?: DEFAULT_FONT_SIZE) * sizeFactor,
                    align = when (component.appearance.text?.align) {
                        "right" -> Gravity.END
                        "center" -> Gravity.CENTER_HORIZONTAL
                        "left" -> Gravity.START
                        else -> Gravity.NO_GRAVITY
                    },
                    style = if (component.appearance.text?.font?.weight == "bold") Typeface.BOLD else Typeface.NORMAL
                )
                // Label text is always shown as given, while point values are replaced by "-" when
                // hideValue is set, which happens when the card is offline.
                val label = if (isLabelComponent) {
                    component.value ?: ""
                } else {
                    if (hideValue) "-" else component.value ?: ""
                }
                // A missing link gives the default Link, and an unrecognised transitionStyle maps
                // to UNKNOWN but keeps its url.
                val pointComponentLink = component.link?.run {
                    PointCardLayout.Link(
                        url = url,
                        style = when (transitionStyle) {
                            "bottom_sheet" -> LinkStyle.BOTTOM_SHEET
                            "full_screen" -> LinkStyle.FULL_SCREEN
                            else -> LinkStyle.UNKNOWN
                        }
                    )
                } ?: PointCardLayout.Link()

                // Missing analytics fields become empty strings, so the tracking object is always
                // present.
                val eventTracking = PointCardLayout.EventTracking(
                    category = component.analytics?.category ?: "",
                    label = component.analytics?.label ?: "",
                )

                // Both branches share the same appearance, text, link and tracking. Only a point
                // component also carries its unit and animation flag.
                if (isLabelComponent) {
                    PointCardLayout.TextComponent(
                        componentAppearance = componentAppearance,
                        textAppearance = componentTextAppearance,
                        text = label,
                        link = pointComponentLink,
                        eventTracking = eventTracking,
                    )
                } else {
                    PointCardLayout.PointComponent(
                        componentAppearance = componentAppearance,
                        textAppearance = componentTextAppearance,
                        text = label,
                        link = pointComponentLink,
                        eventTracking = eventTracking,
                        unit = unit,
                        hasAnimation = pointAnimationAvailable,
                    )
                }
            }
        )
    }

    /**
     * Font size used when the JSON gives none, before sizeFactor is applied, so a sizeFactor of 2
     * gives 26.
     */
    private const val DEFAULT_FONT_SIZE = 13f
}
