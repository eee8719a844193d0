/*
 * Supplies the YLDefaultManager binding. On each get it passes a Context from contextProvider,
 * with the module, to the module's provideYLDefaultManager method. The static
 * provideYLDefaultManager is the one path get takes, so the null check applies to every call.
 */
package li.yapp.sdk.di;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import li.yapp.sdk.config.YLDefaultManager;

/**
 * Calls ApplicationModule.provideYLDefaultManager; a null result is refused, as the binding is not nullable.
 */
public final class ApplicationModule_ProvideYLDefaultManagerFactory implements Provider<YLDefaultManager> {
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  public ApplicationModule_ProvideYLDefaultManagerFactory(ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public YLDefaultManager get() {
    // No result is kept here, so every get resolves the Context and calls the module again, unless
    // the graph scopes this provider.
    return provideYLDefaultManager(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideYLDefaultManagerFactory create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideYLDefaultManagerFactory(module, contextProvider);
  }

  public static YLDefaultManager provideYLDefaultManager(ApplicationModule instance, Context context) {
    // A null manager from the module throws NullPointerException with this message.
    return Objects.requireNonNull(instance.provideYLDefaultManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
