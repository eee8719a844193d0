/*
 * Supplies the point card view model's key as a Provider. get and the static provide both read
 * KeyModule and reject a null result with a NullPointerException. create hands out one shared
 * instance, held in a nested class so it is built only when first requested.
 */
package li.yapp.sdk.features.point2.presentation.viewmodel;

import java.util.Objects;

import javax.inject.Provider;

public final class YLPointCardViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static YLPointCardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = YLPointCardViewModel_HiltModules.KeyModule.provide();
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    public static final YLPointCardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new YLPointCardViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
