/*
 * The component implements this one method to fill AtomFragment's injected members.
 */
package li.yapp.sdk.features.atom.presentation.view;

/**
 * Lets the generated component inject AtomFragment; its Hilt base casts the component to this type.
 */
public interface AtomFragment_GeneratedInjector {
  void injectAtomFragment(AtomFragment atomFragment);
}
