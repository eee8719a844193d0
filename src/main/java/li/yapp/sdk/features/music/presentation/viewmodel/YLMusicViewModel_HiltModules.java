/*
 * Registers YLMusicViewModel with Hilt's view model support: BindsModule maps the concrete class
 * to ViewModel, and KeyModule supplies the class-name key that identifies it.
 */
package li.yapp.sdk.features.music.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

public final class YLMusicViewModel_HiltModules {
  private YLMusicViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(YLMusicViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The key is the view model's fully qualified class name.
      return "li.yapp.sdk.features.music.presentation.viewmodel.YLMusicViewModel";
    }
  }
}
