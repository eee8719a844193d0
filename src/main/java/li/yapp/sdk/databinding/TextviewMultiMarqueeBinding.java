/*
 * Declares the binding type for the textview_multi_marquee layout, exposing its one TextView as
 * textView and binding no variables. Callers get it through the static inflate and bind methods.
 * These pass the layout's id to ViewDataBinding and cast what it returns, and the overloads
 * without a component use DataBindingUtil's default one.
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
 * Binding for the textview_multi_marquee layout. A single-line text that scrolls when it does not fit.
 */
public abstract class TextviewMultiMarqueeBinding extends ViewDataBinding {
    public final android.widget.TextView textView;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observable fields a subclass
     * watches.
     */
    protected TextviewMultiMarqueeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    public static TextviewMultiMarqueeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // root supplies the layout params, and with attachToRoot true the inflated view is also
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TextviewMultiMarqueeBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the view is left detached and gets no parent layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static TextviewMultiMarqueeBinding bind(View view) {
        // The view must be the root of a textview_multi_marquee layout for the cast in the
        // two-argument bind to hold.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TextviewMultiMarqueeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (TextviewMultiMarqueeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.textview_multi_marquee, root, attachToRoot, component);
    }

    @Deprecated
    public static TextviewMultiMarqueeBinding inflate(LayoutInflater inflater, Object component) {
        return (TextviewMultiMarqueeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.textview_multi_marquee, null, false, component);
    }

    @Deprecated
    public static TextviewMultiMarqueeBinding bind(View view, Object component) {
        return (TextviewMultiMarqueeBinding) ViewDataBinding.bind(component, view, R.layout.textview_multi_marquee);
    }
}
