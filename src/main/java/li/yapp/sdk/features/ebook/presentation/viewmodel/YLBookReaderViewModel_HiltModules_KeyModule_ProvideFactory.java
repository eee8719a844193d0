/*
 * Provides the reader view model's key string. get and the static provide both call
 * KeyModule.provide and pass the result through requireNonNull, which throws NullPointerException
 * with the given message on null. create always returns the single instance that InstanceHolder
 * builds when it is first loaded.
 */
package li.yapp.sdk.features.ebook.presentation.viewmodel;

import java.util.Objects;

import javax.inject.Provider;

public final class YLBookReaderViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static YLBookReaderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = YLBookReaderViewModel_HiltModules.KeyModule.provide();
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    public static final YLBookReaderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new YLBookReaderViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
