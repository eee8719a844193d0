/*
 * Exposes the RecyclerView of the fragment_bio layout as a typed field and offers static inflate
 * and bind entry points for that layout. It declares no bound variables, so callers only inflate
 * or bind it and then set up recyclerView themselves. The short overloads pass
 * DataBindingUtil.getDefaultComponent() to the long ones, which end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind.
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
 * Binding for the fragment_bio layout. The list of bio cells.
 */
public abstract class FragmentBioBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * recyclerView arrives already looked up by the subclass; this constructor only stores it.
     */
    protected FragmentBioBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public static FragmentBioBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBioBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Reuses an existing fragment_bio view tree rather than inflating one.
     */
    public static FragmentBioBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBioBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentBioBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_bio, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentBioBinding inflate(LayoutInflater inflater, Object component) {
        return (FragmentBioBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_bio, null, false, component);
    }

    @Deprecated
    public static FragmentBioBinding bind(View view, Object component) {
        return (FragmentBioBinding) ViewDataBinding.bind(component, view, R.layout.fragment_bio);
    }
}
