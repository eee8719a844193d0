/*
 * Supplies the OrmaHandler binding. Each get takes a Context from contextProvider and passes it,
 * with the module, to the module's provideOrmaDatabase method. The static provideOrmaDatabase
 * holds the null check and is shared by get and by direct callers.
 */
package li.yapp.sdk.di;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import li.yapp.sdk.model.database.OrmaHandler;

/**
 * Calls ApplicationModule.provideOrmaDatabase; a null result is refused, as the binding is not nullable.
 */
public final class ApplicationModule_ProvideOrmaDatabaseFactory implements Provider<OrmaHandler> {
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  public ApplicationModule_ProvideOrmaDatabaseFactory(ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OrmaHandler get() {
    // Both the Context lookup and the module call happen on every get, and nothing is cached here.
    return provideOrmaDatabase(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideOrmaDatabaseFactory create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideOrmaDatabaseFactory(module, contextProvider);
  }

  public static OrmaHandler provideOrmaDatabase(ApplicationModule instance, Context context) {
    // If the module returns null, a NullPointerException with this message is thrown instead.
    return Objects.requireNonNull(instance.provideOrmaDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
