/*
 * Creates YLValviLiaListViewModel instances from a Uri, a string and a callback, adding two use
 * cases from the singleton component. The list use case is built on first use from the ValviLia
 * and favorite repositories and kept on a singleton component field, so later list view models
 * share that instance. The appearance use case comes from the singleton component's accessor.
 */
package li.yapp.sdk.application;

import android.net.Uri;

import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;

import java.util.Objects;

import li.yapp.sdk.features.valvilia.data.YLValviLiaRepository;
import li.yapp.sdk.features.valvilia.domain.usecase.GetValviLiaAppearanceUseCase;
import li.yapp.sdk.features.valvilia.domain.usecase.YLValviLiaListUseCase;
import li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaListViewModel;
import li.yapp.sdk.features.favorite.data.YLFavoriteRepository;

public class DaggerYLApplication_HiltComponents_SingletonC$ActivityRetainedCImpl$ActivityCImpl$FragmentCI$5 implements YLValviLiaListViewModel.Factory {
  public final DaggerYLApplication_HiltComponents_SingletonC.ActivityRetainedCImpl.ActivityCImpl.FragmentCI fragmentComponent;

  public DaggerYLApplication_HiltComponents_SingletonC$ActivityRetainedCImpl$ActivityCImpl$FragmentCI$5(
      DaggerYLApplication_HiltComponents_SingletonC.ActivityRetainedCImpl.ActivityCImpl.FragmentCI fragmentComponent) {
    this.fragmentComponent = fragmentComponent;
  }

  @Override
  public YLValviLiaListViewModel create(Uri uri, String value, YLValviLiaListViewModel.Callback callback) {
    DaggerYLApplication_HiltComponents_SingletonC.ActivityRetainedCImpl.ActivityCImpl.FragmentCI fragmentCI = fragmentComponent.fragmentCI;
    // Throws a NullPointerException if the component link is null, before the use case field is
    // read.
    Objects.requireNonNull(fragmentCI);
    DaggerYLApplication_HiltComponents_SingletonC singletonC = fragmentCI.singletonCImpl;
    // Double-checked lazy creation of the singleton YLValviLiaListUseCase
    Object local = singletonC.valviLiaListUseCase;
    // The sentinel marks "not yet built"; once replaced, the shared YLValviLiaListUseCase is
    // returned without locking.
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        Object current = singletonC.valviLiaListUseCase;
        // Re-read under the lock: a thread that waited while another built the use case finds it
        // here and skips construction.
        if (current instanceof MemoizedSentinel) {
          YLValviLiaRepository valviLiaRepository = singletonC.valviLiaRepository();
          YLFavoriteRepository favoriteRepository = singletonC.favoriteRepository();
          current = new YLValviLiaListUseCase(valviLiaRepository, favoriteRepository);
          // Throws if fetching either repository had re-entrantly stored a different instance in
          // this field, rather than replacing it.
          DoubleCheck.reentrantCheck(singletonC.valviLiaListUseCase, current);
          singletonC.valviLiaListUseCase = current;
        }
        local = current;
      }
    }
    YLValviLiaListUseCase listUseCase = (YLValviLiaListUseCase) local;
    // The appearance use case is the container-wide one.
    GetValviLiaAppearanceUseCase appearanceUseCase = fragmentCI.singletonCImpl.getValviLiaAppearanceUseCase();
    // The three caller arguments are forwarded unchanged, followed by the list and appearance use
    // cases.
    return new YLValviLiaListViewModel(uri, value, callback, listUseCase, appearanceUseCase);
  }
}
