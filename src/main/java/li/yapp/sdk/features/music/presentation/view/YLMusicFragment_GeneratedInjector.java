/*
 * Implemented by Hilt's component; its one method fills YLMusicFragment's injected members.
 */
package li.yapp.sdk.features.music.presentation.view;

/**
 * Lets the generated component inject YLMusicFragment; its Hilt base casts the component to this type.
 */
public interface YLMusicFragment_GeneratedInjector {
  void injectYLMusicFragment(YLMusicFragment yLMusicFragment);
}
