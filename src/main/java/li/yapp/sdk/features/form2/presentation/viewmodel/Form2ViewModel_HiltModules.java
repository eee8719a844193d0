/*
 * Registers Form2ViewModel with Hilt's view model support: BindsModule maps the concrete class to
 * ViewModel, and KeyModule supplies the string key that identifies it.
 */
package li.yapp.sdk.features.form2.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

public final class Form2ViewModel_HiltModules {
  private Form2ViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(Form2ViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The key is the view model's fully qualified class name.
      return "li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel";
    }
  }
}
