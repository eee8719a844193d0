/*
 * The component implements this single method. Calling it fills the injected fields of the given
 * YLValviLiaCategoryChildFragment.
 */
package li.yapp.sdk.features.valvilia.presentation.view;

/**
 * Lets the generated component inject YLValviLiaCategoryChildFragment; its Hilt base casts the component to this type.
 */
public interface YLValviLiaCategoryChildFragment_GeneratedInjector {
  void injectYLValviLiaCategoryChildFragment(YLValviLiaCategoryChildFragment yLValviLiaCategoryChildFragment);
}
