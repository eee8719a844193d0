/*
 * Supplies YLService. get reads the Application from applicationProvider on each call and passes
 * it, with the held NetworkModule, to the static service, which the component can also call with
 * values it already holds. Nothing is kept between calls.
 */
package li.yapp.sdk.di.network;

import android.app.Application;

import java.util.Objects;

import javax.inject.Provider;

import li.yapp.sdk.model.api.YLService;

/**
 * Calls NetworkModule.service; a null result is refused, as the binding is not nullable.
 */
public final class NetworkModule_ServiceFactory implements Provider<YLService> {
  public final NetworkModule module;

  public final Provider<Application> applicationProvider;

  public NetworkModule_ServiceFactory(NetworkModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public YLService get() {
    return service(module, applicationProvider.get());
  }

  public static NetworkModule_ServiceFactory create(NetworkModule module, Provider<Application> applicationProvider) {
    return new NetworkModule_ServiceFactory(module, applicationProvider);
  }

  public static YLService service(NetworkModule instance, Application application) {
    // A null from the module fails here with NullPointerException instead of at the injection
    // site.
    return Objects.requireNonNull(instance.service(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
