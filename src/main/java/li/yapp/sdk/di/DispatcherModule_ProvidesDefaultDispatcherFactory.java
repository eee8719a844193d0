/*
 * Supplies the CoroutineDispatcher bound by the module's providesDefaultDispatcher method. get
 * delegates to the static method, which rejects a null dispatcher.
 */
package li.yapp.sdk.di;

import java.util.Objects;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Calls DispatcherModule.providesDefaultDispatcher; a null result is refused, as the binding is not nullable.
 */
public final class DispatcherModule_ProvidesDefaultDispatcherFactory implements Provider<CoroutineDispatcher> {
  public final DispatcherModule module;

  public DispatcherModule_ProvidesDefaultDispatcherFactory(DispatcherModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    // Nothing is cached here, so each call asks the module again.
    return providesDefaultDispatcher(module);
  }

  public static DispatcherModule_ProvidesDefaultDispatcherFactory create(DispatcherModule module) {
    return new DispatcherModule_ProvidesDefaultDispatcherFactory(module);
  }

  public static CoroutineDispatcher providesDefaultDispatcher(DispatcherModule instance) {
    // A null dispatcher throws NullPointerException with this message. Because the return type is
    // shared with the IO provider, the qualifier is what tells the two bindings apart.
    return Objects.requireNonNull(instance.providesDefaultDispatcher(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
