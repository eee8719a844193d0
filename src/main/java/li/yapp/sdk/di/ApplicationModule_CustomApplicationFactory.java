/*
 * Supplies the YLApplication binding. On each get it takes the Application from
 * applicationProvider and hands it, with the module, to the module's customApplication method. The
 * static customApplication holds the null check and is used by get as well as by any caller that
 * already has both arguments.
 */
package li.yapp.sdk.di;

import android.app.Application;

import java.util.Objects;

import javax.inject.Provider;

import li.yapp.sdk.application.YLApplication;

/**
 * Calls ApplicationModule.customApplication; a null result is refused, as the binding is not nullable.
 */
public final class ApplicationModule_CustomApplicationFactory implements Provider<YLApplication> {
  public final ApplicationModule module;

  public final Provider<Application> applicationProvider;

  public ApplicationModule_CustomApplicationFactory(ApplicationModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public YLApplication get() {
    // Each call asks applicationProvider again, so that provider's own scoping decides whether the
    // same Application comes back. Nothing is cached here.
    return customApplication(module, applicationProvider.get());
  }

  public static ApplicationModule_CustomApplicationFactory create(ApplicationModule module, Provider<Application> applicationProvider) {
    return new ApplicationModule_CustomApplicationFactory(module, applicationProvider);
  }

  public static YLApplication customApplication(ApplicationModule instance, Application application) {
    // A null result throws NullPointerException with the fixed message instead of being returned.
    return Objects.requireNonNull(instance.customApplication(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
