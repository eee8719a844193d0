/*
 * Declares the single method the dependency graph calls to fill the injected members of a
 * YappliReviewDialogFragment.
 */
package li.yapp.sdk.core.presentation.view;

/**
 * Lets the generated component inject YappliReviewDialogFragment; its Hilt base casts the component to this type.
 */
public interface YappliReviewDialogFragment_GeneratedInjector {
  void injectYappliReviewDialogFragment(YappliReviewDialogFragment yappliReviewDialogFragment);
}
