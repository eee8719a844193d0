package li.yapp.sdk.view.activity;

/**
 * Lets the generated component inject YLWebActivity; its Hilt base casts the component to this type.
 */
public interface YLWebActivity_GeneratedInjector {
  void injectYLWebActivity(YLWebActivity yLWebActivity);
}
