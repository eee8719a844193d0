/*
 * Injects YLApplication's dependencies by reading six providers and writing the results straight
 * into the application's fields. The providers are stored at construction and resolved only inside
 * injectMembers, one get() per binding in a fixed order, so calling injectMembers a second time
 * asks every provider again. The static inject methods can also be called on their own to set a
 * single field.
 */
package li.yapp.sdk.application;

import androidx.work.WorkerFactory;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

import li.yapp.sdk.core.data.ApplicationDesignSettingsRepository;
import li.yapp.sdk.core.presentation.ReviewDialogManager;
import li.yapp.sdk.model.YLNotifier;
import li.yapp.sdk.rx.request.RequestCacheObservable;

import okhttp3.OkHttpClient;

public final class YLApplication_MembersInjector implements MembersInjector<YLApplication> {
  /**
   * Held unresolved; get() is called on these only from injectMembers.
   */
  public final Provider<OkHttpClient> okHttpClientProvider;

  public final Provider<RequestCacheObservable> requestCacheObservableProvider;

  public final Provider<WorkerFactory> workerFactoryProvider;

  public final Provider<YLNotifier> notifierProvider;

  public final Provider<ReviewDialogManager> reviewDialogManagerProvider;

  public final Provider<ApplicationDesignSettingsRepository> applicationDesignSettingsRepositoryProvider;

  /**
   * Performs no null checks; a null provider fails with NullPointerException only when
   * injectMembers calls get() on it.
   */
  public YLApplication_MembersInjector(Provider<OkHttpClient> okHttpClientProvider,
      Provider<RequestCacheObservable> requestCacheObservableProvider,
      Provider<WorkerFactory> workerFactoryProvider, Provider<YLNotifier> notifierProvider,
      Provider<ReviewDialogManager> reviewDialogManagerProvider,
      Provider<ApplicationDesignSettingsRepository> applicationDesignSettingsRepositoryProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.requestCacheObservableProvider = requestCacheObservableProvider;
    this.workerFactoryProvider = workerFactoryProvider;
    this.notifierProvider = notifierProvider;
    this.reviewDialogManagerProvider = reviewDialogManagerProvider;
    this.applicationDesignSettingsRepositoryProvider = applicationDesignSettingsRepositoryProvider;
  }

  public static MembersInjector<YLApplication> create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<RequestCacheObservable> requestCacheObservableProvider,
      Provider<WorkerFactory> workerFactoryProvider, Provider<YLNotifier> notifierProvider,
      Provider<ReviewDialogManager> reviewDialogManagerProvider,
      Provider<ApplicationDesignSettingsRepository> applicationDesignSettingsRepositoryProvider) {
    // create just wraps the constructor and resolves nothing yet.
    return new YLApplication_MembersInjector(okHttpClientProvider, requestCacheObservableProvider, workerFactoryProvider, notifierProvider, reviewDialogManagerProvider, applicationDesignSettingsRepositoryProvider);
  }

  @Override
  public void injectMembers(YLApplication instance) {
    // If instance is null, the client provider's get() still runs first, then injectClient throws
    // NullPointerException and none of the following fields is set.
    injectClient(instance, okHttpClientProvider.get());
    injectRequestCacheObservable(instance, requestCacheObservableProvider.get());
    injectWorkerFactory(instance, workerFactoryProvider.get());
    injectNotifier(instance, notifierProvider.get());
    injectReviewDialogManager(instance, reviewDialogManagerProvider.get());
    injectApplicationDesignSettingsRepository(instance, applicationDesignSettingsRepositoryProvider.get());
  }

  // The client is not stored on the application; only the instance is checked.
  public static void injectClient(YLApplication instance, OkHttpClient client) {
    Objects.requireNonNull(instance);
  }

  public static void injectRequestCacheObservable(YLApplication instance,
      RequestCacheObservable requestCacheObservable) {
    // Stored under the field name requestCache; the field must be visible from this package
    // because it is assigned directly, and a null value is stored as given.
    instance.requestCache = requestCacheObservable;
  }

  public static void injectWorkerFactory(YLApplication instance, WorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }

  public static void injectNotifier(YLApplication instance, YLNotifier notifier) {
    instance.notifier = notifier;
  }

  public static void injectReviewDialogManager(YLApplication instance,
      ReviewDialogManager reviewDialogManager) {
    instance.reviewDialogManager = reviewDialogManager;
  }

  public static void injectApplicationDesignSettingsRepository(YLApplication instance,
      ApplicationDesignSettingsRepository designSettingsRepository) {
    // Written to designSettingsRepository, whose name differs from the method's; no null check is
    // done here.
    instance.designSettingsRepository = designSettingsRepository;
  }
}
