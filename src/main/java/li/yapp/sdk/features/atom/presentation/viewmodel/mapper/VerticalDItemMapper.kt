/*
 * Turns a VerticalDItem, a layout with two texts and no image, into a VerticalItemDViewBlueprint.
 * Texts, text appearances, margins, padding, elevation, background, border and corner radius are
 * copied unchanged. Click behavior is a nullable lambda that is built only when the item's action
 * reports hasAction; it redirects through the router, then logs an analytics event.
 */
package li.yapp.sdk.features.atom.presentation.viewmodel.mapper

import android.content.Context
import java.security.InvalidParameterException
import li.yapp.sdk.analytics.YLAnalytics
import li.yapp.sdk.core.presentation.Router
import li.yapp.sdk.features.atom.domain.entity.AtomObject
import li.yapp.sdk.features.atom.domain.entity.item.VerticalDItem
import li.yapp.sdk.features.atom.presentation.entity.VerticalItemDViewBlueprint
import li.yapp.sdk.features.atom.presentation.entity.ViewBlueprint

/**
 * VerticalDItemMapper
 *
 * VerticalDItemオブジェクトをVerticalItemDViewBlueprintに変換するクラス
 */
class VerticalDItemMapper(
    val router: Router
) : ViewBlueprintMapper {

    /** VerticalDItemオブジェクトをVerticalItemDViewBlueprintに変換して返す */
    override fun mapToBlueprint(atomObject: AtomObject): ViewBlueprint {

        // Throws InvalidParameterException for any input that is not a VerticalDItem, and the
        // smart cast that follows is what makes text1, text2 and appearance readable below.
        if ( atomObject !is VerticalDItem) throw InvalidParameterException("VerticalDItemMapper only supports VerticalDItem.")

        // The blueprint has only two text slots, each with its own margin, and no image fields.
        return VerticalItemDViewBlueprint(
            text1 = atomObject.text1,
            text1Appearance = atomObject.appearance.text1,
            text2 = atomObject.text2,
            text2Appearance = atomObject.appearance.text2,
            margin = atomObject.appearance.margin,
            padding = atomObject.appearance.padding,
            textView1Margin = atomObject.appearance.text1Margin,
            textView2Margin = atomObject.appearance.text2Margin,
            elevation = atomObject.appearance.elevation,
            backgroundColor = atomObject.appearance.background.color,
            backgroundImageUri = atomObject.appearance.background.imageUri,
            borderColor = atomObject.appearance.border.color,
            borderWidth = atomObject.appearance.border.width,
            cornerRadius = atomObject.appearance.cornerRadius,
            // No click handler when the item has no action
            doAction = atomObject.action.takeIf { it.hasAction }?.let { action ->
                { context: Context ->
                    router.redirect(context, action.uri, action.mimeType)
                    // The event is sent inside the lambda, after the redirect, so it is tied to a
                    // tap and not to mapping; mapping the same item twice logs nothing.
                    YLAnalytics.sendEventForAtom(context, atomObject.eventTracking.category, "link", atomObject.eventTracking.label)
                }
            }
        )
    }
}
