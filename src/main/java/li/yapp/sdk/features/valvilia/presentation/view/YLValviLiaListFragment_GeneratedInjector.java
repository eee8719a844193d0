/*
 * The component implements it. Each call sets the injected fields of one YLValviLiaListFragment.
 */
package li.yapp.sdk.features.valvilia.presentation.view;

/**
 * Lets the generated component inject YLValviLiaListFragment; its Hilt base casts the component to this type.
 */
public interface YLValviLiaListFragment_GeneratedInjector {
  void injectYLValviLiaListFragment(YLValviLiaListFragment yLValviLiaListFragment);
}
