/*
 * Hilt wiring for YLPdfReaderViewModel. BindsModule declares that class as a ViewModel binding,
 * and KeyModule returns the string key paired with it. Private constructors keep both holders
 * uninstantiated.
 */
package li.yapp.sdk.features.ebook.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

public final class YLPdfReaderViewModel_HiltModules {
  private YLPdfReaderViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(YLPdfReaderViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The key is the view model's fully qualified class name.
      return "li.yapp.sdk.features.ebook.presentation.viewmodel.YLPdfReaderViewModel";
    }
  }
}
