/*
 * Declares the single call through which the activity component fills a YLPrSearchActivity's
 * injected fields.
 */
package li.yapp.sdk.features.news.presentation.view;

/**
 * Lets the generated component inject YLPrSearchActivity; its Hilt base casts the component to this type.
 */
public interface YLPrSearchActivity_GeneratedInjector {
  void injectYLPrSearchActivity(YLPrSearchActivity yLPrSearchActivity);
}
