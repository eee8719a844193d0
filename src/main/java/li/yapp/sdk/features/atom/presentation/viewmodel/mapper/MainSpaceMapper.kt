/*
 * Turns a MainSpace into a single root view blueprint by passing each of its groups to the mapper
 * registered for that group's exact class. It then picks the container type from the results. If
 * any child is a SectionRecyclerViewBlueprint, every child is merged into one recycler blueprint
 * whose sections flow combines all of the children. Otherwise the children are placed in a
 * scrollable vertical linear layout. In both cases the margin, padding and background come from
 * the space's appearance.
 */
package li.yapp.sdk.features.atom.presentation.viewmodel.mapper

import android.net.Uri
import java.security.InvalidParameterException
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import li.yapp.sdk.core.domain.util.RectDp
import li.yapp.sdk.core.domain.util.dp
import li.yapp.sdk.features.atom.domain.entity.AtomObject
import li.yapp.sdk.features.atom.domain.entity.space.MainSpace
import li.yapp.sdk.features.atom.presentation.entity.ScrollableVerticalLinearLayoutBlueprint
import li.yapp.sdk.features.atom.presentation.entity.SectionRecyclerViewBlueprint
import li.yapp.sdk.features.atom.presentation.entity.ViewBlueprint

/**
 * Mapper providers keyed by concrete AtomObject class; a provider is only resolved with get() when
 * a group of that class is mapped.
 */
class MainSpaceMapper @Inject constructor(
    private val mappers: Map<Class<out AtomObject>, @JvmSuppressWildcards Provider<ViewBlueprintMapper>>
) : ViewBlueprintMapper {
    override fun mapToBlueprint(atomObject: AtomObject): ViewBlueprint {
        // Any AtomObject other than a MainSpace is rejected with an exception instead of being
        // mapped.
        val mainSpace = atomObject as? MainSpace
            ?: throw InvalidParameterException("MainSpaceMapper only supports MainSpace.")
        // The lookup matches the exact runtime class, so a group with no registered mapper yields
        // null and mapNotNull drops it silently; the surviving blueprints keep their group order.
        val viewBlueprints: List<ViewBlueprint> = mainSpace.groups.mapNotNull { group ->
            mappers[group::class.java]?.get()?.mapToBlueprint(group)
        }
        // One section-based child is enough to switch the whole space to a recycler; an empty
        // group list makes any() false and produces an empty linear layout.
        return if (viewBlueprints.any { it is SectionRecyclerViewBlueprint }) {
            // For groups [title, sectioned list, title] the two titles each become a one-item
            // section. Combine emits once every flow has emitted, then flattens to title section,
            // list sections, title section.
            SectionRecyclerViewBlueprint(
                sections = combine(*(viewBlueprints.map { viewBlueprint ->
                    // Any other blueprint is wrapped in a single section holding just that item.
                    (viewBlueprint as? SectionRecyclerViewBlueprint)?.sections
                        ?: flowOf(
                            listOf(
                                SectionRecyclerViewBlueprint.Section(
                                    items = listOf(
                                        SectionRecyclerViewBlueprint.Item(blueprint = viewBlueprint)
                                    ),
                                    1,
                                    RectDp.EMPTY,
                                    RectDp.EMPTY,
                                    0.dp,
                                    0.dp,
                                    0.dp,
                                    0,
                                    Uri.EMPTY,
                                    0,
                                    RectDp.EMPTY,
                                    0.dp,
                                    false
                                )
                            )
                        )
                }).toTypedArray(),
                    transform = { it.asList().flatten() }),
                margin = mainSpace.appearance.margin,
                padding = mainSpace.appearance.padding,
                elevation = 0.dp,
                backgroundColor = mainSpace.appearance.background.color,
                backgroundImageUri = mainSpace.appearance.background.imageUri,
                borderColor = 0,
                borderWidth = RectDp.EMPTY,
                cornerRadius = 0.dp
            )
        } else {
            // Only reached when no child is section-based, so each child blueprint is laid out
            // directly in group order.
            ScrollableVerticalLinearLayoutBlueprint(
                margin = mainSpace.appearance.margin,
                padding = mainSpace.appearance.padding,
                backgroundColor = mainSpace.appearance.background.color,
                backgroundImageUri = mainSpace.appearance.background.imageUri,
                children = viewBlueprints
            )
        }
    }
}
