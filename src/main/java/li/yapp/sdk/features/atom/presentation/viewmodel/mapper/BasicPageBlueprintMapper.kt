/*
 * Turns a BasicPage into one view blueprint by mapping its mainSpace through the injected
 * class-keyed mappers.
 */
package li.yapp.sdk.features.atom.presentation.viewmodel.mapper

import java.security.InvalidParameterException

import javax.inject.Provider

import li.yapp.sdk.features.atom.domain.entity.AtomObject
import li.yapp.sdk.features.atom.domain.entity.page.BasicPage
import li.yapp.sdk.features.atom.presentation.entity.FrameLayoutBlueprint
import li.yapp.sdk.features.atom.presentation.entity.ViewBlueprint

class BasicPageBlueprintMapper(
	private val mappers: @JvmSuppressWildcards Map<Class<out AtomObject>, Provider<ViewBlueprintMapper>>
) : ViewBlueprintMapper {
	override fun mapToBlueprint(atomObject: AtomObject): ViewBlueprint {
		// Any other type is rejected by throwing, never by returning a blueprint.
		if (atomObject !is BasicPage) throw InvalidParameterException("Basic1PageBlueprintMapper only supports Basic1Page.")

		// Null when no mapper is bound for mainSpace's exact class.
		val contentBlueprint = mappers[atomObject.mainSpace.javaClass]?.get()?.mapToBlueprint(atomObject.mainSpace)
		// With no mapper the list is empty and the return below gives a FrameLayoutBlueprint with
		// no children; with one blueprint it is returned as is.
		val blueprints = listOfNotNull(contentBlueprint)

		// 複数のViewBlueprintを一つにまとめる等はここで
		return if (blueprints.size == 1) blueprints[0] else FrameLayoutBlueprint(blueprints)
	}
}
