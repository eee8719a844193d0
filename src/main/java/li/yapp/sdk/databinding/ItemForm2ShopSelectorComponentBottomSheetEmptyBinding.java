/*
 * Holds the message text and the button of an empty-result row in a shop selector bottom sheet,
 * plus the BottomSheetAppearance.Empty that colours them. setAppearance is left to the subclass,
 * which stores the value and schedules a rebind; getAppearance reads the stored field back. Every
 * static factory calls ViewDataBinding with this row's layout id and casts the result to this
 * type.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the item_form2_shop_selector_component_bottom_sheet_empty layout. Each final field holds one view from that layout, by id.
 */
public abstract class ItemForm2ShopSelectorComponentBottomSheetEmptyBinding extends ViewDataBinding {
    /**
     * Found by id rather than by tag; the subclass changes only its text colour.
     */
    public final android.widget.Button button;
    /**
     * The subclass changes only its text colour.
     */
    public final android.widget.TextView message;
    /**
     * Null until setAppearance is called; while it is null the subclass leaves both colours as
     * they were.
     */
    public li.yapp.sdk.features.form2.domain.entity.appearance.BottomSheetAppearance.Empty mAppearance;

    public abstract void setAppearance(li.yapp.sdk.features.form2.domain.entity.appearance.BottomSheetAppearance.Empty appearance);

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public ItemForm2ShopSelectorComponentBottomSheetEmptyBinding(Object obj, View view, int i, android.widget.Button button, android.widget.TextView message) {
        super(obj, view, i);
        this.button = button;
        this.message = message;
    }

    public li.yapp.sdk.features.form2.domain.entity.appearance.BottomSheetAppearance.Empty getAppearance() {
        return this.mAppearance;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static ItemForm2ShopSelectorComponentBottomSheetEmptyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static ItemForm2ShopSelectorComponentBottomSheetEmptyBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemForm2ShopSelectorComponentBottomSheetEmptyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When z is true the inflated root is attached to viewGroup; otherwise viewGroup only supplies
     * layout params.
     */
    @Deprecated
    public static ItemForm2ShopSelectorComponentBottomSheetEmptyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (ItemForm2ShopSelectorComponentBottomSheetEmptyBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_form2_shop_selector_component_bottom_sheet_empty, viewGroup, z, obj);
    }

    /**
     * Inflates detached with no parent; the caller must place the returned root itself.
     */
    @Deprecated
    public static ItemForm2ShopSelectorComponentBottomSheetEmptyBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (ItemForm2ShopSelectorComponentBottomSheetEmptyBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_form2_shop_selector_component_bottom_sheet_empty, null, false, obj);
    }

    /**
     * Reuses a view that is already inflated, which must come from this same layout.
     */
    @Deprecated
    public static ItemForm2ShopSelectorComponentBottomSheetEmptyBinding bind(View view, Object obj) {
        return (ItemForm2ShopSelectorComponentBottomSheetEmptyBinding) ViewDataBinding.bind(obj, view, R.layout.item_form2_shop_selector_component_bottom_sheet_empty);
    }
}
