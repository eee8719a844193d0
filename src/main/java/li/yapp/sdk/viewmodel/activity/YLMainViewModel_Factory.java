/*
 * Provider that makes a new YLMainViewModel on every get call, using a fresh value from the stored
 * use-case provider each time. The static create wires a factory from a provider, and the static
 * newInstance builds the view model directly from a ready use case.
 */
package li.yapp.sdk.viewmodel.activity;

import javax.inject.Provider;

import li.yapp.sdk.usecase.activity.YLMainUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class YLMainViewModel_Factory implements Provider<YLMainViewModel> {
  public final Provider<YLMainUseCase> useCaseProvider;

  public YLMainViewModel_Factory(Provider<YLMainUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public YLMainViewModel get() {
    return newInstance(useCaseProvider.get());
  }

  public static YLMainViewModel_Factory create(Provider<YLMainUseCase> useCaseProvider) {
    return new YLMainViewModel_Factory(useCaseProvider);
  }

  public static YLMainViewModel newInstance(YLMainUseCase useCase) {
    return new YLMainViewModel(useCase);
  }
}
