/*
 * Builds AtomViewModel instances on request, taking every dependency from the application-wide
 * singleton component that the fragment component points to. Each create call resolves the
 * application Context, then the shared AtomUseCase, then the design-settings use case, and finally
 * assembles an immutable map from fourteen atom entity classes to providers of their mappers. The
 * AtomUseCase and each mapper provider are stored on fields of the singleton component the first
 * time they are needed, so later calls reuse them. Only the string passed to create differs
 * between view models built here.
 */
package li.yapp.sdk.application;

import android.content.Context;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;

import java.util.Objects;

import javax.inject.Provider;

import li.yapp.sdk.core.domain.usecase.GetApplicationDesignSettingsUseCase;
import li.yapp.sdk.features.atom.data.AtomRepository;
import li.yapp.sdk.features.atom.domain.entity.block.GridBlock;
import li.yapp.sdk.features.atom.domain.entity.block.HorizontalScrollBlock;
import li.yapp.sdk.features.atom.domain.entity.block.TitleBlock;
import li.yapp.sdk.features.atom.domain.entity.group.WrapGroup;
import li.yapp.sdk.features.atom.domain.entity.item.HorizontalAItem;
import li.yapp.sdk.features.atom.domain.entity.item.HorizontalBItem;
import li.yapp.sdk.features.atom.domain.entity.item.HorizontalCItem;
import li.yapp.sdk.features.atom.domain.entity.item.VerticalAItem;
import li.yapp.sdk.features.atom.domain.entity.item.VerticalBItem;
import li.yapp.sdk.features.atom.domain.entity.item.VerticalCItem;
import li.yapp.sdk.features.atom.domain.entity.item.VerticalDItem;
import li.yapp.sdk.features.atom.domain.entity.item.VerticalEItem;
import li.yapp.sdk.features.atom.domain.entity.page.BasicPage;
import li.yapp.sdk.features.atom.domain.entity.space.MainSpace;
import li.yapp.sdk.features.atom.domain.usecase.AtomUseCase;
import li.yapp.sdk.features.atom.presentation.viewmodel.AtomViewModel;
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.BasicPageBlueprintMapper;
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.GridBlockMapper;
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.HorizontalAItemMapper;
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.HorizontalBItemMapper;
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.HorizontalCItemMapper;
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.HorizontalScrollBlockMapper;
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.MainSpaceMapper;
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.TitleBlockMapper;
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.VerticalAItemMapper;
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.VerticalBItemMapper;
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.VerticalCItemMapper;
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.VerticalDItemMapper;
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.VerticalEItemMapper;
import li.yapp.sdk.features.atom.presentation.viewmodel.mapper.WrapGroupMapper;

/**
 * Implements AtomViewModel.Factory so the caller supplies the per-instance string at creation time
 * while everything else comes from the component graph.
 */
public class DaggerYLApplication_HiltComponents_SingletonC$ActivityRetainedCImpl$ActivityCImpl$FragmentCI$1 implements AtomViewModel.Factory {
  /**
   * Component read on every create call; only its fragmentCI field is used, and through that its
   * singletonCImpl.
   */
  public final DaggerYLApplication_HiltComponents_SingletonC.ActivityRetainedCImpl.ActivityCImpl.FragmentCI fragmentComponent;

  public DaggerYLApplication_HiltComponents_SingletonC$ActivityRetainedCImpl$ActivityCImpl$FragmentCI$1(
      DaggerYLApplication_HiltComponents_SingletonC.ActivityRetainedCImpl.ActivityCImpl.FragmentCI fragmentComponent) {
    this.fragmentComponent = fragmentComponent;
  }

  /**
   * Returns a new AtomViewModel on each call; the view model itself is never cached, only its
   * shared dependencies.
   */
  @Override
  public AtomViewModel create(String value) {
    DaggerYLApplication_HiltComponents_SingletonC.ActivityRetainedCImpl.ActivityCImpl.FragmentCI fragmentCI = fragmentComponent.fragmentCI;
    // Throws a NullPointerException if the component link is null, before any singleton state is
    // read or written.
    Objects.requireNonNull(fragmentCI);
    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(fragmentCI.singletonCImpl.applicationContextModule);
    DaggerYLApplication_HiltComponents_SingletonC singletonC = fragmentCI.singletonCImpl;
    // Double-checked lazy creation of the singleton AtomUseCase
    Object local = singletonC.atomUseCase;
    // The field starts as a MemoizedSentinel; once it holds the AtomUseCase this test is false and
    // the lock is skipped, so only callers racing on first creation pay for synchronization.
    if (local instanceof MemoizedSentinel) {
      // Locking on the sentinel itself makes every thread racing on first creation wait on the
      // same object, and the re-read inside stops a second thread from building another instance
      // after the first has stored one.
      synchronized (local) {
        Object current = singletonC.atomUseCase;
        if (current instanceof MemoizedSentinel) {
          AtomRepository repository = singletonC.atomRepository();
          current = new AtomUseCase(repository);
          // Dagger's check throws if fetching the repository or building the use case had already
          // put a different instance into this field through a re-entrant call, so two copies are
          // never kept.
          DoubleCheck.reentrantCheck(singletonC.atomUseCase, current);
          singletonC.atomUseCase = current;
        }
        // Both the creating thread and any thread that waited on the lock end up with the stored
        // instance.
        local = current;
      }
    }
    AtomUseCase atomUseCase = (AtomUseCase) local;
    // Obtained through the singleton component's own accessor, so its scoping is decided there
    // rather than here.
    GetApplicationDesignSettingsUseCase designSettingsUseCase = fragmentCI.singletonCImpl.getApplicationDesignSettingsUseCase();
    // The expected size of 14 matches the fourteen put calls below and only presizes the builder;
    // Guava's build() throws on a repeated key, so each entity class must be put once.
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(14);
    Provider<BasicPageBlueprintMapper> basicPageProvider = singletonC.basicPageBlueprintMapperProvider;
    // The provider is created lazily and stored on the singleton component: the first create call
    // installs a SwitchingProvider with id 1 and every later call reuses that same provider. The
    // same pattern repeats below with ids 2 through 14, one per mapper type.
    if (basicPageProvider == null) {
      basicPageProvider = new DaggerYLApplication_HiltComponents_SingletonC.SwitchingProvider<>(singletonC.singletonCImpl, 1);
      singletonC.basicPageBlueprintMapperProvider = basicPageProvider;
    }
    // Keys are entity classes and values are providers rather than mapper instances, so this
    // method builds no mapper itself.
    builder.put(BasicPage.class, basicPageProvider);
    Provider<MainSpaceMapper> mainSpaceProvider = singletonC.mainSpaceMapperProvider;
    if (mainSpaceProvider == null) {
      mainSpaceProvider = new DaggerYLApplication_HiltComponents_SingletonC.SwitchingProvider<>(singletonC.singletonCImpl, 2);
      singletonC.mainSpaceMapperProvider = mainSpaceProvider;
    }
    builder.put(MainSpace.class, mainSpaceProvider);
    Provider<WrapGroupMapper> wrapGroupProvider = singletonC.wrapGroupMapperProvider;
    if (wrapGroupProvider == null) {
      wrapGroupProvider = new DaggerYLApplication_HiltComponents_SingletonC.SwitchingProvider<>(singletonC.singletonCImpl, 3);
      singletonC.wrapGroupMapperProvider = wrapGroupProvider;
    }
    builder.put(WrapGroup.class, wrapGroupProvider);
    Provider<TitleBlockMapper> titleBlockProvider = singletonC.titleBlockMapperProvider;
    if (titleBlockProvider == null) {
      titleBlockProvider = new DaggerYLApplication_HiltComponents_SingletonC.SwitchingProvider<>(singletonC.singletonCImpl, 4);
      singletonC.titleBlockMapperProvider = titleBlockProvider;
    }
    builder.put(TitleBlock.class, titleBlockProvider);
    Provider<GridBlockMapper> gridBlockProvider = singletonC.gridBlockMapperProvider;
    if (gridBlockProvider == null) {
      gridBlockProvider = new DaggerYLApplication_HiltComponents_SingletonC.SwitchingProvider<>(singletonC.singletonCImpl, 5);
      singletonC.gridBlockMapperProvider = gridBlockProvider;
    }
    builder.put(GridBlock.class, gridBlockProvider);
    Provider<HorizontalScrollBlockMapper> horizontalScrollBlockProvider = singletonC.horizontalScrollBlockMapperProvider;
    if (horizontalScrollBlockProvider == null) {
      horizontalScrollBlockProvider = new DaggerYLApplication_HiltComponents_SingletonC.SwitchingProvider<>(singletonC.singletonCImpl, 6);
      singletonC.horizontalScrollBlockMapperProvider = horizontalScrollBlockProvider;
    }
    builder.put(HorizontalScrollBlock.class, horizontalScrollBlockProvider);
    Provider<HorizontalAItemMapper> horizontalAItemProvider = singletonC.horizontalAItemMapperProvider;
    if (horizontalAItemProvider == null) {
      horizontalAItemProvider = new DaggerYLApplication_HiltComponents_SingletonC.SwitchingProvider<>(singletonC.singletonCImpl, 7);
      singletonC.horizontalAItemMapperProvider = horizontalAItemProvider;
    }
    builder.put(HorizontalAItem.class, horizontalAItemProvider);
    Provider<HorizontalBItemMapper> horizontalBItemProvider = singletonC.horizontalBItemMapperProvider;
    if (horizontalBItemProvider == null) {
      horizontalBItemProvider = new DaggerYLApplication_HiltComponents_SingletonC.SwitchingProvider<>(singletonC.singletonCImpl, 8);
      singletonC.horizontalBItemMapperProvider = horizontalBItemProvider;
    }
    builder.put(HorizontalBItem.class, horizontalBItemProvider);
    Provider<HorizontalCItemMapper> horizontalCItemProvider = singletonC.horizontalCItemMapperProvider;
    if (horizontalCItemProvider == null) {
      horizontalCItemProvider = new DaggerYLApplication_HiltComponents_SingletonC.SwitchingProvider<>(singletonC.singletonCImpl, 9);
      singletonC.horizontalCItemMapperProvider = horizontalCItemProvider;
    }
    builder.put(HorizontalCItem.class, horizontalCItemProvider);
    Provider<VerticalAItemMapper> verticalAItemProvider = singletonC.verticalAItemMapperProvider;
    if (verticalAItemProvider == null) {
      verticalAItemProvider = new DaggerYLApplication_HiltComponents_SingletonC.SwitchingProvider<>(singletonC.singletonCImpl, 10);
      singletonC.verticalAItemMapperProvider = verticalAItemProvider;
    }
    builder.put(VerticalAItem.class, verticalAItemProvider);
    Provider<VerticalBItemMapper> verticalBItemProvider = singletonC.verticalBItemMapperProvider;
    if (verticalBItemProvider == null) {
      verticalBItemProvider = new DaggerYLApplication_HiltComponents_SingletonC.SwitchingProvider<>(singletonC.singletonCImpl, 11);
      singletonC.verticalBItemMapperProvider = verticalBItemProvider;
    }
    builder.put(VerticalBItem.class, verticalBItemProvider);
    Provider<VerticalCItemMapper> verticalCItemProvider = singletonC.verticalCItemMapperProvider;
    if (verticalCItemProvider == null) {
      verticalCItemProvider = new DaggerYLApplication_HiltComponents_SingletonC.SwitchingProvider<>(singletonC.singletonCImpl, 12);
      singletonC.verticalCItemMapperProvider = verticalCItemProvider;
    }
    builder.put(VerticalCItem.class, verticalCItemProvider);
    Provider<VerticalDItemMapper> verticalDItemProvider = singletonC.verticalDItemMapperProvider;
    if (verticalDItemProvider == null) {
      verticalDItemProvider = new DaggerYLApplication_HiltComponents_SingletonC.SwitchingProvider<>(singletonC.singletonCImpl, 13);
      singletonC.verticalDItemMapperProvider = verticalDItemProvider;
    }
    builder.put(VerticalDItem.class, verticalDItemProvider);
    Provider<VerticalEItemMapper> verticalEItemProvider = singletonC.verticalEItemMapperProvider;
    if (verticalEItemProvider == null) {
      verticalEItemProvider = new DaggerYLApplication_HiltComponents_SingletonC.SwitchingProvider<>(singletonC.singletonCImpl, 14);
      singletonC.verticalEItemMapperProvider = verticalEItemProvider;
    }
    builder.put(VerticalEItem.class, verticalEItemProvider);
    // The resulting map keeps the put order above when iterated.
    ImmutableMap mappers = builder.build();
    // The caller's string is passed through unchanged, between the context and the two use cases.
    return new AtomViewModel(context, value, atomUseCase, designSettingsUseCase, mappers);
  }
}
