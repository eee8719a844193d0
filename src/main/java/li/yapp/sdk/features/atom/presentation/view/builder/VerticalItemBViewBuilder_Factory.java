/*
 * Provider that builds a VerticalItemBViewBuilder from a Context, a LifecycleCoroutineScope, a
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

public final class VerticalItemBViewBuilder_Factory implements Provider {
  public final Provider<Context> contextProvider;

  /**
   * The scope comes from its provider, so coroutines the built builder launches on it follow that
   * lifecycle.
   */
  public final Provider<LifecycleCoroutineScope> lifecycleScopeProvider;

  public final Provider<BackgroundLoader> backgroundLoaderProvider;

  public final Provider<ImageLoader> imageLoaderProvider;

  public VerticalItemBViewBuilder_Factory(Provider<Context> contextProvider,
      Provider<LifecycleCoroutineScope> lifecycleScopeProvider,
      Provider<BackgroundLoader> backgroundLoaderProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.contextProvider = contextProvider;
    this.lifecycleScopeProvider = lifecycleScopeProvider;
    this.backgroundLoaderProvider = backgroundLoaderProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public VerticalItemBViewBuilder get() {
    // The order context, scope, background loader, image loader must match the
    // VerticalItemBViewBuilder constructor.
    return newInstance(contextProvider.get(), lifecycleScopeProvider.get(), backgroundLoaderProvider.get(), imageLoaderProvider.get());
  }

  public static VerticalItemBViewBuilder_Factory create(Provider<Context> contextProvider,
      Provider<LifecycleCoroutineScope> lifecycleScopeProvider,
      Provider<BackgroundLoader> backgroundLoaderProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new VerticalItemBViewBuilder_Factory(contextProvider, lifecycleScopeProvider, backgroundLoaderProvider, imageLoaderProvider);
  }

  public static VerticalItemBViewBuilder newInstance(Context context,
      LifecycleCoroutineScope lifecycleScope, BackgroundLoader backgroundLoader,
      ImageLoader imageLoader) {
    return new VerticalItemBViewBuilder(context, lifecycleScope, backgroundLoader, imageLoader);
  }
}
