/*
 * Binds YLAuthViewModel as a ViewModel through BindsModule and supplies its key through KeyModule.
 * The private constructors mean only the static and abstract members are used.
 */
package li.yapp.sdk.features_y4c.auth.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

public final class YLAuthViewModel_HiltModules {
  private YLAuthViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(YLAuthViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The key is the view model's fully qualified class name.
      return "li.yapp.sdk.features_y4c.auth.presentation.viewmodel.YLAuthViewModel";
    }
  }
}
