/*
 * Holds the text view of a selector placeholder row and the SelectComponentInfo it shows. It also
 * offers the static ways to get one: inflate a new layout, or bind a view that is already
 * inflated. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * this layout's id and casts the result to this type. The component info reaches the views only
 * through setComponentInfo, which the subclass implements to mark the binding dirty and schedule a
 * rebind; getComponentInfo just reads the stored field back.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the item_form2_selector_component_placeholder layout. Each final field holds one view from that layout, by id.
 */
public abstract class ItemForm2SelectorComponentPlaceholderBinding extends ViewDataBinding {
    /**
     * Set once in the constructor and never replaced; the subclass writes its text and text colour
     * from mComponentInfo.
     */
    public final android.widget.TextView placeholderText;
    /**
     * Written by setComponentInfo and may be null; while it is null the subclass leaves the
     * placeholder view as it was.
     */
    public li.yapp.sdk.features.form2.domain.entity.components.SelectComponentInfo mComponentInfo;

    public abstract void setComponentInfo(li.yapp.sdk.features.form2.domain.entity.components.SelectComponentInfo componentInfo);

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public ItemForm2SelectorComponentPlaceholderBinding(Object obj, View view, int i, android.widget.TextView placeholderText) {
        super(obj, view, i);
        this.placeholderText = placeholderText;
    }

    public li.yapp.sdk.features.form2.domain.entity.components.SelectComponentInfo getComponentInfo() {
        return this.mComponentInfo;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static ItemForm2SelectorComponentPlaceholderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static ItemForm2SelectorComponentPlaceholderBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemForm2SelectorComponentPlaceholderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When z is true the inflated root is attached to viewGroup; when it is false, viewGroup only
     * supplies layout params and the root comes back detached.
     */
    @Deprecated
    public static ItemForm2SelectorComponentPlaceholderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (ItemForm2SelectorComponentPlaceholderBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_form2_selector_component_placeholder, viewGroup, z, obj);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root to a
     * hierarchy itself.
     */
    @Deprecated
    public static ItemForm2SelectorComponentPlaceholderBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (ItemForm2SelectorComponentPlaceholderBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_form2_selector_component_placeholder, null, false, obj);
    }

    /**
     * Binds a view that is already inflated instead of inflating again, so the view must come from
     * this same layout.
     */
    @Deprecated
    public static ItemForm2SelectorComponentPlaceholderBinding bind(View view, Object obj) {
        return (ItemForm2SelectorComponentPlaceholderBinding) ViewDataBinding.bind(obj, view, R.layout.item_form2_selector_component_placeholder);
    }
}
