/*
 * Declares the single method through which the component fills a RequestCacheFragment's injected
 * members.
 */
package li.yapp.sdk.view.fragment;

/**
 * Lets the generated component inject RequestCacheFragment; its Hilt base casts the component to this type.
 */
public interface RequestCacheFragment_GeneratedInjector {
  void injectRequestCacheFragment(RequestCacheFragment requestCacheFragment);
}
