/*
 * The component implements this one method, and calling it fills a YLHomeVerticalFragment's
 * injected members.
 */
package li.yapp.sdk.features.animationlayout.presentation.view;

/**
 * Lets the generated component inject YLHomeVerticalFragment; its Hilt base casts the component to this type.
 */
public interface YLHomeVerticalFragment_GeneratedInjector {
  void injectYLHomeVerticalFragment(YLHomeVerticalFragment yLHomeVerticalFragment);
}
