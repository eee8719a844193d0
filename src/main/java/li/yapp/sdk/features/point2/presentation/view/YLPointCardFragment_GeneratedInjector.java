/*
 * The Hilt component implements this method, so calling it on the component fills the point card
 * fragment's fields.
 */
package li.yapp.sdk.features.point2.presentation.view;

/**
 * Lets the generated component inject YLPointCardFragment; its Hilt base casts the component to this type.
 */
public interface YLPointCardFragment_GeneratedInjector {
  void injectYLPointCardFragment(YLPointCardFragment yLPointCardFragment);
}
