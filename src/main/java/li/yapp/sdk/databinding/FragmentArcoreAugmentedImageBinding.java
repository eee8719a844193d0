/*
 * Abstract binding type for R.layout.fragment_arcore_augmented_image. It exposes a close
 * ImageButton and a GLSurfaceView and holds a YLARCoreAugmentedImageViewModel that a subclass
 * binds. The static inflate and bind methods return the binding that ViewDataBinding builds for
 * that layout id. The overloads without a component use DataBindingUtil's default component.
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
 * Binding for the fragment_arcore_augmented_image layout. The AR camera surface with a close button.
 */
public abstract class FragmentArcoreAugmentedImageBinding extends ViewDataBinding {
    public final android.widget.ImageButton closeButton;
    public final android.opengl.GLSurfaceView surfaceView;
    @Bindable
    protected li.yapp.sdk.features.ar.presentation.viewmodel.YLARCoreAugmentedImageViewModel mViewModel;

    /**
     * The views arrive already resolved, and _localFieldCount is the number of observable fields
     * the subclass watches.
     */
    protected FragmentArcoreAugmentedImageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageButton closeButton, android.opengl.GLSurfaceView surfaceView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.surfaceView = surfaceView;
    }

    /**
     * Abstract, so the subclass decides how the model is stored and when the views rebind.
     */
    public abstract void setViewModel(li.yapp.sdk.features.ar.presentation.viewmodel.YLARCoreAugmentedImageViewModel viewModel);

    public li.yapp.sdk.features.ar.presentation.viewmodel.YLARCoreAugmentedImageViewModel getViewModel() {
        // This is null until a subclass's setViewModel assigns the field.
        return mViewModel;
    }

    public static FragmentArcoreAugmentedImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params and the view comes back
        // unattached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentArcoreAugmentedImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentArcoreAugmentedImageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentArcoreAugmentedImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentArcoreAugmentedImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_arcore_augmented_image, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentArcoreAugmentedImageBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent with attachToRoot false returns a detached view whose parent layout params
        // are not applied.
        return (FragmentArcoreAugmentedImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_arcore_augmented_image, null, false, component);
    }

    @Deprecated
    public static FragmentArcoreAugmentedImageBinding bind(View view, Object component) {
        // The cast assumes that the binding for this layout id is a
        // FragmentArcoreAugmentedImageBinding.
        return (FragmentArcoreAugmentedImageBinding) ViewDataBinding.bind(component, view, R.layout.fragment_arcore_augmented_image);
    }
}
