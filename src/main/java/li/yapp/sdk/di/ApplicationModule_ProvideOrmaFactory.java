/*
 * Supplies the OrmaDatabase binding. Each get resolves a Context and passes it, with the module,
 * to the module's provideOrma method. The static provideOrma wraps that call in a null check, and
 * get always goes through it.
 */
package li.yapp.sdk.di;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import li.yapp.sdk.core.data.db.OrmaDatabase;

/**
 * Calls ApplicationModule.provideOrma; a null result is refused, as the binding is not nullable.
 */
public final class ApplicationModule_ProvideOrmaFactory implements Provider<OrmaDatabase> {
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  public ApplicationModule_ProvideOrmaFactory(ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OrmaDatabase get() {
    // The Context is fetched anew and the module is called again on each get, since this class
    // stores no result.
    return provideOrma(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideOrmaFactory create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideOrmaFactory(module, contextProvider);
  }

  public static OrmaDatabase provideOrma(ApplicationModule instance, Context context) {
    // A null database from the module becomes a NullPointerException carrying this message.
    return Objects.requireNonNull(instance.provideOrma(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
