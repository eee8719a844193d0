/*
 * Converts a VerticalBItem (an image plus two texts, each with its own appearance and margin) into
 * a VerticalItemBViewBlueprint. A click handler is attached only when the item's action reports
 * hasAction. When invoked with a Context, that handler redirects through the injected Router to
 * the action's URI and MIME type. It then records an analytics "link" event using the item's
 * tracking category and label.
 */
package li.yapp.sdk.features.atom.presentation.viewmodel.mapper

import android.content.Context
import java.security.InvalidParameterException
import javax.inject.Inject
import li.yapp.sdk.analytics.YLAnalytics
import li.yapp.sdk.core.presentation.Router
import li.yapp.sdk.features.atom.domain.entity.AtomObject
import li.yapp.sdk.features.atom.domain.entity.item.VerticalBItem
import li.yapp.sdk.features.atom.presentation.entity.VerticalItemBViewBlueprint
import li.yapp.sdk.features.atom.presentation.entity.ViewBlueprint

/**
 * The Router is held for the click lambda and is used only when that lambda is invoked, never
 * while mapping.
 */
class VerticalBItemMapper @Inject constructor(
    private val router: @JvmSuppressWildcards Router
) : ViewBlueprintMapper {
    override fun mapToBlueprint(atomObject: AtomObject): ViewBlueprint {
        // Passing any AtomObject other than a VerticalBItem throws instead of producing a
        // blueprint.
        val verticalBItem = atomObject as? VerticalBItem
            ?: throw InvalidParameterException("VerticalBItemMapper only supports VerticalBItem.")
        // Padding is copied unchanged rather than widened by the border. text1Margin and
        // text2Margin become the margins of the first and second text views.
        return VerticalItemBViewBlueprint(
            imageUri = verticalBItem.imageUri,
            imageAppearance = verticalBItem.appearance.image,
            text1 = verticalBItem.text1,
            text1Appearance = verticalBItem.appearance.text1,
            text2 = verticalBItem.text2,
            text2Appearance = verticalBItem.appearance.text2,
            margin = verticalBItem.appearance.margin,
            padding = verticalBItem.appearance.padding,
            imageViewMargin = verticalBItem.appearance.imageMargin,
            textView1Margin = verticalBItem.appearance.text1Margin,
            textView2Margin = verticalBItem.appearance.text2Margin,
            elevation = verticalBItem.appearance.elevation,
            backgroundColor = verticalBItem.appearance.background.color,
            backgroundImageUri = verticalBItem.appearance.background.imageUri,
            borderColor = verticalBItem.appearance.border.color,
            borderWidth = verticalBItem.appearance.border.width,
            cornerRadius = verticalBItem.appearance.cornerRadius,
            doAction = verticalBItem.action.takeIf {
                // If hasAction is false, takeIf returns null and doAction stays null, so the view
                // has no action to run.
                it.hasAction
            }?.let { action ->
                { context: Context ->
                    router.redirect(context, action.uri, action.mimeType)

                    // Runs after the redirect, inside the same lambda, so every invocation sends
                    // exactly one event with the fixed action name "link".
                    YLAnalytics.sendEventForAtom(
                        context,
                        verticalBItem.eventTracking.category,
                        "link",
                        verticalBItem.eventTracking.label
                    )
                }
            }
        )
    }
}
