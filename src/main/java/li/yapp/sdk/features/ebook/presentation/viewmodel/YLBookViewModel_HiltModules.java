/*
 * Hilt wiring for YLBookViewModel. BindsModule declares the binding as a ViewModel, and KeyModule
 * returns the string key that goes with it. Neither holder can be instantiated.
 */
package li.yapp.sdk.features.ebook.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

public final class YLBookViewModel_HiltModules {
  private YLBookViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(YLBookViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The key is the view model's fully qualified class name.
      return "li.yapp.sdk.features.ebook.presentation.viewmodel.YLBookViewModel";
    }
  }
}
