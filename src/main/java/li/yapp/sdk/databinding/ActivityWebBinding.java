/*
 * Gives typed access to activity_web: the included navigation bar as its own binding, and the web
 * view. Static factories inflate or bind the layout with R.layout.activity_web and cast the result
 * to this type. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for the activity_web layout. A web view under the navigation bar.
 */
public abstract class ActivityWebBinding extends ViewDataBinding {
    /**
     * This is a nested binding rather than a view, so callers reach the bar's own views through
     * it; the outer binding passes its rebinds down to it.
     */
    public final NavigationBarBinding navigationBarLayout;
    public final android.webkit.WebView webview;

    /**
     * The Impl passes zero local fields, since nothing in this layout's own expressions is
     * observed.
     */
    protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount, NavigationBarBinding navigationBarLayout, android.webkit.WebView webview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navigationBarLayout = navigationBarLayout;
        this.webview = webview;
    }

    /**
     * When attachToRoot is true the inflated view is added to root; otherwise root only supplies
     * layout parameters.
     */
    public static ActivityWebBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller must attach the returned root itself.
     */
    public static ActivityWebBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of an inflated activity_web layout.
     */
    public static ActivityWebBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWebBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivityWebBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_web, root, attachToRoot, component);
    }

    @Deprecated
    public static ActivityWebBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivityWebBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_web, null, false, component);
    }

    @Deprecated
    public static ActivityWebBinding bind(View view, Object component) {
        return (ActivityWebBinding) ViewDataBinding.bind(component, view, R.layout.activity_web);
    }
}
