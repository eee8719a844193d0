/*
 * Turns a VerticalEItem, a layout with three texts and no image, into a
 * VerticalItemEViewBlueprint. Each text, its appearance and its own margin are copied together
 * with the card-level margin, padding, elevation, background, border and corner radius. When the
 * item's action has hasAction set, a click lambda is added that redirects through the router and
 * then sends an analytics event; otherwise doAction is null.
 */
package li.yapp.sdk.features.atom.presentation.viewmodel.mapper

import android.content.Context
import java.security.InvalidParameterException
import li.yapp.sdk.analytics.YLAnalytics
import li.yapp.sdk.core.presentation.Router
import li.yapp.sdk.features.atom.domain.entity.AtomObject
import li.yapp.sdk.features.atom.domain.entity.item.VerticalEItem
import li.yapp.sdk.features.atom.presentation.entity.VerticalItemEViewBlueprint
import li.yapp.sdk.features.atom.presentation.entity.ViewBlueprint

/**
 * VerticalEItemMapper
 *
 * VerticalEItemオブジェクトをVerticalItemEViewBlueprintに変換するクラス
 */
class VerticalEItemMapper(
    val router: Router
) : ViewBlueprintMapper {

    /** VerticalEItemオブジェクトをVerticalItemEViewBlueprintに変換して返す */
    override fun mapToBlueprint(atomObject: AtomObject): ViewBlueprint {

        // Input of any other atom type fails fast with InvalidParameterException; after the check,
        // the smart cast gives typed access to the text and appearance fields.
        if ( atomObject !is VerticalEItem) throw InvalidParameterException("VerticalEItemMapper only supports VerticalEItem.")

        // Only values are copied here, with no defaults or checks, so the blueprint holds whatever
        // the item holds.
        return VerticalItemEViewBlueprint(
            text1 = atomObject.text1,
            text1Appearance = atomObject.appearance.text1,
            text2 = atomObject.text2,
            text2Appearance = atomObject.appearance.text2,
            text3 = atomObject.text3,
            text3Appearance = atomObject.appearance.text3,
            margin = atomObject.appearance.margin,
            padding = atomObject.appearance.padding,
            textView1Margin = atomObject.appearance.text1Margin,
            textView2Margin = atomObject.appearance.text2Margin,
            textView3Margin = atomObject.appearance.text3Margin,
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
                    // Runs on each tap, after the redirect, with the fixed action name "link" and
                    // the item's tracking category and label.
                    YLAnalytics.sendEventForAtom(context, atomObject.eventTracking.category, "link", atomObject.eventTracking.label)
                }
            }
        )
    }
}
