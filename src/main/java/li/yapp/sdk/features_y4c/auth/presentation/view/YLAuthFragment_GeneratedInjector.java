/*
 * Implemented by the component. Each call sets one YLAuthFragment's injected fields.
 */
package li.yapp.sdk.features_y4c.auth.presentation.view;

/**
 * Lets the generated component inject YLAuthFragment; its Hilt base casts the component to this type.
 */
public interface YLAuthFragment_GeneratedInjector {
  void injectYLAuthFragment(YLAuthFragment yLAuthFragment);
}
