/*
 * Declares the typed view fields and the bindable view model for the toolbar_photo_frame layout,
 * and the static entry points that create a binding for it. The inflate and bind overloads without
 * a component pass DataBindingUtil's default component on to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.toolbar_photo_frame; data
 * binding then returns the concrete subclass. setViewModel is abstract so that subclass can store
 * the model, mark its dirty flags and schedule a rebind.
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
 * Binding for the toolbar_photo_frame layout. The photo frame's bottom bar: the library button in camera mode, save and share while a taken picture is shown.
 */
public abstract class ToolbarPhotoFrameBinding extends ViewDataBinding {
    /**
     * Shown only in camera mode; the subclass toggles its visibility against saveAndShareButton.
     */
    public final android.widget.ImageButton libraryButton;
    public final android.widget.TextView saveAndShareButton;
    @Bindable
    protected li.yapp.sdk.features.photoframe.presentation.viewmodel.YLPhotoFrameViewModel mViewModel;

    /**
     * _localFieldCount is how many observable fields the subclass watches; the views arrive
     * already found by mapBindings.
     */
    protected ToolbarPhotoFrameBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageButton libraryButton, android.widget.TextView saveAndShareButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.libraryButton = libraryButton;
        this.saveAndShareButton = saveAndShareButton;
    }

    public abstract void setViewModel(li.yapp.sdk.features.photoframe.presentation.viewmodel.YLPhotoFrameViewModel viewModel);

    public li.yapp.sdk.features.photoframe.presentation.viewmodel.YLPhotoFrameViewModel getViewModel() {
        return mViewModel;
    }

    public static ToolbarPhotoFrameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload with DataBindingUtil.getDefaultComponent() as the
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ToolbarPhotoFrameBinding inflate(LayoutInflater inflater) {
        // With no parent the inflated root is left unattached and any layout params declared on it
        // in the layout are not applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ToolbarPhotoFrameBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToolbarPhotoFrameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds because the layout id selects this layout's binding class.
        return (ToolbarPhotoFrameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.toolbar_photo_frame, root, attachToRoot, component);
    }

    @Deprecated
    public static ToolbarPhotoFrameBinding inflate(LayoutInflater inflater, Object component) {
        return (ToolbarPhotoFrameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.toolbar_photo_frame, null, false, component);
    }

    @Deprecated
    public static ToolbarPhotoFrameBinding bind(View view, Object component) {
        // view must be the root of a toolbar_photo_frame layout for the cast to hold.
        return (ToolbarPhotoFrameBinding) ViewDataBinding.bind(component, view, R.layout.toolbar_photo_frame);
    }
}
