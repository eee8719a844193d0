/*
 * Exposes customBackgroundView and customBackgroundImageView from custom_background; no variable
 * is bound. The static factories inflate the layout, or wrap a view already inflated from it,
 * through ViewDataBinding and cast the result to this type.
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
 * Binding for the custom_background layout. The configured background behind a screen: a colour view and an image view over it.
 */
public abstract class CustomBackgroundBinding extends ViewDataBinding {
    public final android.widget.ImageView customBackgroundImageView;
    public final android.view.View customBackgroundView;

    /**
     * _localFieldCount is the number of observed slots the subclass needs; the implementation in
     * this document passes 0.
     */
    protected CustomBackgroundBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView customBackgroundImageView, android.view.View customBackgroundView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customBackgroundImageView = customBackgroundImageView;
        this.customBackgroundView = customBackgroundView;
    }

    public static CustomBackgroundBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CustomBackgroundBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CustomBackgroundBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CustomBackgroundBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates R.layout.custom_background under root, attaching it when attachToRoot is true,
        // and casts the binding that ViewDataBinding makes.
        return (CustomBackgroundBinding) ViewDataBinding.inflateInternal(inflater, R.layout.custom_background, root, attachToRoot, component);
    }

    @Deprecated
    public static CustomBackgroundBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent, the returned root is attached nowhere.
        return (CustomBackgroundBinding) ViewDataBinding.inflateInternal(inflater, R.layout.custom_background, null, false, component);
    }

    @Deprecated
    public static CustomBackgroundBinding bind(View view, Object component) {
        // view must be the root of a custom_background layout for the cast to hold.
        return (CustomBackgroundBinding) ViewDataBinding.bind(component, view, R.layout.custom_background);
    }
}
