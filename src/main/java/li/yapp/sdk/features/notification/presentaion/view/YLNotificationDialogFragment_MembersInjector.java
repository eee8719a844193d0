/*
 * Fills YLNotificationDialogFragment's client field: injectMembers asks the stored provider for an
 * OkHttpClient and passes it to the static injectClient, which writes the field directly.
 */
package li.yapp.sdk.features.notification.presentaion.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Sets YLNotificationDialogFragment's injected fields from providers; the static setters let the component assign a
 * field directly.
 */
public final class YLNotificationDialogFragment_MembersInjector implements MembersInjector<YLNotificationDialogFragment> {
  public final Provider<OkHttpClient> clientProvider;

  public YLNotificationDialogFragment_MembersInjector(
      Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  public static MembersInjector<YLNotificationDialogFragment> create(
      Provider<OkHttpClient> clientProvider) {
    return new YLNotificationDialogFragment_MembersInjector(clientProvider);
  }

  @Override
  public void injectMembers(YLNotificationDialogFragment instance) {
    // A new get on each call; whether it yields a shared or a fresh client depends on how the
    // provider is bound.
    injectClient(instance, clientProvider.get());
  }

  public static void injectClient(YLNotificationDialogFragment instance, OkHttpClient client) {
    instance.client = client;
  }
}
