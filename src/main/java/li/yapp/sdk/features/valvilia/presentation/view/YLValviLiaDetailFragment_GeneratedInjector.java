/*
 * Implemented by the component. The call sets the injected fields of the given
 * YLValviLiaDetailFragment.
 */
package li.yapp.sdk.features.valvilia.presentation.view;

/**
 * Lets the generated component inject YLValviLiaDetailFragment; its Hilt base casts the component to this type.
 */
public interface YLValviLiaDetailFragment_GeneratedInjector {
  void injectYLValviLiaDetailFragment(YLValviLiaDetailFragment yLValviLiaDetailFragment);
}
