/*
 * Declares the title and divider views and three bindable variables (appearance, showDivider and
 * text) for a section header in the bottom sheet. It also provides static factories for
 * R.layout.item_form2_selector_component_bottom_sheet_section_header. Overloads without a
 * component use DataBindingUtil's default and call the component-taking versions, which ask
 * ViewDataBinding for the binding and cast it. Values given to the abstract setters appear only
 * after the subclass's next bind pass.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the item_form2_selector_component_bottom_sheet_section_header layout. Each final field holds one view from that layout, by id.
 */
public abstract class ItemForm2SelectorComponentBottomSheetSectionHeaderBinding extends ViewDataBinding {
    /**
     * A plain View drawn as a line; the subclass sets its visibility and background color.
     */
    public final android.view.View divider;
    public final android.widget.TextView titleText;
    public li.yapp.sdk.features.form2.domain.entity.appearance.BottomSheetAppearance mAppearance;
    /**
     * Stays false until set, so the divider is GONE after the first full bind.
     */
    public boolean mShowDivider;
    /**
     * Null until set; a bind pass then puts null text into the title view.
     */
    public java.lang.String mText;

    public abstract void setAppearance(li.yapp.sdk.features.form2.domain.entity.appearance.BottomSheetAppearance appearance);

    public abstract void setShowDivider(boolean showDivider);

    /**
     * Has its own dirty bit in the subclass, so changing it rewrites only the title text.
     */
    public abstract void setText(java.lang.String text);

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public ItemForm2SelectorComponentBottomSheetSectionHeaderBinding(Object obj, View view, int i, android.view.View divider, android.widget.TextView titleText) {
        super(obj, view, i);
        this.divider = divider;
        this.titleText = titleText;
    }

    public li.yapp.sdk.features.form2.domain.entity.appearance.BottomSheetAppearance getAppearance() {
        return this.mAppearance;
    }

    public boolean getShowDivider() {
        return this.mShowDivider;
    }

    public java.lang.String getText() {
        return this.mText;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static ItemForm2SelectorComponentBottomSheetSectionHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static ItemForm2SelectorComponentBottomSheetSectionHeaderBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemForm2SelectorComponentBottomSheetSectionHeaderBinding bind(View view) {
        // Attaches to a view tree already inflated from this layout instead of creating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemForm2SelectorComponentBottomSheetSectionHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (ItemForm2SelectorComponentBottomSheetSectionHeaderBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_form2_selector_component_bottom_sheet_section_header, viewGroup, z, obj);
    }

    @Deprecated
    public static ItemForm2SelectorComponentBottomSheetSectionHeaderBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Passes a null parent and false, so the header root is returned unattached and the caller
        // must place it.
        return (ItemForm2SelectorComponentBottomSheetSectionHeaderBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_form2_selector_component_bottom_sheet_section_header, null, false, obj);
    }

    @Deprecated
    public static ItemForm2SelectorComponentBottomSheetSectionHeaderBinding bind(View view, Object obj) {
        return (ItemForm2SelectorComponentBottomSheetSectionHeaderBinding) ViewDataBinding.bind(obj, view, R.layout.item_form2_selector_component_bottom_sheet_section_header);
    }
}
