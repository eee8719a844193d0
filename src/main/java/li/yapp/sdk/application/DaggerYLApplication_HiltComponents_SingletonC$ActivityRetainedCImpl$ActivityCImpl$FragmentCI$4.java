/*
 * Creates YLValviLiaDetailViewModel instances by combining four caller-supplied values with two
 * use cases from the singleton component. The detail use case is built on first use from the
 * ValviLia and favorite repositories and then stored on the singleton component, so every later
 * detail view model shares it. The appearance use case comes from the singleton component's
 * accessor.
 */
package li.yapp.sdk.application;

import android.net.Uri;

import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;

import java.util.Objects;

import li.yapp.sdk.features.valvilia.data.YLValviLiaRepository;
import li.yapp.sdk.features.valvilia.domain.entity.appearance.DetailViewAppearance;
import li.yapp.sdk.features.valvilia.domain.usecase.GetValviLiaAppearanceUseCase;
import li.yapp.sdk.features.valvilia.domain.usecase.YLValviLiaDetailUseCase;
import li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaDetailViewModel;
import li.yapp.sdk.features.favorite.data.YLFavoriteRepository;

public class DaggerYLApplication_HiltComponents_SingletonC$ActivityRetainedCImpl$ActivityCImpl$FragmentCI$4 implements YLValviLiaDetailViewModel.Factory {
  public final DaggerYLApplication_HiltComponents_SingletonC.ActivityRetainedCImpl.ActivityCImpl.FragmentCI fragmentComponent;

  public DaggerYLApplication_HiltComponents_SingletonC$ActivityRetainedCImpl$ActivityCImpl$FragmentCI$4(
      DaggerYLApplication_HiltComponents_SingletonC.ActivityRetainedCImpl.ActivityCImpl.FragmentCI fragmentComponent) {
    this.fragmentComponent = fragmentComponent;
  }

  @Override
  public YLValviLiaDetailViewModel create(Uri uri, String value, DetailViewAppearance appearance,
      YLValviLiaDetailViewModel.Callback callback) {
    DaggerYLApplication_HiltComponents_SingletonC.ActivityRetainedCImpl.ActivityCImpl.FragmentCI fragmentCI = fragmentComponent.fragmentCI;
    // Throws a NullPointerException if the component link is null, before the use case field is
    // touched.
    Objects.requireNonNull(fragmentCI);
    DaggerYLApplication_HiltComponents_SingletonC singletonC = fragmentCI.singletonCImpl;
    // Double-checked lazy creation of the singleton YLValviLiaDetailUseCase
    Object local = singletonC.valviLiaDetailUseCase;
    // Until first use the field holds a MemoizedSentinel; after creation it holds the shared
    // YLValviLiaDetailUseCase, so all view models get the same one.
    if (local instanceof MemoizedSentinel) {
      // Locking on the sentinel and re-reading the field means that when two threads arrive before
      // creation, only one builds the use case and the other takes the stored one.
      synchronized (local) {
        Object current = singletonC.valviLiaDetailUseCase;
        if (current instanceof MemoizedSentinel) {
          YLValviLiaRepository valviLiaRepository = singletonC.valviLiaRepository();
          YLFavoriteRepository favoriteRepository = singletonC.favoriteRepository();
          current = new YLValviLiaDetailUseCase(valviLiaRepository, favoriteRepository);
          // Throws if fetching either repository had re-entrantly stored a different use case in
          // this field, so the field is never overwritten with a second copy.
          DoubleCheck.reentrantCheck(singletonC.valviLiaDetailUseCase, current);
          singletonC.valviLiaDetailUseCase = current;
        }
        local = current;
      }
    }
    YLValviLiaDetailUseCase detailUseCase = (YLValviLiaDetailUseCase) local;
    // The appearance use case is the container-wide one.
    GetValviLiaAppearanceUseCase appearanceUseCase = fragmentCI.singletonCImpl.getValviLiaAppearanceUseCase();
    // Caller arguments come first, in the same order as create's parameters, followed by the two
    // use cases.
    return new YLValviLiaDetailViewModel(uri, value, appearance, callback, detailUseCase, appearanceUseCase);
  }
}
