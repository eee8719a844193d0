/*
 * Supplies the app-wide WorkerFactory. On each get it pulls the worker-factory map from
 * workerFactoriesProvider and passes it, with the module, to the module's provideWorkerFactory
 * method. The map arrives as providers, so individual factories are resolved later, when a worker
 * is created. The static provideWorkerFactory carries the null check shared by get and by direct
 * callers.
 */
package li.yapp.sdk.di;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;

import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;

/**
 * Calls WorkerModule.provideWorkerFactory; a null result is refused, as the binding is not nullable.
 */
public final class WorkerModule_ProvideWorkerFactoryFactory implements Provider<WorkerFactory> {
  public final WorkerModule module;

  public final Provider<Map<Class<? extends ListenableWorker>, Provider<WorkerFactory>>> workerFactoriesProvider;

  public WorkerModule_ProvideWorkerFactoryFactory(WorkerModule module, Provider<Map<Class<? extends ListenableWorker>, Provider<WorkerFactory>>> workerFactoriesProvider) {
    this.module = module;
    this.workerFactoriesProvider = workerFactoriesProvider;
  }

  @Override
  public WorkerFactory get() {
    // The whole map is fetched from its provider on every call, and the module is called again
    // each time.
    return provideWorkerFactory(module, workerFactoriesProvider.get());
  }

  public static WorkerModule_ProvideWorkerFactoryFactory create(WorkerModule module, Provider<Map<Class<? extends ListenableWorker>, Provider<WorkerFactory>>> workerFactoriesProvider) {
    return new WorkerModule_ProvideWorkerFactoryFactory(module, workerFactoriesProvider);
  }

  public static WorkerFactory provideWorkerFactory(WorkerModule instance, Map<Class<? extends ListenableWorker>, Provider<WorkerFactory>> workerFactories) {
    // A null factory from the module throws NullPointerException with the fixed message instead of
    // being returned.
    return Objects.requireNonNull(instance.provideWorkerFactory(workerFactories), "Cannot return null from a non-@Nullable @Provides method");
  }
}
