/*
 * Sends a request for an appearance of a given class to the matching sub-mapper for pages, spaces,
 * groups, blocks or items. Callers pass an array of property maps and the target KClass. The
 * branch decides how many maps are read, and the result is cast to the requested type. Classes
 * with no branch get a bare anonymous Appearance.
 */
package li.yapp.sdk.features.atom.data.api.mapper

import kotlin.reflect.KClass

import li.yapp.sdk.features.atom.domain.entity.appearance.Appearance
import li.yapp.sdk.features.atom.domain.entity.appearance.BasicPageAppearance
import li.yapp.sdk.features.atom.domain.entity.appearance.GridBlockAppearance
import li.yapp.sdk.features.atom.domain.entity.appearance.HorizontalAItemAppearance
import li.yapp.sdk.features.atom.domain.entity.appearance.HorizontalBItemAppearance
import li.yapp.sdk.features.atom.domain.entity.appearance.HorizontalCItemAppearance
import li.yapp.sdk.features.atom.domain.entity.appearance.HorizontalScrollBlockAppearance
import li.yapp.sdk.features.atom.domain.entity.appearance.MainSpaceAppearance
import li.yapp.sdk.features.atom.domain.entity.appearance.TitleBlockAppearance
import li.yapp.sdk.features.atom.domain.entity.appearance.VerticalAItemAppearance
import li.yapp.sdk.features.atom.domain.entity.appearance.VerticalBItemAppearance
import li.yapp.sdk.features.atom.domain.entity.appearance.VerticalCItemAppearance
import li.yapp.sdk.features.atom.domain.entity.appearance.VerticalDItemAppearance
import li.yapp.sdk.features.atom.domain.entity.appearance.VerticalEItemAppearance
import li.yapp.sdk.features.atom.domain.entity.appearance.WrapGroupAppearance

class LayoutAppearanceMapper(
    private val spaceMapper: SpaceAppearanceMapper,
    private val pageMapper: PageAppearanceMapper,
    private val groupMapper: GroupAppearanceMapper,
    private val blockMapper: BlockAppearanceMapper,
    private val itemMapper: ItemAppearanceMapper
) : AppearanceMapper {

    /**
     * Matching compares KClass objects for equality, so a subclass of a listed type falls through
     * to the else branch. The properties array must hold at least one map for most types and two
     * for the scroll and title blocks, and an empty array throws ArrayIndexOutOfBoundsException.
     * The page and wrap-group branches read no map at all.
     */
    fun <T : Appearance> mapToAppearance(properties: Array<Map<String, String>>, ktClass: KClass<T>): T {
        return when (ktClass) {
            BasicPageAppearance::class -> pageMapper.mapToBasicPageAppearance() as T
            MainSpaceAppearance::class -> spaceMapper.mapToMainSpaceAppearance(properties[0]) as T
            WrapGroupAppearance::class -> groupMapper.mapToWrapGroupAppearance() as T
            GridBlockAppearance::class -> blockMapper.mapToGridBlockAppearance(properties[0]) as T
            // The scroll block reads two maps, passed in array order, so a one-element array
            // throws here.
            HorizontalScrollBlockAppearance::class -> blockMapper.mapToHorizontalScrollAppearance(properties[0], properties[1]) as T
            // The title block also needs two maps, passed in array order.
            TitleBlockAppearance::class -> blockMapper.mapToTitleBlockAppearance(properties[0], properties[1]) as T
            HorizontalAItemAppearance::class -> itemMapper.mapToHorizontalAItemAppearance(properties[0]) as T
            HorizontalBItemAppearance::class -> itemMapper.mapToHorizontalBItemAppearance(properties[0]) as T
            HorizontalCItemAppearance::class -> itemMapper.mapToHorizontalCItemAppearance(properties[0]) as T
            VerticalAItemAppearance::class -> itemMapper.mapToVerticalAItemAppearance(properties[0]) as T
            VerticalBItemAppearance::class -> itemMapper.mapToVerticalBItemAppearance(properties[0]) as T
            VerticalCItemAppearance::class -> itemMapper.mapToVerticalCItemAppearance(properties[0]) as T
            VerticalDItemAppearance::class -> itemMapper.mapToVerticalDItemAppearance(properties[0]) as T
            VerticalEItemAppearance::class -> itemMapper.mapToVerticalEItemAppearance(properties[0]) as T
            else -> (object : Appearance {}) as T
        }
    }
}
