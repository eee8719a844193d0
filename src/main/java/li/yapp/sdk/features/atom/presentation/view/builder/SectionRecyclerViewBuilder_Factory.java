/*
 * Provider that builds a SectionRecyclerViewBuilder from five inputs: a Context, a
 * LifecycleCoroutineScope, a map from ViewBlueprint subclass to a Provider of ViewBuilder, a
 * BackgroundLoader and an ImageLoader. get resolves all five and delegates to newInstance, and
 * create wraps the providers. Unlike the item builders in this package, the ImageLoader here is
 * coil's ImageLoader, not the builder util ImageLoader, so the two types cannot be swapped when
 * changing the wiring.
 */
package li.yapp.sdk.features.atom.presentation.view.builder;

import android.content.Context;

import androidx.lifecycle.LifecycleCoroutineScope;

import coil.ImageLoader;

import java.util.Map;

import javax.inject.Provider;

import li.yapp.sdk.features.atom.presentation.entity.ViewBlueprint;
import li.yapp.sdk.features.atom.presentation.view.builder.util.BackgroundLoader;

public final class SectionRecyclerViewBuilder_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<LifecycleCoroutineScope> lifecycleScopeProvider;

  /**
   * Child builders are created only when the section builder looks up a blueprint class.
   */
  public final Provider<Map<Class<? extends ViewBlueprint>, Provider<ViewBuilder>>> viewBuildersProvider;

  public final Provider<BackgroundLoader> backgroundLoaderProvider;

  /**
   * Imported from coil. A binding for the builder util ImageLoader does not satisfy this provider.
   */
  public final Provider<ImageLoader> imageLoaderProvider;

  public SectionRecyclerViewBuilder_Factory(Provider<Context> contextProvider,
      Provider<LifecycleCoroutineScope> lifecycleScopeProvider,
      Provider<Map<Class<? extends ViewBlueprint>, Provider<ViewBuilder>>> viewBuildersProvider,
      Provider<BackgroundLoader> backgroundLoaderProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.contextProvider = contextProvider;
    this.lifecycleScopeProvider = lifecycleScopeProvider;
    this.viewBuildersProvider = viewBuildersProvider;
    this.backgroundLoaderProvider = backgroundLoaderProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public SectionRecyclerViewBuilder get() {
    // The order context, scope, view builders, background loader, image loader must match the
    // SectionRecyclerViewBuilder constructor. Each call builds a new instance.
    return newInstance(contextProvider.get(), lifecycleScopeProvider.get(), viewBuildersProvider.get(), backgroundLoaderProvider.get(), imageLoaderProvider.get());
  }

  public static SectionRecyclerViewBuilder_Factory create(Provider<Context> contextProvider,
      Provider<LifecycleCoroutineScope> lifecycleScopeProvider,
      Provider<Map<Class<? extends ViewBlueprint>, Provider<ViewBuilder>>> viewBuildersProvider,
      Provider<BackgroundLoader> backgroundLoaderProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new SectionRecyclerViewBuilder_Factory(contextProvider, lifecycleScopeProvider, viewBuildersProvider, backgroundLoaderProvider, imageLoaderProvider);
  }

  public static SectionRecyclerViewBuilder newInstance(Context context,
      LifecycleCoroutineScope lifecycleScope,
      Map<Class<? extends ViewBlueprint>, Provider<ViewBuilder>> viewBuilders,
      BackgroundLoader backgroundLoader, ImageLoader imageLoader) {
    return new SectionRecyclerViewBuilder(context, lifecycleScope, viewBuilders, backgroundLoader, imageLoader);
  }
}
