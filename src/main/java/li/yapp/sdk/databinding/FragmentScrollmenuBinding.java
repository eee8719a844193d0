/*
 * Typed access to fragment_scrollmenu, whose single mapped view is a LoopViewPager. The static
 * helpers inflate or bind the layout through ViewDataBinding and cast the result to this type,
 * using DataBindingUtil's default component unless one is supplied. There is no bindable variable;
 * the pager is handed out for the caller to configure.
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
 * Binding for the fragment_scrollmenu layout. The scroll menu's pager of tab pages; the tab strip is built by code.
 */
public abstract class FragmentScrollmenuBinding extends ViewDataBinding {
    /**
     * Pager from the layout, fixed at construction; nothing here sets its adapter or listeners.
     */
    public final com.uphyca.android.loopviewpager.LoopViewPager pager;

    /**
     * Keeps the pager found by the subclass.
     */
    protected FragmentScrollmenuBinding(Object _bindingComponent, View _root, int _localFieldCount, com.uphyca.android.loopviewpager.LoopViewPager pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager;
    }

    /**
     * attachToRoot decides whether the inflated tree joins root.
     */
    public static FragmentScrollmenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and does not attach the tree.
     */
    public static FragmentScrollmenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an already inflated fragment_scrollmenu view.
     */
    public static FragmentScrollmenuBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * These overloads pass the layout id to ViewDataBinding and cast the binding it returns.
     */
    @Deprecated
    public static FragmentScrollmenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentScrollmenuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_scrollmenu, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentScrollmenuBinding inflate(LayoutInflater inflater, Object component) {
        return (FragmentScrollmenuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_scrollmenu, null, false, component);
    }

    @Deprecated
    public static FragmentScrollmenuBinding bind(View view, Object component) {
        return (FragmentScrollmenuBinding) ViewDataBinding.bind(component, view, R.layout.fragment_scrollmenu);
    }
}
