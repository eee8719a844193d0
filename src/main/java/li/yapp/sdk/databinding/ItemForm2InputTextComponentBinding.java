/*
 * Gives typed access to four views of the text input layout: a BlurView, the error and info
 * TextViews, and a Form2TextInputLayout, plus one InputTextComponentInfo variable. inflate and
 * bind pass the layout id to ViewDataBinding and cast the result. A subclass fills the view fields
 * through the constructor and implements setComponentInfo. getComponentInfo reads that value back
 * from mComponentInfo.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the item_form2_input_text_component layout. Each final field holds one view from that layout, by id.
 */
public abstract class ItemForm2InputTextComponentBinding extends ViewDataBinding {
    public final eightbitlab.com.blurview.BlurView blurView;
    public final android.widget.TextView errorMessage;
    public final android.widget.TextView infoMessage;
    /**
     * The subclass sets the hint of this input layout from the component name.
     */
    public final com.google.android.material.textfield.Form2TextInputLayout textInputLayout;
    /**
     * Null until setComponentInfo runs. The subclass reads it when it applies margins, padding and
     * the hint.
     */
    public li.yapp.sdk.features.form2.domain.entity.components.InputTextComponentInfo mComponentInfo;

    public abstract void setComponentInfo(li.yapp.sdk.features.form2.domain.entity.components.InputTextComponentInfo componentInfo);

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public ItemForm2InputTextComponentBinding(Object obj, View view, int i, eightbitlab.com.blurview.BlurView blurView, android.widget.TextView errorMessage, android.widget.TextView infoMessage, com.google.android.material.textfield.Form2TextInputLayout textInputLayout) {
        super(obj, view, i);
        this.blurView = blurView;
        this.errorMessage = errorMessage;
        this.infoMessage = infoMessage;
        this.textInputLayout = textInputLayout;
    }

    public li.yapp.sdk.features.form2.domain.entity.components.InputTextComponentInfo getComponentInfo() {
        return this.mComponentInfo;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static ItemForm2InputTextComponentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // With z true the new root is attached to viewGroup; with false viewGroup only supplies
        // layout params.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static ItemForm2InputTextComponentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemForm2InputTextComponentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemForm2InputTextComponentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (ItemForm2InputTextComponentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_form2_input_text_component, viewGroup, z, obj);
    }

    @Deprecated
    public static ItemForm2InputTextComponentBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // With no parent, the root comes back detached and without layout params from a container.
        return (ItemForm2InputTextComponentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_form2_input_text_component, null, false, obj);
    }

    @Deprecated
    public static ItemForm2InputTextComponentBinding bind(View view, Object obj) {
        // Expects a view inflated from item_form2_input_text_component, since the cast relies on
        // it.
        return (ItemForm2InputTextComponentBinding) ViewDataBinding.bind(obj, view, R.layout.item_form2_input_text_component);
    }
}
