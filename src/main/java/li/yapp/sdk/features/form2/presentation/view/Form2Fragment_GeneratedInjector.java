/*
 * Single-method injector: an implementation fills Form2Fragment's injected members.
 */
package li.yapp.sdk.features.form2.presentation.view;

/**
 * Lets the generated component inject Form2Fragment; its Hilt base casts the component to this type.
 */
public interface Form2Fragment_GeneratedInjector {
  void injectForm2Fragment(Form2Fragment form2Fragment);
}
