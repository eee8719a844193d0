/*
 * Its one method takes the fragment. A component that does not implement it makes the base's cast
 * throw.
 */
package li.yapp.sdk.features.ebook.presentation.view;

/**
 * Lets the generated component inject YLBookFragment; its Hilt base casts the component to this type.
 */
public interface YLBookFragment_GeneratedInjector {
  void injectYLBookFragment(YLBookFragment yLBookFragment);
}
