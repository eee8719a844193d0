/*
 * Fills YLFragmentActivity's request cache field. create builds an injector around a provider, and
 * injectMembers asks that provider for a value on every call and writes it through the static
 * setter. The component can also call the setter itself with a value it already holds.
 */
package li.yapp.sdk.view.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.yapp.sdk.rx.request.RequestCacheObservable;

/**
 * Sets YLFragmentActivity's injected fields from providers; the static setters let the component assign a
 * field directly.
 */
public final class YLFragmentActivity_MembersInjector implements MembersInjector<YLFragmentActivity> {
  /**
   * The provider is asked for a value on each injectMembers call, not once here, so each injected
   * activity gets whatever the provider hands out at that moment.
   */
  public final Provider<RequestCacheObservable> requestCacheObservableProvider;

  public YLFragmentActivity_MembersInjector(
      Provider<RequestCacheObservable> requestCacheObservableProvider) {
    this.requestCacheObservableProvider = requestCacheObservableProvider;
  }

  public static MembersInjector<YLFragmentActivity> create(
      Provider<RequestCacheObservable> requestCacheObservableProvider) {
    return new YLFragmentActivity_MembersInjector(requestCacheObservableProvider);
  }

  @Override
  public void injectMembers(YLFragmentActivity instance) {
    // Injection happens only when this is called. Until then the field holds whatever the activity
    // set itself.
    injectRequestCacheObservable(instance, requestCacheObservableProvider.get());
  }

  /**
   * Assigns the field directly, with no null check on either argument.
   */
  public static void injectRequestCacheObservable(YLFragmentActivity instance, RequestCacheObservable requestCacheObservable) {
    instance.requestCacheObservable = requestCacheObservable;
  }
}
