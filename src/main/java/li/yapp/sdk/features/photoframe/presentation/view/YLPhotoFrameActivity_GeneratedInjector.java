/*
 * A Hilt component implements this one method, which takes the activity whose members it injects.
 */
package li.yapp.sdk.features.photoframe.presentation.view;

/**
 * Lets the generated component inject YLPhotoFrameActivity; its Hilt base casts the component to this type.
 */
public interface YLPhotoFrameActivity_GeneratedInjector {
  void injectYLPhotoFrameActivity(YLPhotoFrameActivity yLPhotoFrameActivity);
}
