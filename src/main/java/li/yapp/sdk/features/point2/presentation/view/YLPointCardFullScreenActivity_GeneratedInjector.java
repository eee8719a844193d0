/*
 * The Hilt component implements this method; calling it fills the full-screen activity's injected
 * fields.
 */
package li.yapp.sdk.features.point2.presentation.view;

/**
 * Lets the generated component inject YLPointCardFullScreenActivity; its Hilt base casts the component to this type.
 */
public interface YLPointCardFullScreenActivity_GeneratedInjector {
  void injectYLPointCardFullScreenActivity(YLPointCardFullScreenActivity yLPointCardFullScreenActivity);
}
