/*
 * The component implements this one method, and calling it is how ForPreviewHiltFragmentActivity
 * gets injected.
 */
package li.yapp.sdk.di.preview;

/**
 * Lets the generated component inject ForPreviewHiltFragmentActivity; its Hilt base casts the component to this type.
 */
public interface ForPreviewHiltFragmentActivity_GeneratedInjector {
  void injectForPreviewHiltFragmentActivity(ForPreviewHiltFragmentActivity forPreviewHiltFragmentActivity);
}
