/*
 * Declares the binding for the photo frame's top bar: the two buttons are final fields and
 * YLPhotoFrameViewModel is the one layout variable. Every static inflate and bind method ends in
 * an overload that takes a component; that overload inflates or binds
 * R.layout.actionbar_photo_frame and casts the result to this type. The overloads without a
 * component pass DataBindingUtil's default one. ActionbarPhotoFrameBindingImpl supplies the views
 * and implements setViewModel.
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
 * Binding for the actionbar_photo_frame layout. The photo frame's top bar: close in camera mode, back while a taken picture is shown.
 */
public abstract class ActionbarPhotoFrameBinding extends ViewDataBinding {
    public final android.widget.ImageButton backButton;
    public final android.widget.ImageButton closeButton;
    /**
     * Read by getViewModel and written by setViewModel in the implementation, which also schedules
     * a rebind.
     */
    @Bindable
    protected li.yapp.sdk.features.photoframe.presentation.viewmodel.YLPhotoFrameViewModel mViewModel;

    /**
     * The implementation passes in views it found in the inflated tree, and they stay fixed for
     * the binding's life.
     */
    protected ActionbarPhotoFrameBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageButton backButton, android.widget.ImageButton closeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.closeButton = closeButton;
    }

    public abstract void setViewModel(li.yapp.sdk.features.photoframe.presentation.viewmodel.YLPhotoFrameViewModel viewModel);

    public li.yapp.sdk.features.photoframe.presentation.viewmodel.YLPhotoFrameViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot true the bar is added to root; with false, root only supplies layout
     * parameters.
     */
    public static ActionbarPhotoFrameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the result is not attached anywhere.
     */
    public static ActionbarPhotoFrameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that was already inflated from this layout.
     */
    public static ActionbarPhotoFrameBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActionbarPhotoFrameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ActionbarPhotoFrameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.actionbar_photo_frame, root, attachToRoot, component);
    }

    @Deprecated
    public static ActionbarPhotoFrameBinding inflate(LayoutInflater inflater, Object component) {
        return (ActionbarPhotoFrameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.actionbar_photo_frame, null, false, component);
    }

    @Deprecated
    public static ActionbarPhotoFrameBinding bind(View view, Object component) {
        return (ActionbarPhotoFrameBinding) ViewDataBinding.bind(component, view, R.layout.actionbar_photo_frame);
    }
}
