/*
 * The component implements this one method, and calling it fills a
 * YLBarcodeReaderHistoryFragment's injected members.
 */
package li.yapp.sdk.features.barcode.presentation.view;

/**
 * Lets the generated component inject YLBarcodeReaderHistoryFragment; its Hilt base casts the component to this type.
 */
public interface YLBarcodeReaderHistoryFragment_GeneratedInjector {
  void injectYLBarcodeReaderHistoryFragment(YLBarcodeReaderHistoryFragment yLBarcodeReaderHistoryFragment);
}
