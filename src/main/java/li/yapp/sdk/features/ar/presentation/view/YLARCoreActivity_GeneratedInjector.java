/*
 * The component implements this one method to fill YLARCoreActivity's injected members.
 */
package li.yapp.sdk.features.ar.presentation.view;

/**
 * Lets the generated component inject YLARCoreActivity; its Hilt base casts the component to this type.
 */
public interface YLARCoreActivity_GeneratedInjector {
  void injectYLARCoreActivity(YLARCoreActivity yLARCoreActivity);
}
