/*
 * Exposes the knob, navigation bar and content container views of
 * dialog_fragment_base_bottom_sheet; no variable is bound. The static factories inflate the
 * layout, or wrap a view already inflated from it, through ViewDataBinding and cast the result to
 * this type. They therefore work only where that layout's binding is this class.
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
 * Binding for the dialog_fragment_base_bottom_sheet layout. A bottom sheet: its knob, a navigation bar strip and the container R.id.content of the shown fragment.
 */
public abstract class DialogFragmentBaseBottomSheetBinding extends ViewDataBinding {
    public final android.widget.FrameLayout content;
    public final android.view.View knob;
    public final android.widget.FrameLayout navigationBar;

    /**
     * _localFieldCount is the number of observed slots; the implementation in this document passes
     * 0.
     */
    protected DialogFragmentBaseBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout content, android.view.View knob, android.widget.FrameLayout navigationBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.knob = knob;
        this.navigationBar = navigationBar;
    }

    public static DialogFragmentBaseBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogFragmentBaseBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogFragmentBaseBottomSheetBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogFragmentBaseBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates the bottom sheet layout under root, attaching it when attachToRoot is true.
        return (DialogFragmentBaseBottomSheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_base_bottom_sheet, root, attachToRoot, component);
    }

    @Deprecated
    public static DialogFragmentBaseBottomSheetBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent, the returned root is attached nowhere; the caller adds it.
        return (DialogFragmentBaseBottomSheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_base_bottom_sheet, null, false, component);
    }

    @Deprecated
    public static DialogFragmentBaseBottomSheetBinding bind(View view, Object component) {
        // view must be the root of a dialog_fragment_base_bottom_sheet layout for the cast to
        // hold.
        return (DialogFragmentBaseBottomSheetBinding) ViewDataBinding.bind(component, view, R.layout.dialog_fragment_base_bottom_sheet);
    }
}
