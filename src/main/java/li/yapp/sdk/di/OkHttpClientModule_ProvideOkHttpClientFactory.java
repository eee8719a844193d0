/*
 * Supplies the OkHttpClient binding. Each get resolves a Context from contextProvider and passes
 * it, with the module, to the module's provideOkHttpClient method. create stores the two inputs.
 * The static provideOkHttpClient holds the null check, and get always uses it.
 */
package li.yapp.sdk.di;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Calls OkHttpClientModule.provideOkHttpClient; a null result is refused, as the binding is not nullable.
 */
public final class OkHttpClientModule_ProvideOkHttpClientFactory implements Provider<OkHttpClient> {
  public final OkHttpClientModule module;

  public final Provider<Context> contextProvider;

  public OkHttpClientModule_ProvideOkHttpClientFactory(OkHttpClientModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    // Both the Context lookup and the module call repeat on every get, because no client is stored
    // here.
    return provideOkHttpClient(module, contextProvider.get());
  }

  public static OkHttpClientModule_ProvideOkHttpClientFactory create(OkHttpClientModule module, Provider<Context> contextProvider) {
    return new OkHttpClientModule_ProvideOkHttpClientFactory(module, contextProvider);
  }

  public static OkHttpClient provideOkHttpClient(OkHttpClientModule instance, Context context) {
    // A null client from the module throws NullPointerException with this message.
    return Objects.requireNonNull(instance.provideOkHttpClient(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
