/*
 * Provides the view model's string key by delegating to KeyModule.provide and rejecting a null
 * result. create always hands back the one instance in InstanceHolder, which the JVM initializes
 * on first use, so no locking is needed.
 */
package li.yapp.sdk.viewmodel.activity;

import java.util.Objects;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class YLMainViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static YLMainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = YLMainViewModel_HiltModules.KeyModule.provide();
    // A null key throws NullPointerException with this message instead of reaching the caller.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    public static final YLMainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new YLMainViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
