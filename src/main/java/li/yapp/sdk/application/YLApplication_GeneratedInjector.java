/*
 * Declares the one method through which the component fills YLApplication's injected fields.
 */
package li.yapp.sdk.application;

/**
 * Lets the generated component inject YLApplication; its Hilt base casts the component to this type.
 */
public interface YLApplication_GeneratedInjector {
  void injectYLApplication(YLApplication yLApplication);
}
