/*
 * Provider that builds a TextViewBuilder from a Context, a LifecycleCoroutineScope and a
 * BackgroundLoader. get resolves the three providers on every call and passes them to newInstance,
 * which calls the constructor, and create wraps the providers. Unlike the item builders here, it
 * takes no ImageLoader, so its only loading dependency is the background loader.
 */
package li.yapp.sdk.features.atom.presentation.view.builder;

import android.content.Context;

import androidx.lifecycle.LifecycleCoroutineScope;

import javax.inject.Provider;

import li.yapp.sdk.features.atom.presentation.view.builder.util.BackgroundLoader;

public final class TextViewBuilder_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<LifecycleCoroutineScope> lifecycleScopeProvider;

  public final Provider<BackgroundLoader> backgroundLoaderProvider;

  public TextViewBuilder_Factory(Provider<Context> contextProvider,
      Provider<LifecycleCoroutineScope> lifecycleScopeProvider,
      Provider<BackgroundLoader> backgroundLoaderProvider) {
    this.contextProvider = contextProvider;
    this.lifecycleScopeProvider = lifecycleScopeProvider;
    this.backgroundLoaderProvider = backgroundLoaderProvider;
  }

  @Override
  public TextViewBuilder get() {
    // Each call yields a new TextViewBuilder. The arguments follow constructor order: context,
    // scope, then background loader.
    return newInstance(contextProvider.get(), lifecycleScopeProvider.get(), backgroundLoaderProvider.get());
  }

  public static TextViewBuilder_Factory create(Provider<Context> contextProvider,
      Provider<LifecycleCoroutineScope> lifecycleScopeProvider,
      Provider<BackgroundLoader> backgroundLoaderProvider) {
    return new TextViewBuilder_Factory(contextProvider, lifecycleScopeProvider, backgroundLoaderProvider);
  }

  public static TextViewBuilder newInstance(Context context, LifecycleCoroutineScope lifecycleScope,
      BackgroundLoader backgroundLoader) {
    return new TextViewBuilder(context, lifecycleScope, backgroundLoader);
  }
}
