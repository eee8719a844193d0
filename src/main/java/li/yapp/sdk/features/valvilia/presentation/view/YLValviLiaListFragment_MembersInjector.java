/*
 * Fills viewModelFactory on a YLValviLiaListFragment from the one provider it holds. The static
 * create() just calls the constructor. injectMembers() reads the provider once per call and passes
 * the value to injectViewModelFactory(), which writes the field.
 */
package li.yapp.sdk.features.valvilia.presentation.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaListViewModel;

/**
 * Sets YLValviLiaListFragment's injected fields from providers; the static setters let the component assign a
 * field directly.
 */
public final class YLValviLiaListFragment_MembersInjector implements MembersInjector<YLValviLiaListFragment> {
  public final Provider<YLValviLiaListViewModel.Factory> viewModelFactoryProvider;

  public YLValviLiaListFragment_MembersInjector(
      Provider<YLValviLiaListViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<YLValviLiaListFragment> create(
      Provider<YLValviLiaListViewModel.Factory> viewModelFactoryProvider) {
    return new YLValviLiaListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(YLValviLiaListFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Public and static, so a caller that already holds a factory can assign the field with no
   * provider at all.
   */
  public static void injectViewModelFactory(YLValviLiaListFragment instance, YLValviLiaListViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
