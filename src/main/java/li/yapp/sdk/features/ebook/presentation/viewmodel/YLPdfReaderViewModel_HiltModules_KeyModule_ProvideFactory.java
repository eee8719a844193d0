/*
 * Provides the PDF reader view model's key string. Both get and the static provide call
 * KeyModule.provide, and requireNonNull throws NullPointerException with the given message if it
 * returns null. create always returns the shared instance that InstanceHolder creates on first
 * load.
 */
package li.yapp.sdk.features.ebook.presentation.viewmodel;

import java.util.Objects;

import javax.inject.Provider;

public final class YLPdfReaderViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static YLPdfReaderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = YLPdfReaderViewModel_HiltModules.KeyModule.provide();
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    public static final YLPdfReaderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new YLPdfReaderViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
