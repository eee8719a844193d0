/*
 * Declares the call through which the fragment component sets a YLNotificationDialogFragment's
 * injected fields.
 */
package li.yapp.sdk.features.notification.presentaion.view;

/**
 * Lets the generated component inject YLNotificationDialogFragment; its Hilt base casts the component to this type.
 */
public interface YLNotificationDialogFragment_GeneratedInjector {
  void injectYLNotificationDialogFragment(YLNotificationDialogFragment yLNotificationDialogFragment);
}
