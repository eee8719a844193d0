/*
 * Two nested holders for YLValviLiaFreeWordSearchViewModel. BindsModule's abstract method maps the
 * view model to ViewModel, and KeyModule returns the key string paired with it. Private
 * constructors keep both holders from being instantiated.
 */
package li.yapp.sdk.features.valvilia.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

public final class YLValviLiaFreeWordSearchViewModel_HiltModules {
  private YLValviLiaFreeWordSearchViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(YLValviLiaFreeWordSearchViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The key is the view model's fully qualified class name.
      return "li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaFreeWordSearchViewModel";
    }
  }
}
