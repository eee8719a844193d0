/*
 * Fills YLMainActivity's injected fields from five providers. injectMembers calls get() on each
 * provider at injection time and assigns the results in a fixed order: first
 * requestCacheObservable through YLFragmentActivity_MembersInjector, since that field belongs to
 * the YLFragmentActivity superclass, then the notifier, authentication manager, auth repository
 * and review dialog manager declared on YLMainActivity. The static inject helpers each write one
 * field directly and can be used without building an injector.
 */
package li.yapp.sdk.view.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.yapp.sdk.core.presentation.ReviewDialogManager;
import li.yapp.sdk.features_y4c.auth.AuthenticationManager;
import li.yapp.sdk.features_y4c.auth.data.YLAuthRepository;
import li.yapp.sdk.model.YLNotifier;
import li.yapp.sdk.rx.request.RequestCacheObservable;

public final class YLMainActivity_MembersInjector implements MembersInjector<YLMainActivity> {
  public final Provider<RequestCacheObservable> requestCacheObservableProvider;

  public final Provider<YLNotifier> notifierProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<YLAuthRepository> authRepositoryProvider;

  public final Provider<ReviewDialogManager> reviewDialogManagerProvider;

  /**
   * Stores the providers without resolving them, so no dependency is created until injectMembers
   * runs.
   */
  public YLMainActivity_MembersInjector(
      Provider<RequestCacheObservable> requestCacheObservableProvider,
      Provider<YLNotifier> notifierProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<YLAuthRepository> authRepositoryProvider,
      Provider<ReviewDialogManager> reviewDialogManagerProvider) {
    this.requestCacheObservableProvider = requestCacheObservableProvider;
    this.notifierProvider = notifierProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.reviewDialogManagerProvider = reviewDialogManagerProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<YLMainActivity> create(
      Provider<RequestCacheObservable> requestCacheObservableProvider,
      Provider<YLNotifier> notifierProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<YLAuthRepository> authRepositoryProvider,
      Provider<ReviewDialogManager> reviewDialogManagerProvider) {
    return new YLMainActivity_MembersInjector(requestCacheObservableProvider, notifierProvider, authenticationManagerProvider, authRepositoryProvider, reviewDialogManagerProvider);
  }

  @Override
  public void injectMembers(YLMainActivity instance) {
    // Each get() runs once per injectMembers call; whether repeated injections share an instance
    // depends on how each Provider is bound.
    YLFragmentActivity_MembersInjector.injectRequestCacheObservable(instance, requestCacheObservableProvider.get());
    injectNotifier(instance, notifierProvider.get());
    injectAuthenticationManager(instance, authenticationManagerProvider.get());
    injectAuthRepository(instance, authRepositoryProvider.get());
    injectReviewDialogManager(instance, reviewDialogManagerProvider.get());
  }

  /**
   * Plain field assignment with no null check, so a null argument leaves the field null.
   */
  public static void injectNotifier(YLMainActivity instance, YLNotifier notifier) {
    instance.notifier = notifier;
  }

  public static void injectAuthenticationManager(YLMainActivity instance,
      AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }

  public static void injectAuthRepository(YLMainActivity instance,
      YLAuthRepository authRepository) {
    instance.authRepository = authRepository;
  }

  public static void injectReviewDialogManager(YLMainActivity instance,
      ReviewDialogManager reviewDialogManager) {
    instance.reviewDialogManager = reviewDialogManager;
  }
}
