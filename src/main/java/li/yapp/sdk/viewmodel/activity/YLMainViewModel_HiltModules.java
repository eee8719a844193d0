/*
 * Holds two module holders: BindsModule maps YLMainViewModel to ViewModel, and KeyModule supplies
 * the class's fully qualified name as its string key.
 */
package li.yapp.sdk.viewmodel.activity;

import androidx.lifecycle.ViewModel;

public final class YLMainViewModel_HiltModules {
  private YLMainViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(YLMainViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "li.yapp.sdk.viewmodel.activity.YLMainViewModel";
    }
  }
}
