/*
 * Declares the call through which the fragment component sets a YLNotificationFragment's injected
 * fields.
 */
package li.yapp.sdk.features.notification.presentaion.view;

/**
 * Lets the generated component inject YLNotificationFragment; its Hilt base casts the component to this type.
 */
public interface YLNotificationFragment_GeneratedInjector {
  void injectYLNotificationFragment(YLNotificationFragment yLNotificationFragment);
}
