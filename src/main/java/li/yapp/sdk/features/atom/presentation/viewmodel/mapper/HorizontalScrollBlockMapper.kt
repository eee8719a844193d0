/*
 * Builds a horizontally scrolling list blueprint from a HorizontalScrollBlock. Each item the block
 * emits is mapped by a mapper picked from the injected map using the item's runtime class. Item
 * mapping runs inside the flow each time the items flow emits and is collected, not when
 * mapToBlueprint returns. The block's appearance, item width and gap are copied directly.
 */
package li.yapp.sdk.features.atom.presentation.viewmodel.mapper

import java.security.InvalidParameterException
import javax.inject.Provider
import kotlinx.coroutines.flow.map
import li.yapp.sdk.features.atom.domain.entity.AtomObject
import li.yapp.sdk.features.atom.domain.entity.block.HorizontalScrollBlock
import li.yapp.sdk.features.atom.domain.entity.item.Item
import li.yapp.sdk.features.atom.presentation.entity.HorizontalLinearRecyclerViewBlueprint
import li.yapp.sdk.features.atom.presentation.entity.ViewBlueprint

class HorizontalScrollBlockMapper(
    private val mappers: Map<Class<out AtomObject>, @JvmSuppressWildcards Provider<ViewBlueprintMapper>>
) : ViewBlueprintMapper {

    override fun mapToBlueprint(atomObject: AtomObject): ViewBlueprint {
        if (atomObject !is HorizontalScrollBlock) {
            throw InvalidParameterException("HorizontalScrollBlockMapper only supports HorizontalScrollBlock.")
        }

        // Items without a registered mapper are skipped.
        val itemsFlow = atomObject.items.map { items: List<Item> ->
            items.mapNotNull { item: Item ->
                val mapper = mappers[item.javaClass]?.get() ?: return@mapNotNull null
                // The lookup uses the exact class, so a subclass of a registered item type gets no
                // mapper. A mismatched mapper throws here, during collection rather than during
                // mapToBlueprint.
                val blueprint = mapper.mapToBlueprint(item)

                // If an emitted list holds three items and one item's class has no entry, the
                // result is two blueprint items in their original order.
                HorizontalLinearRecyclerViewBlueprint.Item(blueprint)
            }
        }

        // Arguments are positional; itemWidth and gap come last and must stay in the constructor's
        // order.
        return HorizontalLinearRecyclerViewBlueprint(
            itemsFlow,
            atomObject.appearance.margin,
            atomObject.appearance.padding,
            atomObject.appearance.elevation,
            atomObject.appearance.background.color,
            atomObject.appearance.background.imageUri,
            atomObject.appearance.border.color,
            atomObject.appearance.border.width,
            atomObject.appearance.cornerRadius,
            atomObject.appearance.itemWidth,
            atomObject.appearance.gap
        )
    }
}
