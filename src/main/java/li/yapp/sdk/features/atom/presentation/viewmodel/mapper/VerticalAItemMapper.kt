/*
 * Converts a VerticalAItem (an image plus one text) into a VerticalItemAViewBlueprint, copying its
 * appearance fields across. A click handler is attached only when the item's action reports
 * hasAction. When invoked with a Context, that handler routes to the action's URI and MIME type
 * through the injected Router. It then sends an analytics event built from the item's tracking
 * category and label.
 */
package li.yapp.sdk.features.atom.presentation.viewmodel.mapper

import android.content.Context
import java.security.InvalidParameterException
import javax.inject.Inject
import li.yapp.sdk.analytics.YLAnalytics
import li.yapp.sdk.core.presentation.Router
import li.yapp.sdk.features.atom.domain.entity.AtomObject
import li.yapp.sdk.features.atom.domain.entity.item.VerticalAItem
import li.yapp.sdk.features.atom.presentation.entity.VerticalItemAViewBlueprint
import li.yapp.sdk.features.atom.presentation.entity.ViewBlueprint

/**
 * The router is captured by the click lambda, so it is only used when the handler runs, not during
 * mapping.
 */
class VerticalAItemMapper @Inject constructor(
    private val router: @JvmSuppressWildcards Router
) : ViewBlueprintMapper {
    override fun mapToBlueprint(atomObject: AtomObject): ViewBlueprint {
        // Passing any other AtomObject type throws rather than mapping.
        val verticalAItem = atomObject as? VerticalAItem
            ?: throw InvalidParameterException("VerticalAItemMapper only supports VerticalAItem.")
        // Unlike TitleBlockMapper, padding is passed through unchanged; imageMargin and textMargin
        // become the image and text view margins.
        return VerticalItemAViewBlueprint(
            imageUri = verticalAItem.imageUri,
            imageAppearance = verticalAItem.appearance.image,
            text = verticalAItem.text,
            textAppearance = verticalAItem.appearance.text,
            margin = verticalAItem.appearance.margin,
            padding = verticalAItem.appearance.padding,
            imageViewMargin = verticalAItem.appearance.imageMargin,
            textViewMargin = verticalAItem.appearance.textMargin,
            elevation = verticalAItem.appearance.elevation,
            backgroundColor = verticalAItem.appearance.background.color,
            backgroundImageUri = verticalAItem.appearance.background.imageUri,
            borderColor = verticalAItem.appearance.border.color,
            borderWidth = verticalAItem.appearance.border.width,
            cornerRadius = verticalAItem.appearance.cornerRadius,
            doAction = verticalAItem.action.takeIf {
                // When hasAction is false, takeIf yields null, let is skipped and doAction is
                // null, so the item gets no click handler.
                it.hasAction
            }?.let { action ->
                { context: Context ->
                    router.redirect(context, action.uri, action.mimeType)

                    // Sent after the redirect call, within the same lambda, with the fixed action
                    // name "link"; each run of the handler sends one event.
                    YLAnalytics.sendEventForAtom(
                        context,
                        verticalAItem.eventTracking.category,
                        "link",
                        verticalAItem.eventTracking.label
                    )
                }
            }
        )
    }
}
