/*
 * Fills RequestCacheFragment's request cache field. create builds an injector around a provider,
 * and injectMembers asks that provider for a value on each call and hands it to the static setter.
 * The component can also call the setter with a value it already holds.
 */
package li.yapp.sdk.view.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.yapp.sdk.rx.request.RequestCacheObservable;

/**
 * Sets RequestCacheFragment's injected fields from providers; the static setters let the component assign a
 * field directly.
 */
public final class RequestCacheFragment_MembersInjector implements MembersInjector<RequestCacheFragment> {
  /**
   * Asked for a value each time injectMembers runs, not when the injector is built.
   */
  public final Provider<RequestCacheObservable> requestCacheObservableProvider;

  public RequestCacheFragment_MembersInjector(
      Provider<RequestCacheObservable> requestCacheObservableProvider) {
    this.requestCacheObservableProvider = requestCacheObservableProvider;
  }

  public static MembersInjector<RequestCacheFragment> create(
      Provider<RequestCacheObservable> requestCacheObservableProvider) {
    return new RequestCacheFragment_MembersInjector(requestCacheObservableProvider);
  }

  @Override
  public void injectMembers(RequestCacheFragment instance) {
    // Nothing is injected until this runs. Before that the lateinit field is unset.
    injectRequestCacheObservable(instance, requestCacheObservableProvider.get());
  }

  /**
   * Writes the lateinit property's backing field directly, which Kotlin exposes with the
   * property's public visibility.
   */
  public static void injectRequestCacheObservable(RequestCacheFragment instance, RequestCacheObservable requestCacheObservable) {
    instance.requestCacheObservable = requestCacheObservable;
  }
}
