/*
 * A Hilt component implements this one method, which takes the fragment whose members it injects.
 */
package li.yapp.sdk.features.photoframe.presentation.view;

/**
 * Lets the generated component inject YLPhotoFrameFragment; its Hilt base casts the component to this type.
 */
public interface YLPhotoFrameFragment_GeneratedInjector {
  void injectYLPhotoFrameFragment(YLPhotoFrameFragment yLPhotoFrameFragment);
}
