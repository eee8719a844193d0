/*
 * Writes the one injected field of YLValviLiaCategoryChildFragment, viewModelFactory. create()
 * wraps the provider in a new injector. injectMembers() takes a value from that provider and
 * passes it to the static injectViewModelFactory(), which assigns the field directly, so the field
 * has to be reachable from this package.
 */
package li.yapp.sdk.features.valvilia.presentation.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaCategoryChildViewModel;

/**
 * Sets YLValviLiaCategoryChildFragment's injected fields from providers; the static setters let the component assign a
 * field directly.
 */
public final class YLValviLiaCategoryChildFragment_MembersInjector implements MembersInjector<YLValviLiaCategoryChildFragment> {
  public final Provider<YLValviLiaCategoryChildViewModel.Factory> viewModelFactoryProvider;

  public YLValviLiaCategoryChildFragment_MembersInjector(
      Provider<YLValviLiaCategoryChildViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<YLValviLiaCategoryChildFragment> create(
      Provider<YLValviLiaCategoryChildViewModel.Factory> viewModelFactoryProvider) {
    return new YLValviLiaCategoryChildFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(YLValviLiaCategoryChildFragment instance) {
    // get() runs on each injection. Whether the same factory comes back each time is up to the
    // provider.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(YLValviLiaCategoryChildFragment instance, YLValviLiaCategoryChildViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
