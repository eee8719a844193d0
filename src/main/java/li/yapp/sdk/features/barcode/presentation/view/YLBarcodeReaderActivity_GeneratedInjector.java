/*
 * The component implements this one method, and calling it fills a YLBarcodeReaderActivity's
 * injected members.
 */
package li.yapp.sdk.features.barcode.presentation.view;

/**
 * Lets the generated component inject YLBarcodeReaderActivity; its Hilt base casts the component to this type.
 */
public interface YLBarcodeReaderActivity_GeneratedInjector {
  void injectYLBarcodeReaderActivity(YLBarcodeReaderActivity yLBarcodeReaderActivity);
}
