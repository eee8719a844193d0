/*
 * The component implements this. inject() in Hilt_YLValviLiaSearchFragment makes the call once per
 * fragment.
 */
package li.yapp.sdk.features.valvilia.presentation.view;

/**
 * Lets the generated component inject YLValviLiaSearchFragment; its Hilt base casts the component to this type.
 */
public interface YLValviLiaSearchFragment_GeneratedInjector {
  void injectYLValviLiaSearchFragment(YLValviLiaSearchFragment yLValviLiaSearchFragment);
}
