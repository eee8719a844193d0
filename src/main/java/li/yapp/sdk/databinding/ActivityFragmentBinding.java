/*
 * Declares the binding for activity_fragment: a FrameLayout that hosts the navigation bar, the
 * included navigation_bar layout's own binding, a padding view, and the content container. It has
 * no layout variables, so there are no setters. Every inflate and bind path ends in an overload
 * that takes a component; that overload inflates or binds R.layout.activity_fragment and casts the
 * result to this type. The shorter overloads use DataBindingUtil's default component.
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
 * Binding for the activity_fragment layout. A navigation bar over the fragment container R.id.content.
 */
public abstract class ActivityFragmentBinding extends ViewDataBinding {
    public final android.widget.FrameLayout content;
    public final android.widget.FrameLayout navigationBar;
    /**
     * The included layout's binding; the implementation invalidates it, rebinds it and passes its
     * lifecycle owner down to it.
     */
    public final NavigationBarBinding navigationBarLayout;
    public final android.view.View navigationBarPadding;

    protected ActivityFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout content, android.widget.FrameLayout navigationBar, NavigationBarBinding navigationBarLayout, android.view.View navigationBarPadding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.navigationBar = navigationBar;
        this.navigationBarLayout = navigationBarLayout;
        this.navigationBarPadding = navigationBarPadding;
    }

    /**
     * With attachToRoot false, root supplies layout parameters without the view being added to it.
     */
    public static ActivityFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that was already inflated from activity_fragment.
     */
    public static ActivityFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivityFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_fragment, root, attachToRoot, component);
    }

    @Deprecated
    public static ActivityFragmentBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivityFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_fragment, null, false, component);
    }

    @Deprecated
    public static ActivityFragmentBinding bind(View view, Object component) {
        return (ActivityFragmentBinding) ViewDataBinding.bind(component, view, R.layout.activity_fragment);
    }
}
