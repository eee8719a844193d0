/*
 * Dagger members injector that fills the three @Inject fields of YLSplashActivity from providers.
 * injectMembers takes one value from each provider, in order, and writes it through the matching
 * static helper. Those helpers can also be called alone to set a single field on an existing
 * instance.
 */
package li.yapp.sdk;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import li.yapp.sdk.features_y4c.auth.AuthenticationManager;
import li.yapp.sdk.rx.request.RequestCacheObservable;

import okhttp3.OkHttpClient;

public final class YLSplashActivity_MembersInjector implements MembersInjector<YLSplashActivity> {
  /**
   * Each provider is asked for a value only when injectMembers runs; how long that value lives
   * depends on its binding.
   */
  public final Provider<OkHttpClient> okHttpClientProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<RequestCacheObservable> requestCacheObservableProvider;

  public YLSplashActivity_MembersInjector(Provider<OkHttpClient> okHttpClientProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<RequestCacheObservable> requestCacheObservableProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.requestCacheObservableProvider = requestCacheObservableProvider;
  }

  public static MembersInjector<YLSplashActivity> create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<RequestCacheObservable> requestCacheObservableProvider) {
    return new YLSplashActivity_MembersInjector(okHttpClientProvider, authenticationManagerProvider, requestCacheObservableProvider);
  }

  @Override
  public void injectMembers(YLSplashActivity instance) {
    // get() is called at injection time, so each call to injectMembers writes whatever the
    // providers return at that moment.
    injectOkHttpClient(instance, okHttpClientProvider.get());
    injectAuthenticationManager(instance, authenticationManagerProvider.get());
    injectRequestCacheObservable(instance, requestCacheObservableProvider.get());
  }

  /**
   * The annotation records the fully qualified name of the field this helper writes.
   */
  @InjectedFieldSignature("li.yapp.sdk.YLSplashActivity.okHttpClient")
  public static void injectOkHttpClient(YLSplashActivity instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }

  @InjectedFieldSignature("li.yapp.sdk.YLSplashActivity.authenticationManager")
  public static void injectAuthenticationManager(YLSplashActivity instance,
      AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }

  @InjectedFieldSignature("li.yapp.sdk.YLSplashActivity.requestCacheObservable")
  public static void injectRequestCacheObservable(YLSplashActivity instance,
      RequestCacheObservable requestCacheObservable) {
    instance.requestCacheObservable = requestCacheObservable;
  }
}
