/*
 * Fills YLNotificationFragment's useCase field: injectMembers takes a YLNotificationUseCase from
 * the stored provider and passes it to the static injectUseCase, which assigns the field directly.
 */
package li.yapp.sdk.features.notification.presentaion.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.yapp.sdk.features.notification.domain.usecase.YLNotificationUseCase;

/**
 * Sets YLNotificationFragment's injected fields from providers; the static setters let the component assign a
 * field directly.
 */
public final class YLNotificationFragment_MembersInjector implements MembersInjector<YLNotificationFragment> {
  public final Provider<YLNotificationUseCase> useCaseProvider;

  public YLNotificationFragment_MembersInjector(
      Provider<YLNotificationUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  public static MembersInjector<YLNotificationFragment> create(
      Provider<YLNotificationUseCase> useCaseProvider) {
    return new YLNotificationFragment_MembersInjector(useCaseProvider);
  }

  @Override
  public void injectMembers(YLNotificationFragment instance) {
    injectUseCase(instance, useCaseProvider.get());
  }

  public static void injectUseCase(YLNotificationFragment instance, YLNotificationUseCase useCase) {
    // Writes the field directly with no null check; the field must therefore be accessible from
    // this package.
    instance.useCase = useCase;
  }
}
