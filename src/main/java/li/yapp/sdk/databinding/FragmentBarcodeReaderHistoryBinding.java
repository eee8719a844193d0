/*
 * Holds typed references to the back button, empty message and history RecyclerView of the
 * fragment_barcode_reader_history layout, together with the bound YLBarcodeReaderHistoryViewModel.
 * Every inflate and bind variant ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * for R.layout.fragment_barcode_reader_history. The short forms use
 * DataBindingUtil.getDefaultComponent(). The subclass's setViewModel stores the model and
 * schedules a rebind, and that rebind pulls the list and message visibility from the model.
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
 * Binding for the fragment_barcode_reader_history layout. The list of read codes, or a message when there are none, under a back button.
 */
public abstract class FragmentBarcodeReaderHistoryBinding extends ViewDataBinding {
    public final android.widget.ImageButton back;
    public final android.widget.TextView emptyMessage;
    public final androidx.recyclerview.widget.RecyclerView historyList;
    @Bindable
    protected li.yapp.sdk.features.barcode.presentation.viewmodel.YLBarcodeReaderHistoryViewModel mViewModel;

    /**
     * The subclass passes 2 for _localFieldCount, one slot for each visibility LiveData it
     * observes; the views arrive already found and are only stored.
     */
    protected FragmentBarcodeReaderHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageButton back, android.widget.TextView emptyMessage, androidx.recyclerview.widget.RecyclerView historyList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.emptyMessage = emptyMessage;
        this.historyList = historyList;
    }

    public abstract void setViewModel(li.yapp.sdk.features.barcode.presentation.viewmodel.YLBarcodeReaderHistoryViewModel viewModel);

    public li.yapp.sdk.features.barcode.presentation.viewmodel.YLBarcodeReaderHistoryViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters; the caller attaches the
     * returned root view.
     */
    public static FragmentBarcodeReaderHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root view gets no parent layout parameters until it is added
     * somewhere.
     */
    public static FragmentBarcodeReaderHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBarcodeReaderHistoryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBarcodeReaderHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentBarcodeReaderHistoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_barcode_reader_history, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentBarcodeReaderHistoryBinding inflate(LayoutInflater inflater, Object component) {
        return (FragmentBarcodeReaderHistoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_barcode_reader_history, null, false, component);
    }

    @Deprecated
    public static FragmentBarcodeReaderHistoryBinding bind(View view, Object component) {
        return (FragmentBarcodeReaderHistoryBinding) ViewDataBinding.bind(component, view, R.layout.fragment_barcode_reader_history);
    }
}
