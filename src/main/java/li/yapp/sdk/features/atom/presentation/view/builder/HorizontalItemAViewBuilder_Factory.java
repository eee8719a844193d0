/*
 * Provider that builds a HorizontalItemAViewBuilder from four inputs: an Android Context, a
 * LifecycleCoroutineScope, a BackgroundLoader and the builder util ImageLoader. get resolves each
 * provider in that order and passes the values to newInstance, which calls the constructor. create
 * is a static wrapper around this factory's constructor. Nothing is cached, so each get produces a
 * separate builder bound to whatever context and scope the providers currently return.
 */
package li.yapp.sdk.features.atom.presentation.view.builder;

import android.content.Context;

import androidx.lifecycle.LifecycleCoroutineScope;

import javax.inject.Provider;

import li.yapp.sdk.features.atom.presentation.view.builder.util.BackgroundLoader;
import li.yapp.sdk.features.atom.presentation.view.builder.util.ImageLoader;

public final class HorizontalItemAViewBuilder_Factory implements Provider {
  public final Provider<Context> contextProvider;

  /**
   * The scope comes from a provider, so the builder is tied to whichever lifecycle that provider
   * supplies. Coroutines it starts on that scope stop when that lifecycle is destroyed.
   */
  public final Provider<LifecycleCoroutineScope> lifecycleScopeProvider;

  public final Provider<BackgroundLoader> backgroundLoaderProvider;

  public final Provider<ImageLoader> imageLoaderProvider;

  public HorizontalItemAViewBuilder_Factory(Provider<Context> contextProvider,
      Provider<LifecycleCoroutineScope> lifecycleScopeProvider,
      Provider<BackgroundLoader> backgroundLoaderProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.contextProvider = contextProvider;
    this.lifecycleScopeProvider = lifecycleScopeProvider;
    this.backgroundLoaderProvider = backgroundLoaderProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public HorizontalItemAViewBuilder get() {
    // The order context, scope, background loader, image loader must match the
    // HorizontalItemAViewBuilder constructor.
    return newInstance(contextProvider.get(), lifecycleScopeProvider.get(), backgroundLoaderProvider.get(), imageLoaderProvider.get());
  }

  public static HorizontalItemAViewBuilder_Factory create(Provider<Context> contextProvider,
      Provider<LifecycleCoroutineScope> lifecycleScopeProvider,
      Provider<BackgroundLoader> backgroundLoaderProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new HorizontalItemAViewBuilder_Factory(contextProvider, lifecycleScopeProvider, backgroundLoaderProvider, imageLoaderProvider);
  }

  public static HorizontalItemAViewBuilder newInstance(Context context,
      LifecycleCoroutineScope lifecycleScope, BackgroundLoader backgroundLoader,
      ImageLoader imageLoader) {
    return new HorizontalItemAViewBuilder(context, lifecycleScope, backgroundLoader, imageLoader);
  }
}
