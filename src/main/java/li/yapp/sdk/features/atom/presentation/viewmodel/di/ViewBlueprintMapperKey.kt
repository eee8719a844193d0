package li.yapp.sdk.features.atom.presentation.viewmodel.di

import dagger.MapKey
import kotlin.reflect.KClass
import li.yapp.sdk.features.atom.domain.entity.AtomObject

/**
 * Map key of a ViewBlueprintMapper binding: the atom object class the mapper maps.
 */
@MapKey
annotation class ViewBlueprintMapperKey(val value: KClass<out AtomObject>)
