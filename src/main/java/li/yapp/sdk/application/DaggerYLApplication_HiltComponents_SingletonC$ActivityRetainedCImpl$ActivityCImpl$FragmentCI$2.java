/*
 * Creates a YLValviLiaCategoryChildViewModel from the caller's string, selection parameter, index
 * and callback, all forwarded unchanged, plus the Application object held by the singleton
 * component's context module. Nothing is cached between calls.
 */
package li.yapp.sdk.application;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;

import java.util.Objects;

import li.yapp.sdk.features.valvilia.domain.entity.components.QueryParamInfo;
import li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaCategoryChildViewModel;

public class DaggerYLApplication_HiltComponents_SingletonC$ActivityRetainedCImpl$ActivityCImpl$FragmentCI$2 implements YLValviLiaCategoryChildViewModel.Factory {
  /**
   * Read on every create call to reach the singleton component.
   */
  public final DaggerYLApplication_HiltComponents_SingletonC.ActivityRetainedCImpl.ActivityCImpl.FragmentCI fragmentComponent;

  public DaggerYLApplication_HiltComponents_SingletonC$ActivityRetainedCImpl$ActivityCImpl$FragmentCI$2(
      DaggerYLApplication_HiltComponents_SingletonC.ActivityRetainedCImpl.ActivityCImpl.FragmentCI fragmentComponent) {
    this.fragmentComponent = fragmentComponent;
  }

  @Override
  public YLValviLiaCategoryChildViewModel create(String value, QueryParamInfo.SingleSelectionParam param, int index,
      YLValviLiaCategoryChildViewModel.Callback callback) {
    DaggerYLApplication_HiltComponents_SingletonC.ActivityRetainedCImpl.ActivityCImpl.FragmentCI fragmentCI = fragmentComponent.fragmentCI;
    // Throws a NullPointerException before construction if the component link is null.
    Objects.requireNonNull(fragmentCI);
    // The view model receives the Application itself, not a general Context.
    return new YLValviLiaCategoryChildViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(fragmentCI.singletonCImpl.applicationContextModule), value, param, index, callback);
  }
}
