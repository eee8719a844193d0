/*
 * A component lacking this interface makes the base's cast throw ClassCastException.
 */
package li.yapp.sdk.features.coupon.presentation.view;

/**
 * Lets the generated component inject YLCouponFragment; its Hilt base casts the component to this type.
 */
public interface YLCouponFragment_GeneratedInjector {
  void injectYLCouponFragment(YLCouponFragment yLCouponFragment);
}
