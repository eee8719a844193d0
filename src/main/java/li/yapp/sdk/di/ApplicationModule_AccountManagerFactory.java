/*
 * Supplies the AccountManager binding. Each get pulls a Context from contextProvider and passes
 * it, with the module, to the module's accountManager method. create is the way to build the
 * provider from its two inputs. The static accountManager is the single path used by get, so its
 * null check applies to every call.
 */
package li.yapp.sdk.di;

import android.accounts.AccountManager;
import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Calls ApplicationModule.accountManager; a null result is refused, as the binding is not nullable.
 */
public final class ApplicationModule_AccountManagerFactory implements Provider<AccountManager> {
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  public ApplicationModule_AccountManagerFactory(ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountManager get() {
    // A Context is requested afresh on every call and the result is not cached, so each get
    // reaches the module again.
    return accountManager(module, contextProvider.get());
  }

  public static ApplicationModule_AccountManagerFactory create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_AccountManagerFactory(module, contextProvider);
  }

  public static AccountManager accountManager(ApplicationModule instance, Context context) {
    // A null from the module throws NullPointerException carrying this message instead of being
    // handed on.
    return Objects.requireNonNull(instance.accountManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
