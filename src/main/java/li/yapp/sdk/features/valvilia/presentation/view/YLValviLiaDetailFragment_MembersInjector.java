/*
 * Sets two fields on a YLValviLiaDetailFragment: textAppearanceMapper and viewModelFactory.
 * create() and the constructor take the providers in that order. injectMembers() reads each
 * provider once per fragment and hands the value to a static setter that assigns the field
 * directly. The setters are public and static, so either field can also be set without going
 * through a provider.
 */
package li.yapp.sdk.features.valvilia.presentation.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.TextAppearanceMapper;
import li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaDetailViewModel;

/**
 * Sets YLValviLiaDetailFragment's injected fields from providers; the static setters let the component assign a
 * field directly.
 */
public final class YLValviLiaDetailFragment_MembersInjector implements MembersInjector<YLValviLiaDetailFragment> {
  public final Provider<TextAppearanceMapper> textAppearanceMapperProvider;

  public final Provider<YLValviLiaDetailViewModel.Factory> viewModelFactoryProvider;

  public YLValviLiaDetailFragment_MembersInjector(
      Provider<TextAppearanceMapper> textAppearanceMapperProvider,
      Provider<YLValviLiaDetailViewModel.Factory> viewModelFactoryProvider) {
    this.textAppearanceMapperProvider = textAppearanceMapperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<YLValviLiaDetailFragment> create(
      Provider<TextAppearanceMapper> textAppearanceMapperProvider,
      Provider<YLValviLiaDetailViewModel.Factory> viewModelFactoryProvider) {
    return new YLValviLiaDetailFragment_MembersInjector(textAppearanceMapperProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(YLValviLiaDetailFragment instance) {
    // The mapper is set first, then the factory. A provider that throws on get() leaves the later
    // field unset.
    injectTextAppearanceMapper(instance, textAppearanceMapperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectTextAppearanceMapper(YLValviLiaDetailFragment instance, TextAppearanceMapper textAppearanceMapper) {
    instance.textAppearanceMapper = textAppearanceMapper;
  }

  public static void injectViewModelFactory(YLValviLiaDetailFragment instance, YLValviLiaDetailViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
