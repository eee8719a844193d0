/*
 * Provider that builds a ScrollableVerticalLinearLayoutBuilder from a Context, a
 * LifecycleCoroutineScope, a map from ViewBlueprint subclass to a Provider of ViewBuilder, and a
 * BackgroundLoader. get resolves the four providers and passes them to newInstance in constructor
 * order. create wraps the providers. The map lets the built layout builder obtain a child
 * ViewBuilder for each blueprint class it contains, creating each child builder only when it is
 * requested.
 */
package li.yapp.sdk.features.atom.presentation.view.builder;

import android.content.Context;

import androidx.lifecycle.LifecycleCoroutineScope;

import java.util.Map;

import javax.inject.Provider;

import li.yapp.sdk.features.atom.presentation.entity.ViewBlueprint;
import li.yapp.sdk.features.atom.presentation.view.builder.util.BackgroundLoader;

public final class ScrollableVerticalLinearLayoutBuilder_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<LifecycleCoroutineScope> lifecycleScopeProvider;

  /**
   * Keyed by the blueprint's class. A child blueprint of a subclass not present as a key finds no
   * builder, because lookup goes by exact class object.
   */
  public final Provider<Map<Class<? extends ViewBlueprint>, Provider<ViewBuilder>>> viewBuildersProvider;

  public final Provider<BackgroundLoader> backgroundLoaderProvider;

  public ScrollableVerticalLinearLayoutBuilder_Factory(Provider<Context> contextProvider,
      Provider<LifecycleCoroutineScope> lifecycleScopeProvider,
      Provider<Map<Class<? extends ViewBlueprint>, Provider<ViewBuilder>>> viewBuildersProvider,
      Provider<BackgroundLoader> backgroundLoaderProvider) {
    this.contextProvider = contextProvider;
    this.lifecycleScopeProvider = lifecycleScopeProvider;
    this.viewBuildersProvider = viewBuildersProvider;
    this.backgroundLoaderProvider = backgroundLoaderProvider;
  }

  @Override
  public ScrollableVerticalLinearLayoutBuilder get() {
    // The argument order context, scope, view builders, background loader must match the
    // ScrollableVerticalLinearLayoutBuilder constructor. Each call builds a new instance.
    return newInstance(contextProvider.get(), lifecycleScopeProvider.get(), viewBuildersProvider.get(), backgroundLoaderProvider.get());
  }

  public static ScrollableVerticalLinearLayoutBuilder_Factory create(
      Provider<Context> contextProvider, Provider<LifecycleCoroutineScope> lifecycleScopeProvider,
      Provider<Map<Class<? extends ViewBlueprint>, Provider<ViewBuilder>>> viewBuildersProvider,
      Provider<BackgroundLoader> backgroundLoaderProvider) {
    return new ScrollableVerticalLinearLayoutBuilder_Factory(contextProvider, lifecycleScopeProvider, viewBuildersProvider, backgroundLoaderProvider);
  }

  public static ScrollableVerticalLinearLayoutBuilder newInstance(Context context,
      LifecycleCoroutineScope lifecycleScope,
      Map<Class<? extends ViewBlueprint>, Provider<ViewBuilder>> viewBuilders,
      BackgroundLoader backgroundLoader) {
    return new ScrollableVerticalLinearLayoutBuilder(context, lifecycleScope, viewBuilders, backgroundLoader);
  }
}
