/*
 * Hilt wiring for YLBookReaderViewModel. BindsModule declares that class as a ViewModel binding,
 * and KeyModule supplies the string key paired with it. Private constructors keep both holders
 * from being instantiated.
 */
package li.yapp.sdk.features.ebook.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

public final class YLBookReaderViewModel_HiltModules {
  private YLBookReaderViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(YLBookReaderViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The key is the view model's fully qualified class name.
      return "li.yapp.sdk.features.ebook.presentation.viewmodel.YLBookReaderViewModel";
    }
  }
}
