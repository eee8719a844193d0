/*
 * The component implements this, and inject() in Hilt_YLValviLiaSearchMultipleSelectionFragment
 * calls it at most once per fragment instance.
 */
package li.yapp.sdk.features.valvilia.presentation.view;

/**
 * Lets the generated component inject YLValviLiaSearchMultipleSelectionFragment; its Hilt base casts the component to this type.
 */
public interface YLValviLiaSearchMultipleSelectionFragment_GeneratedInjector {
  void injectYLValviLiaSearchMultipleSelectionFragment(YLValviLiaSearchMultipleSelectionFragment yLValviLiaSearchMultipleSelectionFragment);
}
