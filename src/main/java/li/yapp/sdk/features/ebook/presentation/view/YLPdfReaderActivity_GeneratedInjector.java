/*
 * The PDF reader activity's base casts its component to this type, and the cast fails if the
 * interface is missing.
 */
package li.yapp.sdk.features.ebook.presentation.view;

/**
 * Lets the generated component inject YLPdfReaderActivity; its Hilt base casts the component to this type.
 */
public interface YLPdfReaderActivity_GeneratedInjector {
  void injectYLPdfReaderActivity(YLPdfReaderActivity yLPdfReaderActivity);
}
