/*
 * Gives a YLValviLiaSearchMultipleSelectionFragment its applicationDesignSettingsUseCase. Its only
 * dependency is GetApplicationDesignSettingsUseCase rather than a view model factory.
 * injectMembers() reads the provider at injection time and passes the result to the public static
 * setter, which assigns the field directly.
 */
package li.yapp.sdk.features.valvilia.presentation.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.yapp.sdk.core.domain.usecase.GetApplicationDesignSettingsUseCase;

/**
 * Sets YLValviLiaSearchMultipleSelectionFragment's injected fields from providers; the static setters let the component assign a
 * field directly.
 */
public final class YLValviLiaSearchMultipleSelectionFragment_MembersInjector implements MembersInjector<YLValviLiaSearchMultipleSelectionFragment> {
  public final Provider<GetApplicationDesignSettingsUseCase> applicationDesignSettingsUseCaseProvider;

  public YLValviLiaSearchMultipleSelectionFragment_MembersInjector(
      Provider<GetApplicationDesignSettingsUseCase> applicationDesignSettingsUseCaseProvider) {
    this.applicationDesignSettingsUseCaseProvider = applicationDesignSettingsUseCaseProvider;
  }

  public static MembersInjector<YLValviLiaSearchMultipleSelectionFragment> create(
      Provider<GetApplicationDesignSettingsUseCase> applicationDesignSettingsUseCaseProvider) {
    return new YLValviLiaSearchMultipleSelectionFragment_MembersInjector(applicationDesignSettingsUseCaseProvider);
  }

  @Override
  public void injectMembers(YLValviLiaSearchMultipleSelectionFragment instance) {
    // The provider is asked once per injected fragment. A provider that throws leaves the field
    // unset.
    injectApplicationDesignSettingsUseCase(instance, applicationDesignSettingsUseCaseProvider.get());
  }

  /**
   * Can be called directly with a ready use case, skipping the provider.
   */
  public static void injectApplicationDesignSettingsUseCase(YLValviLiaSearchMultipleSelectionFragment instance, GetApplicationDesignSettingsUseCase applicationDesignSettingsUseCase) {
    instance.applicationDesignSettingsUseCase = applicationDesignSettingsUseCase;
  }
}
