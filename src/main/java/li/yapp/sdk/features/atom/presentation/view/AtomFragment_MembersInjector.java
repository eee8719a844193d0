/*
 * Fills AtomFragment's two injected fields. injectMembers takes one value from each provider and
 * passes it to a static setter that assigns the field directly. The builders map is keyed by
 * blueprint class and holds providers, so a ViewBuilder is made only when the fragment calls get
 * on an entry. A class with no binding yields null from the map.
 */
package li.yapp.sdk.features.atom.presentation.view;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

import li.yapp.sdk.features.atom.presentation.entity.ViewBlueprint;
import li.yapp.sdk.features.atom.presentation.view.builder.ViewBuilder;
import li.yapp.sdk.features.atom.presentation.viewmodel.AtomViewModel;

/**
 * Sets AtomFragment's injected fields from providers; the static setters let the component assign a
 * field directly.
 */
public final class AtomFragment_MembersInjector implements MembersInjector<AtomFragment> {
  public final Provider<AtomViewModel.Factory> viewModelFactoryProvider;

  public final Provider<Map<Class<? extends ViewBlueprint>, Provider<ViewBuilder>>> buildersProvider;

  public AtomFragment_MembersInjector(
      Provider<AtomViewModel.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends ViewBlueprint>, Provider<ViewBuilder>>> buildersProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.buildersProvider = buildersProvider;
  }

  public static MembersInjector<AtomFragment> create(
      Provider<AtomViewModel.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends ViewBlueprint>, Provider<ViewBuilder>>> buildersProvider) {
    return new AtomFragment_MembersInjector(viewModelFactoryProvider, buildersProvider);
  }

  @Override
  public void injectMembers(AtomFragment instance) {
    // Each call reads the providers again, so injecting the same fragment twice overwrites both
    // fields.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectBuilders(instance, buildersProvider.get());
  }

  public static void injectViewModelFactory(AtomFragment instance, AtomViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectBuilders(AtomFragment instance, Map<Class<? extends ViewBlueprint>, Provider<ViewBuilder>> builders) {
    instance.builders = builders;
  }
}
