/*
 * Supplies the FusedLocationProviderClient binding. Each get resolves a Context from
 * contextProvider and passes it, with the module, to provideFusedLocationProviderClient. create
 * wires the module and the context provider into a new instance. The static method carries the
 * null check and is the only path get uses.
 */
package li.yapp.sdk.di;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Calls ApplicationModule.provideFusedLocationProviderClient; a null result is refused, as the binding is not nullable.
 */
public final class ApplicationModule_ProvideFusedLocationProviderClientFactory implements Provider<FusedLocationProviderClient> {
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  public ApplicationModule_ProvideFusedLocationProviderClientFactory(ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FusedLocationProviderClient get() {
    // The Context is resolved on each call rather than once at construction, so each get reflects
    // whatever contextProvider yields at that moment.
    return provideFusedLocationProviderClient(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideFusedLocationProviderClientFactory create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideFusedLocationProviderClientFactory(module, contextProvider);
  }

  public static FusedLocationProviderClient provideFusedLocationProviderClient(ApplicationModule instance, Context context) {
    // A null client from the module throws NullPointerException with the fixed message.
    return Objects.requireNonNull(instance.provideFusedLocationProviderClient(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
