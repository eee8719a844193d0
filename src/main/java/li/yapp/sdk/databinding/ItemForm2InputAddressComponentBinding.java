/*
 * Base type for the address-input row binding. It exposes the standardField LinearLayout and keeps
 * the Appearance the row was last given. The static factories inflate or bind
 * item_form2_input_address_component through ViewDataBinding and cast the result to this type.
 * setAppearance is left to the concrete subclass, which records the value and schedules a rebind.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the item_form2_input_address_component layout. Each final field holds one view from that layout, by id.
 */
public abstract class ItemForm2InputAddressComponentBinding extends ViewDataBinding {
    /**
     * The only view reached by id alone; the subclass fills it from slot 1 of the mapped array.
     */
    public final android.widget.LinearLayout standardField;
    /**
     * Null until setAppearance runs; getAppearance returns it unchanged.
     */
    public li.yapp.sdk.features.form2.domain.entity.components.InputAddressComponentInfo.Appearance mAppearance;

    public abstract void setAppearance(li.yapp.sdk.features.form2.domain.entity.components.InputAddressComponentInfo.Appearance appearance);

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public ItemForm2InputAddressComponentBinding(Object obj, View view, int i, android.widget.LinearLayout standardField) {
        // i is the count of observed local fields; the subclass passes 0.
        super(obj, view, i);
        this.standardField = standardField;
    }

    public li.yapp.sdk.features.form2.domain.entity.components.InputAddressComponentInfo.Appearance getAppearance() {
        return this.mAppearance;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static ItemForm2InputAddressComponentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Uses the component set through DataBindingUtil, which is null when none was set.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static ItemForm2InputAddressComponentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemForm2InputAddressComponentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemForm2InputAddressComponentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // When z is true and viewGroup is non-null, the new root is attached to viewGroup.
        return (ItemForm2InputAddressComponentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_form2_input_address_component, viewGroup, z, obj);
    }

    @Deprecated
    public static ItemForm2InputAddressComponentBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Inflates with no parent, so the root is neither attached nor given params from a
        // container.
        return (ItemForm2InputAddressComponentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_form2_input_address_component, null, false, obj);
    }

    @Deprecated
    public static ItemForm2InputAddressComponentBinding bind(View view, Object obj) {
        // Expects a view already inflated from this layout; the layout id picks the binding class.
        return (ItemForm2InputAddressComponentBinding) ViewDataBinding.bind(obj, view, R.layout.item_form2_input_address_component);
    }
}
