/*
 * Supplies the DateTime binding by calling the module's no-argument provideDateTime method. get
 * delegates to the static method, which adds the null check.
 */
package li.yapp.sdk.di;

import java.util.Objects;

import javax.inject.Provider;

import li.yapp.sdk.core.domain.entity.DateTime;

/**
 * Calls ApplicationModule.provideDateTime; a null result is refused, as the binding is not nullable.
 */
public final class ApplicationModule_ProvideDateTimeFactory implements Provider<DateTime> {
  public final ApplicationModule module;

  public ApplicationModule_ProvideDateTimeFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public DateTime get() {
    // The result is not cached here, so every call goes back to the module.
    return provideDateTime(module);
  }

  public static ApplicationModule_ProvideDateTimeFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideDateTimeFactory(module);
  }

  public static DateTime provideDateTime(ApplicationModule instance) {
    // Null from the module throws NullPointerException with this message.
    return Objects.requireNonNull(instance.provideDateTime(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
