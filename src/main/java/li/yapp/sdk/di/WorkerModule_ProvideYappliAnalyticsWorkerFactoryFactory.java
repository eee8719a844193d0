/*
 * Supplies the analytics WorkerFactory. get fetches the Application from applicationProvider on
 * each call and hands it, with the held module, to the static provideYappliAnalyticsWorkerFactory,
 * which callers may also use directly. Nothing is cached here, so every get calls the module
 * again.
 */
package li.yapp.sdk.di;

import android.app.Application;

import androidx.work.WorkerFactory;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Calls WorkerModule.provideYappliAnalyticsWorkerFactory; a null result is refused, as the binding is not nullable.
 */
public final class WorkerModule_ProvideYappliAnalyticsWorkerFactoryFactory implements Provider<WorkerFactory> {
  public final WorkerModule module;

  public final Provider<Application> applicationProvider;

  public WorkerModule_ProvideYappliAnalyticsWorkerFactoryFactory(WorkerModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public WorkerFactory get() {
    return provideYappliAnalyticsWorkerFactory(module, applicationProvider.get());
  }

  public static WorkerModule_ProvideYappliAnalyticsWorkerFactoryFactory create(WorkerModule module, Provider<Application> applicationProvider) {
    return new WorkerModule_ProvideYappliAnalyticsWorkerFactoryFactory(module, applicationProvider);
  }

  public static WorkerFactory provideYappliAnalyticsWorkerFactory(WorkerModule instance, Application application) {
    // A null from the module throws NullPointerException here and so never reaches an injection
    // site.
    return Objects.requireNonNull(instance.provideYappliAnalyticsWorkerFactory(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
