/*
 * Turns a HorizontalCItem into a HorizontalItemCViewBlueprint holding its image, three texts with
 * their appearances and margins, the box styling and a click handler. The handler is built only
 * when the action has a target. It captures the router and the item, so each tap redirects first
 * and then sends one analytics event.
 */
package li.yapp.sdk.features.atom.presentation.viewmodel.mapper

import android.content.Context
import java.security.InvalidParameterException
import li.yapp.sdk.analytics.YLAnalytics
import li.yapp.sdk.core.presentation.Router
import li.yapp.sdk.features.atom.domain.entity.AtomObject
import li.yapp.sdk.features.atom.domain.entity.action.Action
import li.yapp.sdk.features.atom.domain.entity.item.HorizontalCItem
import li.yapp.sdk.features.atom.presentation.entity.HorizontalItemCViewBlueprint
import li.yapp.sdk.features.atom.presentation.entity.ViewBlueprint

class HorizontalCItemMapper(
    private val router: Router
) : ViewBlueprintMapper {

    override fun mapToBlueprint(atomObject: AtomObject): ViewBlueprint {
        // Only HorizontalCItem passes; anything else throws before any field is read.
        if (atomObject !is HorizontalCItem) {
            throw InvalidParameterException("HorizontalCItemMapper only supports HorizontalCItem.")
        }

        // Arguments are positional: the texts and their styles come first, then margin, padding,
        // imageMargin and the three text margins. Adding a text means inserting into both groups.
        return HorizontalItemCViewBlueprint(
            atomObject.imageUri,
            atomObject.appearance.image,
            atomObject.text1,
            atomObject.appearance.text1,
            atomObject.text2,
            atomObject.appearance.text2,
            atomObject.text3,
            atomObject.appearance.text3,
            atomObject.appearance.margin,
            atomObject.appearance.padding,
            atomObject.appearance.imageMargin,
            atomObject.appearance.text1Margin,
            atomObject.appearance.text2Margin,
            atomObject.appearance.text3Margin,
            atomObject.appearance.elevation,
            atomObject.appearance.background.color,
            atomObject.appearance.background.imageUri,
            atomObject.appearance.border.color,
            atomObject.appearance.border.width,
            atomObject.appearance.cornerRadius,
            atomObject.action.takeIf(Action::hasAction)?.run {
                { context: Context ->
                    router.redirect(context, uri, mimeType)
                    // The tracking category and label are read from atomObject when the tap
                    // happens, not when the blueprint is built.
                    YLAnalytics.sendEventForAtom(
                        context,
                        atomObject.eventTracking.category,
                        "link",
                        atomObject.eventTracking.label
                    )
                }
            }
        )
    }
}
