/*
 * Creates a YLValviLiaCategoryViewModel from only the caller's callback; the component passed to
 * the constructor is neither stored nor used.
 */
package li.yapp.sdk.application;

import li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaCategoryViewModel;

public class DaggerYLApplication_HiltComponents_SingletonC$ActivityRetainedCImpl$ActivityCImpl$FragmentCI$3 implements YLValviLiaCategoryViewModel.Factory {
  public DaggerYLApplication_HiltComponents_SingletonC$ActivityRetainedCImpl$ActivityCImpl$FragmentCI$3(
      DaggerYLApplication_HiltComponents_SingletonC.ActivityRetainedCImpl.ActivityCImpl.FragmentCI fragmentComponent) {
  }

  @Override
  public YLValviLiaCategoryViewModel create(YLValviLiaCategoryViewModel.Callback callback) {
    // Each call returns a fresh view model.
    return new YLValviLiaCategoryViewModel(callback);
  }
}
