/*
 * Fills YLBarcodeReaderActivity's one injected field. injectMembers takes a repository from the
 * provider and hands it to the static injectRepository, which assigns the field directly. Each
 * call asks the provider again, so whether repeated injections share one repository depends on
 * that provider's scope.
 */
package li.yapp.sdk.features.barcode.presentation.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.yapp.sdk.features.barcode.data.YLBarcodeReaderHistoryRepository;

/**
 * Sets YLBarcodeReaderActivity's injected fields from providers; the static setters let the component assign a
 * field directly.
 */
public final class YLBarcodeReaderActivity_MembersInjector implements MembersInjector<YLBarcodeReaderActivity> {
  public final Provider<YLBarcodeReaderHistoryRepository> repositoryProvider;

  public YLBarcodeReaderActivity_MembersInjector(
      Provider<YLBarcodeReaderHistoryRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<YLBarcodeReaderActivity> create(
      Provider<YLBarcodeReaderHistoryRepository> repositoryProvider) {
    return new YLBarcodeReaderActivity_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(YLBarcodeReaderActivity instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(YLBarcodeReaderActivity instance, YLBarcodeReaderHistoryRepository repository) {
    // The repository field is written directly, so it must be reachable from this package.
    instance.repository = repository;
  }
}
