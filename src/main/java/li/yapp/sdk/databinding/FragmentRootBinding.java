/*
 * Typed access to fragment_root's tab bar row and the frame that hosts the child fragment. The
 * static inflate and bind helpers resolve the layout id through ViewDataBinding and cast the
 * result to this type, using DataBindingUtil's default component unless one is given. There is no
 * bindable variable, so the two views are only handed out.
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
 * Binding for the fragment_root layout. The root fragment of a tab: a row of content tabs above the tab's child fragment.
 */
public abstract class FragmentRootBinding extends ViewDataBinding {
    /**
     * Container frame for the child fragment; the binding exposes it and sets nothing on it.
     */
    public final android.widget.FrameLayout contentFragment;
    /**
     * Row for the content tabs; nothing in this binding fills it.
     */
    public final android.widget.LinearLayout contentTabbar;

    /**
     * Stores the two views the subclass found, with the frame first and the tab bar second.
     */
    protected FragmentRootBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout contentFragment, android.widget.LinearLayout contentTabbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFragment = contentFragment;
        this.contentTabbar = contentTabbar;
    }

    /**
     * When attachToRoot is true, the inflated tree is added to root.
     */
    public static FragmentRootBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRootBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRootBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The deprecated overloads do the actual inflate or bind against R.layout.fragment_root, and
     * the short forms above funnel into them.
     */
    @Deprecated
    public static FragmentRootBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentRootBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_root, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentRootBinding inflate(LayoutInflater inflater, Object component) {
        return (FragmentRootBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_root, null, false, component);
    }

    @Deprecated
    public static FragmentRootBinding bind(View view, Object component) {
        return (FragmentRootBinding) ViewDataBinding.bind(component, view, R.layout.fragment_root);
    }
}
