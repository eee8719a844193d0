/*
 * Gives typed access to the content_tab_bar layout: inflate builds new views from it and bind
 * wraps views already built from it, and both routes end in ViewDataBinding calls that take
 * R.layout.content_tab_bar. The overloads without a component only fill in DataBindingUtil's
 * default component and pass straight through.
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
 * Binding for the content_tab_bar layout. The row that holds one content tab indicator per tab; the indicators are added by code.
 */
public abstract class ContentTabBarBinding extends ViewDataBinding {

    /**
     * _localFieldCount sets how many observable slots the base class keeps; the subclass in this
     * package passes 0.
     */
    protected ContentTabBarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static ContentTabBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ContentTabBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ContentTabBarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContentTabBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ContentTabBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.content_tab_bar, root, attachToRoot, component);
    }

    @Deprecated
    public static ContentTabBarBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent, the new root is returned detached and its layout params are not resolved
        // against a container.
        return (ContentTabBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.content_tab_bar, null, false, component);
    }

    @Deprecated
    public static ContentTabBarBinding bind(View view, Object component) {
        return (ContentTabBarBinding) ViewDataBinding.bind(component, view, R.layout.content_tab_bar);
    }
}
