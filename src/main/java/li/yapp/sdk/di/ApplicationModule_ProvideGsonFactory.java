/*
 * Supplies the Gson binding from the module's no-argument provideGson method. get goes through the
 * static method, which rejects a null result.
 */
package li.yapp.sdk.di;

import com.google.gson.Gson;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Calls ApplicationModule.provideGson; a null result is refused, as the binding is not nullable.
 */
public final class ApplicationModule_ProvideGsonFactory implements Provider<Gson> {
  public final ApplicationModule module;

  public ApplicationModule_ProvideGsonFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // No instance is kept here, so every call reaches the module again.
    return provideGson(module);
  }

  public static ApplicationModule_ProvideGsonFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideGsonFactory(module);
  }

  public static Gson provideGson(ApplicationModule instance) {
    // A null Gson throws NullPointerException with this message.
    return Objects.requireNonNull(instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
