/*
 * Contributes each atom mapper to a Dagger multibound map keyed by the domain entity class it
 * handles, so callers receive a Map<Class<out AtomObject>, Provider<ViewBlueprintMapper>> and pick
 * a mapper by the runtime class of the object they hold. BasicPageBlueprintMapper and
 * GridBlockMapper take this map and recurse through it for their children, so a page's mainSpace
 * and each grid cell are mapped by whichever entry matches their class. Lookups use javaClass, so
 * a key matches only that exact class, not a subclass. Because the values are Providers, a mapper
 * is only built when get() is called on it.
 */
package li.yapp.sdk.features.atom.presentation.viewmodel.di

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import li.yapp.sdk.features.atom.domain.entity.block.GridBlock
import li.yapp.sdk.features.atom.domain.entity.block.HorizontalScrollBlock
import li.yapp.sdk.features.atom.domain.entity.block.TitleBlock
import li.yapp.sdk.features.atom.domain.entity.group.WrapGroup
import li.yapp.sdk.features.atom.domain.entity.item.HorizontalAItem
import li.yapp.sdk.features.atom.domain.entity.item.HorizontalBItem
import li.yapp.sdk.features.atom.domain.entity.item.HorizontalCItem
import li.yapp.sdk.features.atom.domain.entity.item.VerticalAItem
import li.yapp.sdk.features.atom.domain.entity.item.VerticalBItem
import li.yapp.sdk.features.atom.domain.entity.item.VerticalCItem
import li.yapp.sdk.features.atom.domain.entity.item.VerticalDItem
import li.yapp.sdk.features.atom.domain.entity.item.VerticalEItem
import li.yapp.sdk.features.atom.domain.entity.page.BasicPage
import li.yapp.sdk.features.atom.domain.entity.space.MainSpace
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.BasicPageBlueprintMapper
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.GridBlockMapper
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.HorizontalAItemMapper
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.HorizontalBItemMapper
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.HorizontalCItemMapper
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.HorizontalScrollBlockMapper
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.MainSpaceMapper
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.TitleBlockMapper
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.VerticalAItemMapper
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.VerticalBItemMapper
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.VerticalCItemMapper
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.VerticalDItemMapper
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.VerticalEItemMapper
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.ViewBlueprintMapper
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.WrapGroupMapper

@Module
interface ViewBlueprintMapperModule {
	/**
	 * The page mapper needs this same map to be injected, which Dagger can supply only because the
	 * map values are wrapped in Provider.
	 */
	@Binds
	@IntoMap
	@ViewBlueprintMapperKey(BasicPage::class)
	fun bindBasicPageBlueprintMapper(mapper: BasicPageBlueprintMapper): ViewBlueprintMapper

	/**
	 * The grid mapper maps each cell through this map, so every item class a grid can hold needs
	 * its own entry below, or those cells are dropped from the grid.
	 */
	@Binds
	@IntoMap
	@ViewBlueprintMapperKey(GridBlock::class)
	fun bindGridBlockMapper(mapper: GridBlockMapper): ViewBlueprintMapper

	/**
	 * These item keys match the item types the grid mapper checks by class when it decides whether
	 * cells in a row share one height.
	 */
	@Binds
	@IntoMap
	@ViewBlueprintMapperKey(HorizontalAItem::class)
	fun bindHorizontalAItemMapper(mapper: HorizontalAItemMapper): ViewBlueprintMapper

	@Binds
	@IntoMap
	@ViewBlueprintMapperKey(HorizontalBItem::class)
	fun bindHorizontalBItemMapper(mapper: HorizontalBItemMapper): ViewBlueprintMapper

	@Binds
	@IntoMap
	@ViewBlueprintMapperKey(HorizontalCItem::class)
	fun bindHorizontalCItemMapper(mapper: HorizontalCItemMapper): ViewBlueprintMapper

	@Binds
	@IntoMap
	@ViewBlueprintMapperKey(HorizontalScrollBlock::class)
	fun bindHorizontalScrollBlockMapper(mapper: HorizontalScrollBlockMapper): ViewBlueprintMapper

	/**
	 * BasicPageBlueprintMapper looks up its mainSpace here, so without this entry a page whose
	 * mainSpace is a MainSpace maps to an empty frame.
	 */
	@Binds
	@IntoMap
	@ViewBlueprintMapperKey(MainSpace::class)
	fun bindMainSpaceMapper(mapper: MainSpaceMapper): ViewBlueprintMapper

	@Binds
	@IntoMap
	@ViewBlueprintMapperKey(TitleBlock::class)
	fun bindTitleBlockMapper(mapper: TitleBlockMapper): ViewBlueprintMapper

	@Binds
	@IntoMap
	@ViewBlueprintMapperKey(VerticalAItem::class)
	fun bindVerticalAItemMapper(mapper: VerticalAItemMapper): ViewBlueprintMapper

	@Binds
	@IntoMap
	@ViewBlueprintMapperKey(VerticalBItem::class)
	fun bindVerticalBItemMapper(mapper: VerticalBItemMapper): ViewBlueprintMapper

	@Binds
	@IntoMap
	@ViewBlueprintMapperKey(VerticalCItem::class)
	fun bindVerticalCItemMapper(mapper: VerticalCItemMapper): ViewBlueprintMapper

	@Binds
	@IntoMap
	@ViewBlueprintMapperKey(VerticalDItem::class)
	fun bindVerticalDItemMapper(mapper: VerticalDItemMapper): ViewBlueprintMapper

	@Binds
	@IntoMap
	@ViewBlueprintMapperKey(VerticalEItem::class)
	fun bindVerticalEItemMapper(mapper: VerticalEItemMapper): ViewBlueprintMapper

	@Binds
	@IntoMap
	@ViewBlueprintMapperKey(WrapGroup::class)
	fun bindWrapGroupMapper(mapper: WrapGroupMapper): ViewBlueprintMapper
}
