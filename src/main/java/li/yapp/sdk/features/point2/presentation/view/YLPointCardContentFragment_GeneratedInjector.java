/*
 * Declares the one method the Hilt component implements to fill the content fragment's injected
 * fields.
 */
package li.yapp.sdk.features.point2.presentation.view;

/**
 * Lets the generated component inject YLPointCardContentFragment; its Hilt base casts the component to this type.
 */
public interface YLPointCardContentFragment_GeneratedInjector {
  void injectYLPointCardContentFragment(YLPointCardContentFragment yLPointCardContentFragment);
}
