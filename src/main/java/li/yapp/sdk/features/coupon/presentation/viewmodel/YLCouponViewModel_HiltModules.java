/*
 * BindsModule's binds maps YLCouponViewModel to the ViewModel type, and KeyModule supplies the
 * string key for it. Private constructors keep both holders from being instantiated.
 */
package li.yapp.sdk.features.coupon.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

public final class YLCouponViewModel_HiltModules {
  private YLCouponViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(YLCouponViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The key is the view model's fully qualified class name.
      return "li.yapp.sdk.features.coupon.presentation.viewmodel.YLCouponViewModel";
    }
  }
}
