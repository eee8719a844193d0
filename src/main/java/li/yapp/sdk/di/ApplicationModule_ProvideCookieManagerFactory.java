/*
 * Supplies the CookieManager binding from the module's no-argument provideCookieManager method.
 * There are no other dependencies to resolve, so the provider holds only the module.
 */
package li.yapp.sdk.di;

import android.webkit.CookieManager;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Calls ApplicationModule.provideCookieManager; a null result is refused, as the binding is not nullable.
 */
public final class ApplicationModule_ProvideCookieManagerFactory implements Provider<CookieManager> {
  public final ApplicationModule module;

  public ApplicationModule_ProvideCookieManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public CookieManager get() {
    // Routes through the static method so the null check runs here too. The module is asked again
    // on every call.
    return provideCookieManager(module);
  }

  public static ApplicationModule_ProvideCookieManagerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideCookieManagerFactory(module);
  }

  public static CookieManager provideCookieManager(ApplicationModule instance) {
    // A null result throws NullPointerException with the fixed message instead of returning null.
    return Objects.requireNonNull(instance.provideCookieManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
