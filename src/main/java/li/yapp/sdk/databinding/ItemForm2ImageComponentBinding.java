/*
 * Base type for the image-component row binding. It holds the ImageView and the current
 * ImageComponentInfo. Its static factories inflate or bind item_form2_image_component through
 * ViewDataBinding and cast the result to this type. setComponentInfo is left to the concrete
 * subclass, which stores the info and schedules a rebind; getComponentInfo reads the stored value
 * back.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the item_form2_image_component layout. Each final field holds one view from that layout, by id.
 */
public abstract class ItemForm2ImageComponentBinding extends ViewDataBinding {
    public final android.widget.ImageView image;
    /**
     * Null until setComponentInfo runs; while it is null, the subclass skips the margin and
     * gravity changes.
     */
    public li.yapp.sdk.features.form2.domain.entity.components.ImageComponentInfo mComponentInfo;

    public abstract void setComponentInfo(li.yapp.sdk.features.form2.domain.entity.components.ImageComponentInfo componentInfo);

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public ItemForm2ImageComponentBinding(Object obj, View view, int i, android.widget.ImageView image) {
        // i is passed on as the count of observed local fields; the subclass passes 0.
        super(obj, view, i);
        this.image = image;
    }

    public li.yapp.sdk.features.form2.domain.entity.components.ImageComponentInfo getComponentInfo() {
        return this.mComponentInfo;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static ItemForm2ImageComponentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static ItemForm2ImageComponentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemForm2ImageComponentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemForm2ImageComponentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // When z is true and viewGroup is non-null, the inflated root is added to viewGroup, as
        // with LayoutInflater.
        return (ItemForm2ImageComponentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_form2_image_component, viewGroup, z, obj);
    }

    @Deprecated
    public static ItemForm2ImageComponentBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // With no parent, the root is not attached, and its layout params are not resolved against
        // a container.
        return (ItemForm2ImageComponentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_form2_image_component, null, false, obj);
    }

    @Deprecated
    public static ItemForm2ImageComponentBinding bind(View view, Object obj) {
        // Binds to a view that was already inflated from this layout; the layout id selects which
        // binding class is built.
        return (ItemForm2ImageComponentBinding) ViewDataBinding.bind(obj, view, R.layout.item_form2_image_component);
    }
}
