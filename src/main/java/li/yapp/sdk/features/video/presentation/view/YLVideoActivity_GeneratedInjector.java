/*
 * The component implements it. A call sets one YLVideoActivity's injected fields.
 */
package li.yapp.sdk.features.video.presentation.view;

/**
 * Lets the generated component inject YLVideoActivity; its Hilt base casts the component to this type.
 */
public interface YLVideoActivity_GeneratedInjector {
  void injectYLVideoActivity(YLVideoActivity yLVideoActivity);
}
