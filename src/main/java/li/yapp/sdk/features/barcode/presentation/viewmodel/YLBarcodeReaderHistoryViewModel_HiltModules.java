/*
 * Registers YLBarcodeReaderHistoryViewModel in two halves. BindsModule exposes it as a ViewModel,
 * and KeyModule supplies the string key that pairs with that binding. Private constructors keep
 * all three classes from being instantiated elsewhere.
 */
package li.yapp.sdk.features.barcode.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

public final class YLBarcodeReaderHistoryViewModel_HiltModules {
  private YLBarcodeReaderHistoryViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(YLBarcodeReaderHistoryViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The key is the view model's fully qualified class name.
      return "li.yapp.sdk.features.barcode.presentation.viewmodel.YLBarcodeReaderHistoryViewModel";
    }
  }
}
