/*
 * Supplies the CoroutineDispatcher bound by the module's providesIoDispatcher method. get goes
 * through the static method, which adds the null check.
 */
package li.yapp.sdk.di;

import java.util.Objects;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Calls DispatcherModule.providesIoDispatcher; a null result is refused, as the binding is not nullable.
 */
public final class DispatcherModule_ProvidesIoDispatcherFactory implements Provider<CoroutineDispatcher> {
  public final DispatcherModule module;

  public DispatcherModule_ProvidesIoDispatcherFactory(DispatcherModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    // Each call reaches the module again, since this class keeps no instance.
    return providesIoDispatcher(module);
  }

  public static DispatcherModule_ProvidesIoDispatcherFactory create(DispatcherModule module) {
    return new DispatcherModule_ProvidesIoDispatcherFactory(module);
  }

  public static CoroutineDispatcher providesIoDispatcher(DispatcherModule instance) {
    // A null dispatcher becomes a NullPointerException carrying this message.
    return Objects.requireNonNull(instance.providesIoDispatcher(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
