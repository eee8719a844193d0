/*
 * Holds the one image view of a point card background page and the static factories that return
 * it. Each inflate and bind path ends in ViewDataBinding keyed on
 * R.layout.cell_point_card_background_image, and the result is cast to this class. The shorter
 * overloads add DataBindingUtil's default component and delegate to the deprecated ones.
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
 * Binding for the cell_point_card_background_image layout. One page of the point card's background image pager.
 */
public abstract class CellPointCardBackgroundImageBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor, and the only view a caller can reach through this binding.
     */
    public final android.widget.ImageView backgroundImage;

    protected CellPointCardBackgroundImageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView backgroundImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundImage = backgroundImage;
    }

    public static CellPointCardBackgroundImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params, and adding the view to a
        // parent is left to the caller.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CellPointCardBackgroundImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CellPointCardBackgroundImageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellPointCardBackgroundImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (CellPointCardBackgroundImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_point_card_background_image, root, attachToRoot, component);
    }

    @Deprecated
    public static CellPointCardBackgroundImageBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with a null parent and attachToRoot false, so the view has no parent layout
        // params yet.
        return (CellPointCardBackgroundImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_point_card_background_image, null, false, component);
    }

    @Deprecated
    public static CellPointCardBackgroundImageBinding bind(View view, Object component) {
        // Expects a view inflated from cell_point_card_background_image; the cast relies on that
        // layout mapping to this binding type.
        return (CellPointCardBackgroundImageBinding) ViewDataBinding.bind(component, view, R.layout.cell_point_card_background_image);
    }
}
