/*
 * Hilt's modules for the point card view model: BindsModule binds the view model as a ViewModel,
 * and KeyModule supplies the string key it goes by.
 */
package li.yapp.sdk.features.point2.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

public final class YLPointCardViewModel_HiltModules {
  private YLPointCardViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(YLPointCardViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The key is the view model's fully qualified class name.
      return "li.yapp.sdk.features.point2.presentation.viewmodel.YLPointCardViewModel";
    }
  }
}
