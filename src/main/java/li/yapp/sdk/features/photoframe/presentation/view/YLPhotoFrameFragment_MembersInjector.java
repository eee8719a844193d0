/*
 * Fills YLPhotoFrameFragment's useCase field. injectMembers takes a YLPhotoFrameUseCase from the
 * provider at each call and assigns it through injectUseCase. The static form lets a component
 * assign the field without an injector instance. It must run before the fragment first reads
 * viewModel, because that lazy factory reads useCase.
 */
package li.yapp.sdk.features.photoframe.presentation.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.yapp.sdk.features.photoframe.domain.usecase.YLPhotoFrameUseCase;

/**
 * Sets YLPhotoFrameFragment's injected fields from providers; the static setters let the component assign a
 * field directly.
 */
public final class YLPhotoFrameFragment_MembersInjector implements MembersInjector<YLPhotoFrameFragment> {
  public final Provider<YLPhotoFrameUseCase> useCaseProvider;

  public YLPhotoFrameFragment_MembersInjector(
      Provider<YLPhotoFrameUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  public static MembersInjector<YLPhotoFrameFragment> create(
      Provider<YLPhotoFrameUseCase> useCaseProvider) {
    return new YLPhotoFrameFragment_MembersInjector(useCaseProvider);
  }

  @Override
  public void injectMembers(YLPhotoFrameFragment instance) {
    injectUseCase(instance, useCaseProvider.get());
  }

  public static void injectUseCase(YLPhotoFrameFragment instance, YLPhotoFrameUseCase useCase) {
    // Writes the field directly, which works because a lateinit var exposes its backing field.
    instance.useCase = useCase;
  }
}
