/*
 * Supplies the Resources binding. On each get it takes a Context from contextProvider and passes
 * it, with the module, to the module's provideResources method. create stores both inputs. The
 * static provideResources holds the null check and is the path get uses.
 */
package li.yapp.sdk.di;

import android.content.Context;
import android.content.res.Resources;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Calls ApplicationModule.provideResources; a null result is refused, as the binding is not nullable.
 */
public final class ApplicationModule_ProvideResourcesFactory implements Provider<Resources> {
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  public ApplicationModule_ProvideResourcesFactory(ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Resources get() {
    // A new Context lookup and a new module call happen on every get, and no Resources is held
    // here.
    return provideResources(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideResourcesFactory create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideResourcesFactory(module, contextProvider);
  }

  public static Resources provideResources(ApplicationModule instance, Context context) {
    // The module returning null throws NullPointerException with the fixed message.
    return Objects.requireNonNull(instance.provideResources(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
