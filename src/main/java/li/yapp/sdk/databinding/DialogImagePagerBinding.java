/*
 * Exposes the close button and photo pager of dialog_image_pager, plus the
 * YLPhotoPagerDialogViewModel bound into the layout. A subclass implements setViewModel. The
 * static factories inflate the layout, or wrap a view already inflated from it, through
 * ViewDataBinding and cast the result to this type.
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
 * Binding for the dialog_image_pager layout. The shop's photos as a full-screen pager with a close button.
 */
public abstract class DialogImagePagerBinding extends ViewDataBinding {
    public final li.yapp.sdk.core.presentation.view.customview.YLAnimationImageButton close;
    public final androidx.viewpager.widget.ViewPager photoPager;
    @Bindable
    protected li.yapp.sdk.features.shop.presentation.view.dialog.YLPhotoPagerDialogViewModel mViewModel;

    protected DialogImagePagerBinding(Object _bindingComponent, View _root, int _localFieldCount, li.yapp.sdk.core.presentation.view.customview.YLAnimationImageButton close, androidx.viewpager.widget.ViewPager photoPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.photoPager = photoPager;
    }

    /**
     * Abstract because this class never writes mViewModel itself; storing it falls to a subclass.
     */
    public abstract void setViewModel(li.yapp.sdk.features.shop.presentation.view.dialog.YLPhotoPagerDialogViewModel viewModel);

    public li.yapp.sdk.features.shop.presentation.view.dialog.YLPhotoPagerDialogViewModel getViewModel() {
        // Null until a subclass stores a view model.
        return mViewModel;
    }

    public static DialogImagePagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogImagePagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogImagePagerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogImagePagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates R.layout.dialog_image_pager under root, attaching it when attachToRoot is true,
        // and casts the binding that ViewDataBinding makes.
        return (DialogImagePagerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_image_pager, root, attachToRoot, component);
    }

    @Deprecated
    public static DialogImagePagerBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent, the returned root is attached nowhere.
        return (DialogImagePagerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_image_pager, null, false, component);
    }

    @Deprecated
    public static DialogImagePagerBinding bind(View view, Object component) {
        // view must be the root of a dialog_image_pager layout for the cast to hold.
        return (DialogImagePagerBinding) ViewDataBinding.bind(component, view, R.layout.dialog_image_pager);
    }
}
