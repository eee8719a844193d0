/*
 * Gives typed access to the footer's close and register buttons and to two variables, a
 * ListScreenAppearance and a Form2ViewModel. inflate and bind pass the item_form2_list_footer
 * layout id to ViewDataBinding and cast the result. A subclass supplies the buttons and implements
 * both setters. The getters return what those setters last stored.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the item_form2_list_footer layout. Each final field holds one view from that layout, by id.
 */
public abstract class ItemForm2ListFooterBinding extends ViewDataBinding {
    /**
     * Its click calls skipFormInput on the view model, through the subclass's callback with source
     * id 2.
     */
    public final android.widget.Button btnClose;
    public final android.widget.Button btnRegister;
    /**
     * Null until setAppearance runs. It supplies the button labels, the colors and whether
     * btnClose shows.
     */
    public li.yapp.sdk.features.form2.domain.entity.appearance.ListScreenAppearance mAppearance;
    /**
     * Null until setViewModel runs, and button clicks do nothing while it is null.
     */
    public li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel mViewModel;

    public abstract void setAppearance(li.yapp.sdk.features.form2.domain.entity.appearance.ListScreenAppearance appearance);

    public abstract void setViewModel(li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel viewModel);

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public ItemForm2ListFooterBinding(Object obj, View view, int i, android.widget.Button btnClose, android.widget.Button btnRegister) {
        super(obj, view, i);
        this.btnClose = btnClose;
        this.btnRegister = btnRegister;
    }

    public li.yapp.sdk.features.form2.domain.entity.appearance.ListScreenAppearance getAppearance() {
        return this.mAppearance;
    }

    public li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static ItemForm2ListFooterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // With z true the root is attached to viewGroup; with false viewGroup only supplies layout
        // params.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static ItemForm2ListFooterBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemForm2ListFooterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemForm2ListFooterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (ItemForm2ListFooterBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_form2_list_footer, viewGroup, z, obj);
    }

    @Deprecated
    public static ItemForm2ListFooterBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // With no parent, the root comes back detached and without container layout params.
        return (ItemForm2ListFooterBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_form2_list_footer, null, false, obj);
    }

    @Deprecated
    public static ItemForm2ListFooterBinding bind(View view, Object obj) {
        // Binds a view already inflated from item_form2_list_footer, and the cast assumes that
        // layout.
        return (ItemForm2ListFooterBinding) ViewDataBinding.bind(obj, view, R.layout.item_form2_list_footer);
    }
}
