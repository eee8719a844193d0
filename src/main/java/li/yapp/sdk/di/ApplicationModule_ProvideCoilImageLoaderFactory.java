/*
 * Supplies the Coil ImageLoader binding from two inputs, an application Context and an
 * OkHttpClient. Each get resolves both providers and passes their values, with the module, to the
 * module's provideCoilImageLoader method. create only stores the three inputs. The static
 * provideCoilImageLoader adds the null check and is the one path get goes through.
 */
package li.yapp.sdk.di;

import android.content.Context;

import coil.ImageLoader;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Calls ApplicationModule.provideCoilImageLoader; a null result is refused, as the binding is not nullable.
 */
public final class ApplicationModule_ProvideCoilImageLoaderFactory implements Provider<ImageLoader> {
  public final ApplicationModule module;

  public final Provider<Context> applicationContextProvider;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public ApplicationModule_ProvideCoilImageLoaderFactory(ApplicationModule module, Provider<Context> applicationContextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ImageLoader get() {
    // The context is fetched first and the OkHttpClient second, on every call. Nothing here keeps
    // the result, so repeated calls reach the module again unless the graph scopes this provider.
    return provideCoilImageLoader(module, applicationContextProvider.get(), okHttpClientProvider.get());
  }

  public static ApplicationModule_ProvideCoilImageLoaderFactory create(ApplicationModule module, Provider<Context> applicationContextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApplicationModule_ProvideCoilImageLoaderFactory(module, applicationContextProvider, okHttpClientProvider);
  }

  public static ImageLoader provideCoilImageLoader(ApplicationModule instance, Context applicationContext, OkHttpClient okHttpClient) {
    // Null from the module becomes a NullPointerException with this message.
    return Objects.requireNonNull(instance.provideCoilImageLoader(applicationContext, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
