/*
 * Gives typed access to the two views with ids in the activity_simple_toolbar layout, and static
 * factories that inflate or bind that layout. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_simple_toolbar
 * and casts the result to this type. The overloads without a component argument pass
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
 * Binding for the activity_simple_toolbar layout. A toolbar over the fragment container R.id.content.
 */
public abstract class ActivitySimpleToolbarBinding extends ViewDataBinding {
    /**
     * Both view fields are final and are filled once by the subclass constructor from the views
     * found at inflation time.
     */
    public final android.widget.FrameLayout content;
    public final android.widget.LinearLayout toolbar;

    /**
     * Only a subclass can call this; the Impl passes zero for _localFieldCount because no
     * expression in this layout observes anything.
     */
    protected ActivitySimpleToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout content, android.widget.LinearLayout toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.toolbar = toolbar;
    }

    /**
     * When attachToRoot is true the inflated view is added to root; otherwise root only supplies
     * layout parameters, and a null root supplies none.
     */
    public static ActivitySimpleToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller must attach the returned root view itself.
     */
    public static ActivitySimpleToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of an inflated activity_simple_toolbar layout, since the layout id
     * passed on selects this layout's binding.
     */
    public static ActivitySimpleToolbarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySimpleToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivitySimpleToolbarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_simple_toolbar, root, attachToRoot, component);
    }

    @Deprecated
    public static ActivitySimpleToolbarBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivitySimpleToolbarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_simple_toolbar, null, false, component);
    }

    @Deprecated
    public static ActivitySimpleToolbarBinding bind(View view, Object component) {
        return (ActivitySimpleToolbarBinding) ViewDataBinding.bind(component, view, R.layout.activity_simple_toolbar);
    }
}
