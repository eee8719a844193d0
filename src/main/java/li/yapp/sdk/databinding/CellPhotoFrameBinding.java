/*
 * Holds the single thumbnail view of the photo frame cell and the static factories that return it.
 * Every inflate and bind overload ends in a ViewDataBinding call keyed on
 * R.layout.cell_photo_frame, and the result is cast to this type. The overloads that take no
 * component pass DataBindingUtil's default component to the deprecated ones.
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
 * Binding for the cell_photo_frame layout. One frame in the photo frame picker: its thumbnail.
 */
public abstract class CellPhotoFrameBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor from the view mapped to the layout's image id, and never
     * replaced.
     */
    public final android.widget.ImageView image;

    /**
     * The local field count is passed to ViewDataBinding unchanged.
     */
    protected CellPhotoFrameBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

    public static CellPhotoFrameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root supplies only layout params and the caller adds the view
        // to a parent itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CellPhotoFrameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CellPhotoFrameBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellPhotoFrameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (CellPhotoFrameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_photo_frame, root, attachToRoot, component);
    }

    @Deprecated
    public static CellPhotoFrameBinding inflate(LayoutInflater inflater, Object component) {
        // No parent is given, so the layout is inflated without parent layout params and left
        // unattached.
        return (CellPhotoFrameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_photo_frame, null, false, component);
    }

    @Deprecated
    public static CellPhotoFrameBinding bind(View view, Object component) {
        // Binds a view already inflated from cell_photo_frame; the cast assumes the view comes
        // from that layout.
        return (CellPhotoFrameBinding) ViewDataBinding.bind(component, view, R.layout.cell_photo_frame);
    }
}
