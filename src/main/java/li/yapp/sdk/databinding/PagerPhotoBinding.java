/*
 * Declares the binding type for one pager_photo page: the photo ImageView and a YLPhotoViewModel
 * variable. The subclass implements setViewModel to store the model, notify BR.viewModel and
 * schedule a rebind. getViewModel reads back the stored field. The static inflate and bind methods
 * pass the pager_photo id to ViewDataBinding and cast the result.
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
 * Binding for the pager_photo layout. One page of the shop photo pager: the photo.
 */
public abstract class PagerPhotoBinding extends ViewDataBinding {
    public final android.widget.ImageView photo;
    @Bindable
    protected li.yapp.sdk.features.shop.presentation.view.dialog.YLPhotoViewModel mViewModel;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observed fields; the Impl passes
     * 0.
     */
    protected PagerPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView photo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photo = photo;
    }

    public abstract void setViewModel(li.yapp.sdk.features.shop.presentation.view.dialog.YLPhotoViewModel viewModel);

    public li.yapp.sdk.features.shop.presentation.view.dialog.YLPhotoViewModel getViewModel() {
        return mViewModel;
    }

    public static PagerPhotoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // root supplies the page's layout params, and with attachToRoot true the page is also
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PagerPhotoBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the page is left detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PagerPhotoBinding bind(View view) {
        // The view must be the root of a pager_photo layout for the cast to hold.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PagerPhotoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (PagerPhotoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pager_photo, root, attachToRoot, component);
    }

    @Deprecated
    public static PagerPhotoBinding inflate(LayoutInflater inflater, Object component) {
        return (PagerPhotoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pager_photo, null, false, component);
    }

    @Deprecated
    public static PagerPhotoBinding bind(View view, Object component) {
        return (PagerPhotoBinding) ViewDataBinding.bind(component, view, R.layout.pager_photo);
    }
}
