/*
 * Declares the single method through which the component fills a YLFragmentBaseActivity's injected
 * members.
 */
package li.yapp.sdk.view.activity;

/**
 * Lets the generated component inject YLFragmentBaseActivity; its Hilt base casts the component to this type.
 */
public interface YLFragmentBaseActivity_GeneratedInjector {
  void injectYLFragmentBaseActivity(YLFragmentBaseActivity yLFragmentBaseActivity);
}
