/*
 * Declares the single method through which the component fills a FullScreenFragmentActivity's
 * injected members.
 */
package li.yapp.sdk.view.activity;

/**
 * Lets the generated component inject FullScreenFragmentActivity; its Hilt base casts the component to this type.
 */
public interface FullScreenFragmentActivity_GeneratedInjector {
  void injectFullScreenFragmentActivity(FullScreenFragmentActivity fullScreenFragmentActivity);
}
