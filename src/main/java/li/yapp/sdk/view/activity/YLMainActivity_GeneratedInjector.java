/*
 * Declares the single method through which the component fills a YLMainActivity's members.
 */
package li.yapp.sdk.view.activity;

/**
 * Lets the generated component inject YLMainActivity; its Hilt base casts the component to this type.
 */
public interface YLMainActivity_GeneratedInjector {
  void injectYLMainActivity(YLMainActivity yLMainActivity);
}
