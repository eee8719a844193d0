/*
 * Turns a VerticalCItem atom into a VerticalItemCViewBlueprint by copying its image, three texts
 * and their appearance settings straight across, flattening the nested appearance, background and
 * border objects into flat fields. The only logic is the click handler: an item with an action
 * gets a lambda that routes to the action's URI and then records an analytics event, and any other
 * item gets a null handler.
 */
package li.yapp.sdk.features.atom.presentation.viewmodel.mapper

import android.content.Context
import java.security.InvalidParameterException
import li.yapp.sdk.analytics.YLAnalytics
import li.yapp.sdk.core.presentation.Router
import li.yapp.sdk.features.atom.domain.entity.AtomObject
import li.yapp.sdk.features.atom.domain.entity.item.VerticalCItem
import li.yapp.sdk.features.atom.presentation.entity.VerticalItemCViewBlueprint
import li.yapp.sdk.features.atom.presentation.entity.ViewBlueprint

/**
 * VerticalCItemMapper
 *
 * VerticalCItemオブジェクトをVerticalItemCViewBlueprintに変換するクラス
 */
class VerticalCItemMapper(
    val router: Router
) : ViewBlueprintMapper {

    /** VerticalCItemオブジェクトをVerticalItemCViewBlueprintに変換して返す */
    override fun mapToBlueprint(atomObject: AtomObject): ViewBlueprint {

        // Any other AtomObject subtype is rejected with an exception, so the caller must choose
        // this mapper by atom type; after the check, the smart cast lets the fields below be read
        // without casting.
        if ( atomObject !is VerticalCItem) throw InvalidParameterException("VerticalCItemMapper only supports VerticalCItem.")

        return VerticalItemCViewBlueprint(
            imageUri = atomObject.imageUri,
            imageAppearance = atomObject.appearance.image,
            text1 = atomObject.text1,
            text1Appearance = atomObject.appearance.text1,
            text2 = atomObject.text2,
            text2Appearance = atomObject.appearance.text2,
            text3 = atomObject.text3,
            text3Appearance = atomObject.appearance.text3,
            margin = atomObject.appearance.margin,
            padding = atomObject.appearance.padding,
            imageViewMargin = atomObject.appearance.imageMargin,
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
                    // Runs only when the view invokes the handler, and only after the redirect, so
                    // a redirect that throws skips the event; the action name is always "link",
                    // with category and label taken from the item.
                    YLAnalytics.sendEventForAtom(context, atomObject.eventTracking.category, "link", atomObject.eventTracking.label)
                }
            }
        )
    }
}
