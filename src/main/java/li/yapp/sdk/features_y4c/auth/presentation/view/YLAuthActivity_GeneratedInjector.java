/*
 * Implemented by the component. A call sets a YLAuthActivity's injected fields.
 */
package li.yapp.sdk.features_y4c.auth.presentation.view;

/**
 * Lets the generated component inject YLAuthActivity; its Hilt base casts the component to this type.
 */
public interface YLAuthActivity_GeneratedInjector {
  void injectYLAuthActivity(YLAuthActivity yLAuthActivity);
}
