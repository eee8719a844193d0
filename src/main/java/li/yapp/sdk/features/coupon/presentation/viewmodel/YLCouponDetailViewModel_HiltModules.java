/*
 * Two holders for one view model. BindsModule's binds exposes YLCouponDetailViewModel as a
 * ViewModel, and KeyModule returns the string that names it. Private constructors stop either
 * class from being instantiated.
 */
package li.yapp.sdk.features.coupon.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

public final class YLCouponDetailViewModel_HiltModules {
  private YLCouponDetailViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(YLCouponDetailViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The key is the view model's fully qualified class name.
      return "li.yapp.sdk.features.coupon.presentation.viewmodel.YLCouponDetailViewModel";
    }
  }
}
