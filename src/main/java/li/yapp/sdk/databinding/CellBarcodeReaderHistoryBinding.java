/*
 * Declares the binding for the cell_barcode_reader_history layout: it exposes the url TextView,
 * holds the YLBarcodeReaderHistoryCell shown there, and offers static factories that inflate the
 * layout or attach to an inflated one. The generated subclass does the binding work, and its
 * setViewModel is what schedules it.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the cell_barcode_reader_history layout. One read code in the history: its URL; a tap opens it.
 */
public abstract class CellBarcodeReaderHistoryBinding extends ViewDataBinding {
    public final android.widget.TextView url;
    /**
     * Returned by getViewModel and read by the subclass's click callback; the subclass setter
     * writes it before marking the binding dirty.
     */
    @Bindable
    protected li.yapp.sdk.features.barcode.domain.entity.YLBarcodeReaderHistoryCell mViewModel;

    protected CellBarcodeReaderHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView url) {
        super(_bindingComponent, _root, _localFieldCount);
        this.url = url;
    }

    public abstract void setViewModel(li.yapp.sdk.features.barcode.domain.entity.YLBarcodeReaderHistoryCell viewModel);

    public li.yapp.sdk.features.barcode.domain.entity.YLBarcodeReaderHistoryCell getViewModel() {
        return mViewModel;
    }

    public static CellBarcodeReaderHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CellBarcodeReaderHistoryBinding inflate(LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container and is not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CellBarcodeReaderHistoryBinding bind(View view) {
        // The view must be the root of an inflated cell_barcode_reader_history layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellBarcodeReaderHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The overloads taking a component are the ones the others delegate to.
        return (CellBarcodeReaderHistoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_barcode_reader_history, root, attachToRoot, component);
    }

    @Deprecated
    public static CellBarcodeReaderHistoryBinding inflate(LayoutInflater inflater, Object component) {
        return (CellBarcodeReaderHistoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_barcode_reader_history, null, false, component);
    }

    @Deprecated
    public static CellBarcodeReaderHistoryBinding bind(View view, Object component) {
        return (CellBarcodeReaderHistoryBinding) ViewDataBinding.bind(component, view, R.layout.cell_barcode_reader_history);
    }
}
