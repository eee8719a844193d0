/*
 * Implemented by the component. Calling it with a YLValviLiaFreeWordSearchFragment sets that
 * fragment's injected fields.
 */
package li.yapp.sdk.features.valvilia.presentation.view;

/**
 * Lets the generated component inject YLValviLiaFreeWordSearchFragment; its Hilt base casts the component to this type.
 */
public interface YLValviLiaFreeWordSearchFragment_GeneratedInjector {
  void injectYLValviLiaFreeWordSearchFragment(YLValviLiaFreeWordSearchFragment yLValviLiaFreeWordSearchFragment);
}
