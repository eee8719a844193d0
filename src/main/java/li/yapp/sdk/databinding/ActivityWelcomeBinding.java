/*
 * Gives typed access to the frame in activity_welcome that has an id, and static factories that
 * inflate or bind the layout. Each factory calls ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_welcome and casts the result to this type. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent().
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
 * Binding for the activity_welcome layout. The welcome screen's host for each welcome page's fragment.
 */
public abstract class ActivityWelcomeBinding extends ViewDataBinding {
    /**
     * This field is final and is set once by the subclass constructor from slot 1 of the mapped
     * views.
     */
    public final android.widget.FrameLayout contentFragment;

    /**
     * The Impl passes zero local fields, because the layout observes nothing.
     */
    protected ActivityWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout contentFragment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFragment = contentFragment;
    }

    /**
     * When attachToRoot is true the inflated view is added to root; otherwise root only supplies
     * layout parameters.
     */
    public static ActivityWelcomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller must attach the returned root itself.
     */
    public static ActivityWelcomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of an inflated activity_welcome layout.
     */
    public static ActivityWelcomeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWelcomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivityWelcomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_welcome, root, attachToRoot, component);
    }

    @Deprecated
    public static ActivityWelcomeBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivityWelcomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_welcome, null, false, component);
    }

    @Deprecated
    public static ActivityWelcomeBinding bind(View view, Object component) {
        return (ActivityWelcomeBinding) ViewDataBinding.bind(component, view, R.layout.activity_welcome);
    }
}
