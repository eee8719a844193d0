/*
 * Provider that builds a HorizontalLinearRecyclerViewBuilder from a Context, a
 * LifecycleCoroutineScope, a map of child view builders and a BackgroundLoader. The map is keyed
 * by ViewBlueprint subclass and holds a Provider of ViewBuilder for each key, so the built builder
 * can create a child builder for each blueprint type it meets. get resolves all four providers on
 * each call and delegates to newInstance. create wraps the providers.
 */
package li.yapp.sdk.features.atom.presentation.view.builder;

import android.content.Context;

import androidx.lifecycle.LifecycleCoroutineScope;

import java.util.Map;

import javax.inject.Provider;

import li.yapp.sdk.features.atom.presentation.entity.ViewBlueprint;
import li.yapp.sdk.features.atom.presentation.view.builder.util.BackgroundLoader;

public final class HorizontalLinearRecyclerViewBuilder_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<LifecycleCoroutineScope> lifecycleScopeProvider;

  /**
   * The map values are providers rather than builders, so a child ViewBuilder is only created when
   * looked up. Each lookup can yield a new instance. A blueprint class missing from the map has no
   * builder to look up.
   */
  public final Provider<Map<Class<? extends ViewBlueprint>, Provider<ViewBuilder>>> viewBuildersProvider;

  public final Provider<BackgroundLoader> backgroundLoaderProvider;

  public HorizontalLinearRecyclerViewBuilder_Factory(Provider<Context> contextProvider,
      Provider<LifecycleCoroutineScope> lifecycleScopeProvider,
      Provider<Map<Class<? extends ViewBlueprint>, Provider<ViewBuilder>>> viewBuildersProvider,
      Provider<BackgroundLoader> backgroundLoaderProvider) {
    this.contextProvider = contextProvider;
    this.lifecycleScopeProvider = lifecycleScopeProvider;
    this.viewBuildersProvider = viewBuildersProvider;
    this.backgroundLoaderProvider = backgroundLoaderProvider;
  }

  @Override
  public HorizontalLinearRecyclerViewBuilder get() {
    // A new recycler view builder is made on every call, together with a freshly resolved map of
    // child builder providers.
    return newInstance(contextProvider.get(), lifecycleScopeProvider.get(), viewBuildersProvider.get(), backgroundLoaderProvider.get());
  }

  public static HorizontalLinearRecyclerViewBuilder_Factory create(
      Provider<Context> contextProvider, Provider<LifecycleCoroutineScope> lifecycleScopeProvider,
      Provider<Map<Class<? extends ViewBlueprint>, Provider<ViewBuilder>>> viewBuildersProvider,
      Provider<BackgroundLoader> backgroundLoaderProvider) {
    return new HorizontalLinearRecyclerViewBuilder_Factory(contextProvider, lifecycleScopeProvider, viewBuildersProvider, backgroundLoaderProvider);
  }

  public static HorizontalLinearRecyclerViewBuilder newInstance(Context context,
      LifecycleCoroutineScope lifecycleScope,
      Map<Class<? extends ViewBlueprint>, Provider<ViewBuilder>> viewBuilders,
      BackgroundLoader backgroundLoader) {
    return new HorizontalLinearRecyclerViewBuilder(context, lifecycleScope, viewBuilders, backgroundLoader);
  }
}
