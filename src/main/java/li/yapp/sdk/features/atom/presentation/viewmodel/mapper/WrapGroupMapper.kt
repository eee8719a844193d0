/*
 * Unwraps a WrapGroup by handing its single block to the mapper registered for that block's
 * runtime class, so one group type can hold any atom covered by the map. If no mapper is
 * registered, the result is ViewBlueprint.EMPTY rather than an error.
 */
package li.yapp.sdk.features.atom.presentation.viewmodel.mapper

import java.security.InvalidParameterException
import javax.inject.Provider
import li.yapp.sdk.features.atom.domain.entity.AtomObject
import li.yapp.sdk.features.atom.domain.entity.group.WrapGroup
import li.yapp.sdk.features.atom.presentation.entity.ViewBlueprint

/**
 * WrapGroupMapper
 *
 * WrapGroupオブジェクトとViewBlueprintMapper群を受け取り
 * WrapGroupのblockプロパティのAtomObjectclassとmapperのAtomObject[clazz]に対応する
 * mapperのmapToblueprint()を実行して受け取った値をViewBlueprintとして返すmapToBlueprint()を実装しているクラス
 */
class WrapGroupMapper(
    val mappers: Map<Class<out AtomObject>, @JvmSuppressWildcards Provider<ViewBlueprintMapper>>
) : ViewBlueprintMapper {

    override fun mapToBlueprint(atomObject: AtomObject): ViewBlueprint {

        if ( atomObject !is WrapGroup) throw InvalidParameterException("WrapGroupMapper only supports WrapGroup.")

        // The lookup uses the exact runtime class as the key, so a subclass of a registered type
        // finds no mapper and yields null.
        val child = mappers[atomObject.block::class.java]?.get()?.mapToBlueprint(atomObject.block)

        // A missing mapper produces an empty blueprint, not an exception.
        return child ?: ViewBlueprint.EMPTY
    }
}
