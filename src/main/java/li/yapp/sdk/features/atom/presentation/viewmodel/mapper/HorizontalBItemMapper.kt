/*
 * Turns a HorizontalBItem into a HorizontalItemBViewBlueprint with its image, two texts each
 * paired with its own appearance and margin, the box styling and an optional click handler. When
 * the item's action reports hasAction, a tap redirects through the router to the action's uri and
 * mimeType and then sends an atom event. Otherwise the handler is null.
 */
package li.yapp.sdk.features.atom.presentation.viewmodel.mapper

import android.content.Context
import java.security.InvalidParameterException
import li.yapp.sdk.analytics.YLAnalytics
import li.yapp.sdk.core.presentation.Router
import li.yapp.sdk.features.atom.domain.entity.AtomObject
import li.yapp.sdk.features.atom.domain.entity.action.Action
import li.yapp.sdk.features.atom.domain.entity.item.HorizontalBItem
import li.yapp.sdk.features.atom.presentation.entity.HorizontalItemBViewBlueprint
import li.yapp.sdk.features.atom.presentation.entity.ViewBlueprint

class HorizontalBItemMapper(
    private val router: Router
) : ViewBlueprintMapper {

    override fun mapToBlueprint(atomObject: AtomObject): ViewBlueprint {
        // Every type except HorizontalBItem is rejected with InvalidParameterException before any
        // field is read.
        if (atomObject !is HorizontalBItem) {
            throw InvalidParameterException("HorizontalBItemMapper only supports HorizontalBItem.")
        }

        // Arguments are positional: each text is followed by its appearance, then the margins come
        // as image, text1, text2. Keep this aligned with the constructor.
        return HorizontalItemBViewBlueprint(
            atomObject.imageUri,
            atomObject.appearance.image,
            atomObject.text1,
            atomObject.appearance.text1,
            atomObject.text2,
            atomObject.appearance.text2,
            atomObject.appearance.margin,
            atomObject.appearance.padding,
            atomObject.appearance.imageMargin,
            atomObject.appearance.text1Margin,
            atomObject.appearance.text2Margin,
            atomObject.appearance.elevation,
            atomObject.appearance.background.color,
            atomObject.appearance.background.imageUri,
            atomObject.appearance.border.color,
            atomObject.appearance.border.width,
            atomObject.appearance.cornerRadius,
            atomObject.action.takeIf(Action::hasAction)?.run {
                { context: Context ->
                    router.redirect(context, uri, mimeType)
                    // The event uses the item's eventTracking category and label, with "link" as
                    // the fixed third argument.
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
