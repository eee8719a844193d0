/*
 * Its one method receives the fragment. A component that does not implement this interface makes
 * that cast fail.
 */
package li.yapp.sdk.features.coupon.presentation.view;

/**
 * Lets the generated component inject YLCouponDetailFragment; its Hilt base casts the component to this type.
 */
public interface YLCouponDetailFragment_GeneratedInjector {
  void injectYLCouponDetailFragment(YLCouponDetailFragment yLCouponDetailFragment);
}
