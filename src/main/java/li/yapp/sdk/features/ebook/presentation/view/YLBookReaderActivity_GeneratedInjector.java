/*
 * The reader activity's base casts its component to this type. Without this interface, that cast
 * throws ClassCastException.
 */
package li.yapp.sdk.features.ebook.presentation.view;

/**
 * Lets the generated component inject YLBookReaderActivity; its Hilt base casts the component to this type.
 */
public interface YLBookReaderActivity_GeneratedInjector {
  void injectYLBookReaderActivity(YLBookReaderActivity yLBookReaderActivity);
}
