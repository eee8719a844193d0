/*
 * Takes the general AtomObject and returns the general ViewBlueprint, so one keyed map of mappers
 * can serve every atom class.
 */
package li.yapp.sdk.features.atom.presentation.viewmodel.mapper

import li.yapp.sdk.features.atom.domain.entity.AtomObject
import li.yapp.sdk.features.atom.presentation.entity.ViewBlueprint

/**
 * Turns one atom object into the blueprint of its view; each implementation handles one class.
 */
interface ViewBlueprintMapper {
    fun mapToBlueprint(atomObject: AtomObject): ViewBlueprint
}
