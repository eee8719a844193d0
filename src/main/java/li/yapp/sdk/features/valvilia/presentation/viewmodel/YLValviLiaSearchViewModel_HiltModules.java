/*
 * Pairs YLValviLiaSearchViewModel with a binding to ViewModel in BindsModule and with a string key
 * from KeyModule. None of the three classes can be instantiated, because each constructor is
 * private.
 */
package li.yapp.sdk.features.valvilia.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

public final class YLValviLiaSearchViewModel_HiltModules {
  private YLValviLiaSearchViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(YLValviLiaSearchViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The key is the view model's fully qualified class name.
      return "li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaSearchViewModel";
    }
  }
}
