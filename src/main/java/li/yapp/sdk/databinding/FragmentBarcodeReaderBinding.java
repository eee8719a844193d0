/*
 * Holds typed references to the close button, footer card and camera preview of the
 * fragment_barcode_reader layout, together with the bound YLBarcodeReaderViewModel. Every inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_barcode_reader. The short overloads pass DataBindingUtil.getDefaultComponent()
 * as the component. The concrete subclass supplies setViewModel, which stores the model and
 * schedules a rebind, so getViewModel returns whatever was last set, or null before any call.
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
 * Binding for the fragment_barcode_reader layout. The camera preview for reading a code, a close button, and the footer that opens the history.
 */
public abstract class FragmentBarcodeReaderBinding extends ViewDataBinding {
    public final android.widget.ImageButton close;
    public final androidx.cardview.widget.CardView footer;
    public final li.yapp.sdk.features.barcode.presentation.view.customview.YLCameraSourcePreview preview;
    @Bindable
    protected li.yapp.sdk.features.barcode.presentation.viewmodel.YLBarcodeReaderViewModel mViewModel;

    /**
     * The views arrive already looked up, so this constructor only stores them; _localFieldCount
     * is the number of observable fields the subclass watches, and it passes 0 here.
     */
    protected FragmentBarcodeReaderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageButton close, androidx.cardview.widget.CardView footer, li.yapp.sdk.features.barcode.presentation.view.customview.YLCameraSourcePreview preview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.footer = footer;
        this.preview = preview;
    }

    public abstract void setViewModel(li.yapp.sdk.features.barcode.presentation.viewmodel.YLBarcodeReaderViewModel viewModel);

    public li.yapp.sdk.features.barcode.presentation.viewmodel.YLBarcodeReaderViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters, and the caller must add the
     * returned binding's root view itself.
     */
    public static FragmentBarcodeReaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBarcodeReaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an existing fragment_barcode_reader view tree instead of inflating a new one.
     */
    public static FragmentBarcodeReaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBarcodeReaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentBarcodeReaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_barcode_reader, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentBarcodeReaderBinding inflate(LayoutInflater inflater, Object component) {
        return (FragmentBarcodeReaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_barcode_reader, null, false, component);
    }

    @Deprecated
    public static FragmentBarcodeReaderBinding bind(View view, Object component) {
        return (FragmentBarcodeReaderBinding) ViewDataBinding.bind(component, view, R.layout.fragment_barcode_reader);
    }
}
