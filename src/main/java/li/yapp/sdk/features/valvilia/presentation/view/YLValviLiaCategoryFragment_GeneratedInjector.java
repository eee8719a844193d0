/*
 * Implemented by the component. Calling it sets the injected fields of one
 * YLValviLiaCategoryFragment.
 */
package li.yapp.sdk.features.valvilia.presentation.view;

/**
 * Lets the generated component inject YLValviLiaCategoryFragment; its Hilt base casts the component to this type.
 */
public interface YLValviLiaCategoryFragment_GeneratedInjector {
  void injectYLValviLiaCategoryFragment(YLValviLiaCategoryFragment yLValviLiaCategoryFragment);
}
