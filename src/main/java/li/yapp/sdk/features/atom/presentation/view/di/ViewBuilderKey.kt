package li.yapp.sdk.features.atom.presentation.view.di

import dagger.MapKey
import kotlin.reflect.KClass
import li.yapp.sdk.features.atom.presentation.entity.ViewBlueprint

/**
 * Map key of a ViewBuilder binding: the blueprint class the builder builds.
 */
@MapKey
annotation class ViewBuilderKey(val value: KClass<out ViewBlueprint>)
