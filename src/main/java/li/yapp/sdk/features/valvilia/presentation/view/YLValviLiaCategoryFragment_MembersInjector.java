/*
 * Sets viewModelFactory on a YLValviLiaCategoryFragment. The injector keeps one provider, and each
 * injectMembers() call pulls a value from it and passes it to the static setter. Because that
 * setter is public and static, it can also assign the field without a provider.
 */
package li.yapp.sdk.features.valvilia.presentation.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaCategoryViewModel;

/**
 * Sets YLValviLiaCategoryFragment's injected fields from providers; the static setters let the component assign a
 * field directly.
 */
public final class YLValviLiaCategoryFragment_MembersInjector implements MembersInjector<YLValviLiaCategoryFragment> {
  public final Provider<YLValviLiaCategoryViewModel.Factory> viewModelFactoryProvider;

  public YLValviLiaCategoryFragment_MembersInjector(
      Provider<YLValviLiaCategoryViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<YLValviLiaCategoryFragment> create(
      Provider<YLValviLiaCategoryViewModel.Factory> viewModelFactoryProvider) {
    return new YLValviLiaCategoryFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(YLValviLiaCategoryFragment instance) {
    // The provider is read at injection time, not when the injector is built, so each fragment
    // gets whatever the provider yields at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(YLValviLiaCategoryFragment instance, YLValviLiaCategoryViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
