/*
 * Holds the injection modules for YappliReviewDialogViewModel: BindsModule exposes it as a
 * ViewModel, and KeyModule supplies the string it is keyed under. The private constructors stop
 * anyone from creating instances of these holders.
 */
package li.yapp.sdk.core.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

public final class YappliReviewDialogViewModel_HiltModules {
  private YappliReviewDialogViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(YappliReviewDialogViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The key is the view model's fully qualified class name.
      return "li.yapp.sdk.core.presentation.viewmodel.YappliReviewDialogViewModel";
    }
  }
}
