/*
 * The component Hilt builds implements this, and its one method fills YLWelcomeActivity's injected
 * members.
 */
package li.yapp.sdk.features.introduction.presentation.view;

/**
 * Lets the generated component inject YLWelcomeActivity; its Hilt base casts the component to this type.
 */
public interface YLWelcomeActivity_GeneratedInjector {
  void injectYLWelcomeActivity(YLWelcomeActivity yLWelcomeActivity);
}
