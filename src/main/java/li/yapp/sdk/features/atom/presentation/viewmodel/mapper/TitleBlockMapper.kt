/*
 * Converts a TitleBlock into a TextViewBlueprint. Its text and appearance fields are copied across
 * unchanged, except that the padding is widened by the border width.
 */
package li.yapp.sdk.features.atom.presentation.viewmodel.mapper

import java.security.InvalidParameterException
import javax.inject.Inject
import javax.inject.Provider
import li.yapp.sdk.features.atom.domain.entity.AtomObject
import li.yapp.sdk.features.atom.domain.entity.block.TitleBlock
import li.yapp.sdk.features.atom.presentation.entity.TextViewBlueprint
import li.yapp.sdk.features.atom.presentation.entity.ViewBlueprint

class TitleBlockMapper @Inject constructor(
    private val mappers: Map<Class<out AtomObject>, @JvmSuppressWildcards Provider<ViewBlueprintMapper>>
) : ViewBlueprintMapper {
    override fun mapToBlueprint(atomObject: AtomObject): ViewBlueprint {
        // Any other AtomObject type throws here rather than producing a blueprint.
        val titleBlock = atomObject as? TitleBlock
            ?: throw InvalidParameterException("TitleBlockMapper only supports TitleBlock.")
        // The padding here is the appearance padding plus the border width, while borderWidth is
        // also passed on by itself. The blueprint's padding therefore already covers the border as
        // well.
        return TextViewBlueprint(
            text = titleBlock.text,
            textAppearance = titleBlock.appearance.text,
            margin = titleBlock.appearance.margin,
            padding = titleBlock.appearance.padding + titleBlock.appearance.border.width,
            elevation = titleBlock.appearance.elevation,
            backgroundColor = titleBlock.appearance.background.color,
            backgroundImageUri = titleBlock.appearance.background.imageUri,
            borderColor = titleBlock.appearance.border.color,
            borderWidth = titleBlock.appearance.border.width,
            cornerRadius = titleBlock.appearance.cornerRadius
        )
    }
}
