/*
 * Declares the typed view fields and the two bindable variables for the list header layout. It
 * also gives the static ways to get an instance: inflate a new view tree, or bind one that already
 * exists. Every inflate and bind overload ends in the component-taking version, which asks
 * ViewDataBinding for the binding built for R.layout.item_form2_list_header and casts it. The
 * setters are abstract: the subclass stores the value, marks it dirty and schedules a rebind, so
 * the views change only on the next executeBindings.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the item_form2_list_header layout. Each final field holds one view from that layout, by id.
 */
public abstract class ItemForm2ListHeaderBinding extends ViewDataBinding {
    public final android.widget.TextView descriptionText;
    public final android.widget.TextView titleText;
    /**
     * Holds the last appearance passed to setAppearance; it is null until then, and the getter
     * returns it as it is.
     */
    public li.yapp.sdk.features.form2.domain.entity.appearance.ListScreenAppearance mAppearance;
    public li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel mViewModel;

    /**
     * The subclass keeps the value and schedules a rebind, so the header text changes on the next
     * bind pass, not at once.
     */
    public abstract void setAppearance(li.yapp.sdk.features.form2.domain.entity.appearance.ListScreenAppearance appearance);

    public abstract void setViewModel(li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel viewModel);

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public ItemForm2ListHeaderBinding(Object obj, View view, int i, android.widget.TextView descriptionText, android.widget.TextView titleText) {
        super(obj, view, i);
        this.descriptionText = descriptionText;
        this.titleText = titleText;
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
    public static ItemForm2ListHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Builds a fresh view tree from the layout instead of wrapping views that already exist.
     */
    public static ItemForm2ListHeaderBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemForm2ListHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemForm2ListHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (ItemForm2ListHeaderBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_form2_list_header, viewGroup, z, obj);
    }

    @Deprecated
    public static ItemForm2ListHeaderBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Passes no parent and no attach, so the returned root stands alone and the caller must
        // add it to a layout.
        return (ItemForm2ListHeaderBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_form2_list_header, null, false, obj);
    }

    @Deprecated
    public static ItemForm2ListHeaderBinding bind(View view, Object obj) {
        return (ItemForm2ListHeaderBinding) ViewDataBinding.bind(obj, view, R.layout.item_form2_list_header);
    }
}
