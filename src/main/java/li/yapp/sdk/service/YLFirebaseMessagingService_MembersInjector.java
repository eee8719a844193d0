/*
 * Fills the two injected fields of YLFirebaseMessagingService after it has been constructed.
 * injectMembers takes a value from each provider and passes it to a static setter, which writes
 * the field directly. The fields must therefore be visible from this package rather than private.
 */
package li.yapp.sdk.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.yapp.sdk.model.YLNotifier;
import li.yapp.sdk.rx.request.RequestCacheObservable;

/**
 * Sets YLFirebaseMessagingService's injected fields from providers; the static setters let the component assign a
 * field directly.
 */
public final class YLFirebaseMessagingService_MembersInjector implements MembersInjector<YLFirebaseMessagingService> {
  public final Provider<RequestCacheObservable> requestCacheObservableProvider;

  public final Provider<YLNotifier> notifierProvider;

  public YLFirebaseMessagingService_MembersInjector(
      Provider<RequestCacheObservable> requestCacheObservableProvider,
      Provider<YLNotifier> notifierProvider) {
    this.requestCacheObservableProvider = requestCacheObservableProvider;
    this.notifierProvider = notifierProvider;
  }

  public static MembersInjector<YLFirebaseMessagingService> create(
      Provider<RequestCacheObservable> requestCacheObservableProvider,
      Provider<YLNotifier> notifierProvider) {
    return new YLFirebaseMessagingService_MembersInjector(requestCacheObservableProvider, notifierProvider);
  }

  @Override
  public void injectMembers(YLFirebaseMessagingService instance) {
    // get() is called on every injection, so whether the service receives a shared instance
    // depends on the provider's scope.
    injectRequestCacheObservable(instance, requestCacheObservableProvider.get());
    injectNotifier(instance, notifierProvider.get());
  }

  /**
   * The assignment has no null check, so whatever is passed, null included, is stored.
   */
  public static void injectRequestCacheObservable(YLFirebaseMessagingService instance, RequestCacheObservable requestCacheObservable) {
    instance.requestCacheObservable = requestCacheObservable;
  }

  public static void injectNotifier(YLFirebaseMessagingService instance, YLNotifier notifier) {
    instance.notifier = notifier;
  }
}
