/*
 * Declares the sign-in screen's binding: login, mask and multimedia are the views kept from
 * activity_auth, and YLAuthViewModel is its one layout variable. Every static entry point ends in
 * an overload that takes a component; that overload inflates or binds R.layout.activity_auth and
 * casts the result. The shorter overloads pass DataBindingUtil's default component.
 * ActivityAuthBindingImpl supplies the views and the setter.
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
 * Binding for the activity_auth layout. The sign-in activity: the background video surface, the mask over it and the host of the sign-in fragment.
 */
public abstract class ActivityAuthBinding extends ViewDataBinding {
    public final android.widget.FrameLayout login;
    public final android.view.View mask;
    /**
     * A GLSurfaceView, so its content is rendered through OpenGL ES rather than ordinary view
     * drawing.
     */
    public final android.opengl.GLSurfaceView multimedia;
    @Bindable
    protected li.yapp.sdk.features_y4c.auth.presentation.viewmodel.YLAuthViewModel mViewModel;

    /**
     * The fields are final; the implementation passes in the views from the slots it mapped.
     */
    protected ActivityAuthBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout login, android.view.View mask, android.opengl.GLSurfaceView multimedia) {
        super(_bindingComponent, _root, _localFieldCount);
        this.login = login;
        this.mask = mask;
        this.multimedia = multimedia;
    }

    public abstract void setViewModel(li.yapp.sdk.features_y4c.auth.presentation.viewmodel.YLAuthViewModel viewModel);

    public li.yapp.sdk.features_y4c.auth.presentation.viewmodel.YLAuthViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot false, the parent only supplies layout parameters and the view is not
     * added to it.
     */
    public static ActivityAuthBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAuthBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that was already inflated from activity_auth.
     */
    public static ActivityAuthBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAuthBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivityAuthBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_auth, root, attachToRoot, component);
    }

    @Deprecated
    public static ActivityAuthBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivityAuthBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_auth, null, false, component);
    }

    @Deprecated
    public static ActivityAuthBinding bind(View view, Object component) {
        return (ActivityAuthBinding) ViewDataBinding.bind(component, view, R.layout.activity_auth);
    }
}
