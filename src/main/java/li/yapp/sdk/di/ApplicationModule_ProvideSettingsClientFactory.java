/*
 * Supplies the location SettingsClient binding. Each get resolves a Context from contextProvider
 * and passes it, with the module, to the module's provideSettingsClient method. create is the
 * factory method for the provider itself. The static provideSettingsClient carries the null check
 * shared by get and by direct callers.
 */
package li.yapp.sdk.di;

import android.content.Context;

import com.google.android.gms.location.SettingsClient;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Calls ApplicationModule.provideSettingsClient; a null result is refused, as the binding is not nullable.
 */
public final class ApplicationModule_ProvideSettingsClientFactory implements Provider<SettingsClient> {
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  public ApplicationModule_ProvideSettingsClientFactory(ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingsClient get() {
    // The Context is resolved at call time, not at construction, and the module is asked again on
    // each call.
    return provideSettingsClient(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideSettingsClientFactory create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideSettingsClientFactory(module, contextProvider);
  }

  public static SettingsClient provideSettingsClient(ApplicationModule instance, Context context) {
    // A null client throws NullPointerException with this message instead of being returned.
    return Objects.requireNonNull(instance.provideSettingsClient(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
