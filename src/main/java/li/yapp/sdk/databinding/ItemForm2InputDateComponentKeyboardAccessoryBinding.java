/*
 * Base type for the item_form2_input_date_component_keyboard_accessory binding. It holds three
 * Buttons for year, month and day, and it has no bound variables, so it only carries views. The
 * static factories inflate or bind the layout through ViewDataBinding, with either a given
 * component or the default one from DataBindingUtil, and cast the result to this type.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the item_form2_input_date_component_keyboard_accessory layout. Each final field holds one view from that layout, by id.
 */
public abstract class ItemForm2InputDateComponentKeyboardAccessoryBinding extends ViewDataBinding {
    /**
     * The binding sets nothing on these buttons; it only exposes them to whoever holds the
     * binding.
     */
    public final android.widget.Button btnSelectDay;
    public final android.widget.Button btnSelectMonth;
    public final android.widget.Button btnSelectYear;

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public ItemForm2InputDateComponentKeyboardAccessoryBinding(Object obj, View view, int i, android.widget.Button btnSelectDay, android.widget.Button btnSelectMonth, android.widget.Button btnSelectYear) {
        // i is the observed-field count; the subclass passes 0 because there are no variables.
        super(obj, view, i);
        this.btnSelectDay = btnSelectDay;
        this.btnSelectMonth = btnSelectMonth;
        this.btnSelectYear = btnSelectYear;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static ItemForm2InputDateComponentKeyboardAccessoryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Falls back to the component set through DataBindingUtil, which is null when none was
        // set.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static ItemForm2InputDateComponentKeyboardAccessoryBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemForm2InputDateComponentKeyboardAccessoryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemForm2InputDateComponentKeyboardAccessoryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // When z is true and viewGroup is non-null, the root is attached to viewGroup.
        return (ItemForm2InputDateComponentKeyboardAccessoryBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_form2_input_date_component_keyboard_accessory, viewGroup, z, obj);
    }

    @Deprecated
    public static ItemForm2InputDateComponentKeyboardAccessoryBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // With no parent, the root is not attached and gets no params from a container.
        return (ItemForm2InputDateComponentKeyboardAccessoryBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_form2_input_date_component_keyboard_accessory, null, false, obj);
    }

    @Deprecated
    public static ItemForm2InputDateComponentKeyboardAccessoryBinding bind(View view, Object obj) {
        // Expects a view inflated from this layout; the layout id chooses the binding class.
        return (ItemForm2InputDateComponentKeyboardAccessoryBinding) ViewDataBinding.bind(obj, view, R.layout.item_form2_input_date_component_keyboard_accessory);
    }
}
