/*
 * Holds typed references to the views of the photo frame camera layout and to its view model. Code
 * that drives the camera can reach the preview surface, buttons, frame list and nested action bar
 * without looking up ids. A concrete subclass receives the already located views through the
 * constructor and implements setViewModel. The static factories inflate fragment_photo_frame or
 * wrap an existing tree. They always return this abstract type through ViewDataBinding, with the
 * default binding component unless one is passed.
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
 * Binding for the fragment_photo_frame layout. The photo frame camera: the preview with the chosen frame over it, the frame list and the shutter bar.
 */
public abstract class FragmentPhotoFrameBinding extends ViewDataBinding {
    /**
     * Every view field is final and set once in the constructor, so each keeps pointing at a view
     * of this one inflated tree.
     */
    public final li.yapp.sdk.features.photoframe.presentation.view.customview.AutoFitTextureView cameraPreview;
    public final li.yapp.sdk.core.presentation.view.customview.YLAnimationImageButton changeCameraButton;
    public final android.widget.FrameLayout footerContainer;
    public final androidx.recyclerview.widget.RecyclerView frameList;
    public final android.widget.RelativeLayout frameListContainer;
    public final android.widget.ImageView framePreview;
    /**
     * This is a binding of its own rather than a view, so the action bar's views are reached
     * through its fields.
     */
    public final ActionbarPhotoFrameBinding navigationBar;
    public final android.widget.ImageView overlayImage;
    public final android.widget.FrameLayout picturePreview;
    public final li.yapp.sdk.core.presentation.view.customview.YLAnimationImageButton rotateButton;
    public final android.widget.LinearLayout splitContainer;
    public final li.yapp.sdk.core.presentation.view.customview.YLAnimationImageButton takePictureButton;
    public final li.yapp.sdk.view.custom.YLTrimmingImageView trimmingPreview;
    /**
     * Not final; it changes only through the subclass's setViewModel and is null until then.
     */
    @Bindable
    protected li.yapp.sdk.features.photoframe.presentation.viewmodel.YLPhotoFrameViewModel mViewModel;

    /**
     * Stores each view in the order of the parameters. A subclass must pass them in exactly this
     * order, since several parameters share a type and a swap would still compile.
     */
    protected FragmentPhotoFrameBinding(Object _bindingComponent, View _root, int _localFieldCount, li.yapp.sdk.features.photoframe.presentation.view.customview.AutoFitTextureView cameraPreview, li.yapp.sdk.core.presentation.view.customview.YLAnimationImageButton changeCameraButton, android.widget.FrameLayout footerContainer, androidx.recyclerview.widget.RecyclerView frameList, android.widget.RelativeLayout frameListContainer, android.widget.ImageView framePreview, ActionbarPhotoFrameBinding navigationBar, android.widget.ImageView overlayImage, android.widget.FrameLayout picturePreview, li.yapp.sdk.core.presentation.view.customview.YLAnimationImageButton rotateButton, android.widget.LinearLayout splitContainer, li.yapp.sdk.core.presentation.view.customview.YLAnimationImageButton takePictureButton, li.yapp.sdk.view.custom.YLTrimmingImageView trimmingPreview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraPreview = cameraPreview;
        this.changeCameraButton = changeCameraButton;
        this.footerContainer = footerContainer;
        this.frameList = frameList;
        this.frameListContainer = frameListContainer;
        this.framePreview = framePreview;
        this.navigationBar = navigationBar;
        this.overlayImage = overlayImage;
        this.picturePreview = picturePreview;
        this.rotateButton = rotateButton;
        this.splitContainer = splitContainer;
        this.takePictureButton = takePictureButton;
        this.trimmingPreview = trimmingPreview;
    }

    public abstract void setViewModel(li.yapp.sdk.features.photoframe.presentation.viewmodel.YLPhotoFrameViewModel viewModel);

    /**
     * Returns null until setViewModel has been called.
     */
    public li.yapp.sdk.features.photoframe.presentation.viewmodel.YLPhotoFrameViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * When attachToRoot is true, the inflated tree is added to root. A non-null root also supplies
     * layout params to the new root.
     */
    public static FragmentPhotoFrameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the returned root is unattached and has no container layout
     * params.
     */
    public static FragmentPhotoFrameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a tree already inflated from fragment_photo_frame, using the default component.
     */
    public static FragmentPhotoFrameBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPhotoFrameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The deprecated overloads take the binding component as a plain Object; the
        // non-deprecated forms pass DataBindingUtil.getDefaultComponent() into them.
        return (FragmentPhotoFrameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_photo_frame, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentPhotoFrameBinding inflate(LayoutInflater inflater, Object component) {
        return (FragmentPhotoFrameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_photo_frame, null, false, component);
    }

    @Deprecated
    public static FragmentPhotoFrameBinding bind(View view, Object component) {
        return (FragmentPhotoFrameBinding) ViewDataBinding.bind(component, view, R.layout.fragment_photo_frame);
    }
}
