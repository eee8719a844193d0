/*
 * Turns a HorizontalAItem into a HorizontalItemAViewBlueprint. The blueprint holds the item's
 * image, its single text and its appearance values. It also gets an optional click handler that
 * navigates through the injected router and then logs an analytics event.
 */
package li.yapp.sdk.features.atom.presentation.viewmodel.mapper

import android.content.Context
import java.security.InvalidParameterException
import li.yapp.sdk.analytics.YLAnalytics
import li.yapp.sdk.core.presentation.Router
import li.yapp.sdk.features.atom.domain.entity.AtomObject
import li.yapp.sdk.features.atom.domain.entity.action.Action
import li.yapp.sdk.features.atom.domain.entity.item.HorizontalAItem
import li.yapp.sdk.features.atom.presentation.entity.HorizontalItemAViewBlueprint
import li.yapp.sdk.features.atom.presentation.entity.ViewBlueprint

class HorizontalAItemMapper(
    private val router: Router
) : ViewBlueprintMapper {

    override fun mapToBlueprint(atomObject: AtomObject): ViewBlueprint {
        // Any other AtomObject type fails here with InvalidParameterException, so a mapper
        // registered under the wrong class shows up at mapping time.
        if (atomObject !is HorizontalAItem) {
            throw InvalidParameterException("HorizontalAItemMapper only supports HorizontalAItem.")
        }

        // Arguments are positional and must keep the blueprint constructor's order; swapping two
        // values of the same type would still compile.
        return HorizontalItemAViewBlueprint(
            atomObject.imageUri,
            atomObject.appearance.image,
            atomObject.text,
            atomObject.appearance.text,
            atomObject.appearance.margin,
            atomObject.appearance.padding,
            atomObject.appearance.imageMargin,
            atomObject.appearance.textMargin,
            atomObject.appearance.elevation,
            atomObject.appearance.background.color,
            atomObject.appearance.background.imageUri,
            atomObject.appearance.border.color,
            atomObject.appearance.border.width,
            atomObject.appearance.cornerRadius,
            atomObject.action.takeIf(Action::hasAction)?.run {
                { context: Context ->
                    router.redirect(context, uri, mimeType)
                    // Reached only after redirect returns. When hasAction is false, takeIf yields
                    // null, no lambda is built and the blueprint has no click handler.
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
