/*
 * The component implements this one method, and calling it fills a YLHomeHorizontalFragment's
 * injected members.
 */
package li.yapp.sdk.features.animationlayout.presentation.view;

/**
 * Lets the generated component inject YLHomeHorizontalFragment; its Hilt base casts the component to this type.
 */
public interface YLHomeHorizontalFragment_GeneratedInjector {
  void injectYLHomeHorizontalFragment(YLHomeHorizontalFragment yLHomeHorizontalFragment);
}
