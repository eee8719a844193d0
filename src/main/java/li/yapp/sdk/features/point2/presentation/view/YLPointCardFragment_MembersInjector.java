/*
 * Fills the point card fragment's repository and cookie manager. injectMembers pulls one instance
 * from each provider on every call and hands both to the static setters, which write the
 * fragment's fields directly. The component can also call those setters itself with instances it
 * already holds, bypassing the providers.
 */
package li.yapp.sdk.features.point2.presentation.view;

import android.webkit.CookieManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.yapp.sdk.features.point2.data.YLPointCardRepository;

/**
 * Sets YLPointCardFragment's injected fields from providers; the static setters let the component assign a
 * field directly.
 */
public final class YLPointCardFragment_MembersInjector implements MembersInjector<YLPointCardFragment> {
  /**
   * Asked for a repository on each injectMembers call, so whether fragments share one instance
   * depends on the provider's scope.
   */
  public final Provider<YLPointCardRepository> repositoryProvider;

  public final Provider<CookieManager> cookieManagerProvider;

  public YLPointCardFragment_MembersInjector(
      Provider<YLPointCardRepository> repositoryProvider,
      Provider<CookieManager> cookieManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cookieManagerProvider = cookieManagerProvider;
  }

  public static MembersInjector<YLPointCardFragment> create(
      Provider<YLPointCardRepository> repositoryProvider,
      Provider<CookieManager> cookieManagerProvider) {
    return new YLPointCardFragment_MembersInjector(repositoryProvider, cookieManagerProvider);
  }

  @Override
  public void injectMembers(YLPointCardFragment instance) {
    injectRepository(instance, repositoryProvider.get());
    injectCookieManager(instance, cookieManagerProvider.get());
  }

  /**
   * Writes the field directly, so the fragment's field cannot be private.
   */
  public static void injectRepository(YLPointCardFragment instance, YLPointCardRepository repository) {
    instance.repository = repository;
  }

  public static void injectCookieManager(YLPointCardFragment instance, CookieManager cookieManager) {
    instance.cookieManager = cookieManager;
  }
}
