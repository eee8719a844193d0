/*
 * Provider that builds a VerticalItemAViewBuilder from a Context, a LifecycleCoroutineScope, a
 * BackgroundLoader and the builder util ImageLoader. get resolves each provider in that order and
 * hands the values to newInstance, which calls the constructor. create is a static wrapper around
 * this factory's constructor. No builder is cached, so each get returns a separate instance bound
 * to the context and scope that the providers supply at that moment.
 */
package li.yapp.sdk.features.atom.presentation.view.builder;

import android.content.Context;

import androidx.lifecycle.LifecycleCoroutineScope;

import javax.inject.Provider;

import li.yapp.sdk.features.atom.presentation.view.builder.util.BackgroundLoader;
import li.yapp.sdk.features.atom.presentation.view.builder.util.ImageLoader;

public final class VerticalItemAViewBuilder_Factory implements Provider {
  public final Provider<Context> contextProvider;

  /**
   * The scope comes from its provider, so coroutines the built builder launches on it follow that
   * lifecycle.
   */
  public final Provider<LifecycleCoroutineScope> lifecycleScopeProvider;

  public final Provider<BackgroundLoader> backgroundLoaderProvider;

  public final Provider<ImageLoader> imageLoaderProvider;

  public VerticalItemAViewBuilder_Factory(Provider<Context> contextProvider,
      Provider<LifecycleCoroutineScope> lifecycleScopeProvider,
      Provider<BackgroundLoader> backgroundLoaderProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.contextProvider = contextProvider;
    this.lifecycleScopeProvider = lifecycleScopeProvider;
    this.backgroundLoaderProvider = backgroundLoaderProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public VerticalItemAViewBuilder get() {
    // The order context, scope, background loader, image loader must match the
    // VerticalItemAViewBuilder constructor.
    return newInstance(contextProvider.get(), lifecycleScopeProvider.get(), backgroundLoaderProvider.get(), imageLoaderProvider.get());
  }

  public static VerticalItemAViewBuilder_Factory create(Provider<Context> contextProvider,
      Provider<LifecycleCoroutineScope> lifecycleScopeProvider,
      Provider<BackgroundLoader> backgroundLoaderProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new VerticalItemAViewBuilder_Factory(contextProvider, lifecycleScopeProvider, backgroundLoaderProvider, imageLoaderProvider);
  }

  public static VerticalItemAViewBuilder newInstance(Context context,
      LifecycleCoroutineScope lifecycleScope, BackgroundLoader backgroundLoader,
      ImageLoader imageLoader) {
    return new VerticalItemAViewBuilder(context, lifecycleScope, backgroundLoader, imageLoader);
  }
}
