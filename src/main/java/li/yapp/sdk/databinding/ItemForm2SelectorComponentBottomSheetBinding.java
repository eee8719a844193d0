/*
 * Declares the views of one bottom sheet row (name, description, check mark and divider) and its
 * four bindable variables. It also provides static factories for
 * R.layout.item_form2_selector_component_bottom_sheet. The inflate and bind overloads without a
 * component use DataBindingUtil's default one and pass it on to the component-taking versions,
 * which call ViewDataBinding and cast the result. The subclass fills in the abstract setters: it
 * marks one dirty bit per variable and applies them together in its next bind pass.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the item_form2_selector_component_bottom_sheet layout. Each final field holds one view from that layout, by id.
 */
public abstract class ItemForm2SelectorComponentBottomSheetBinding extends ViewDataBinding {
    public final android.widget.ImageView check;
    public final android.widget.TextView descriptionText;
    /**
     * A plain View used as a line; the subclass sets its color and visibility, not its content.
     */
    public final android.view.View divider;
    public final android.widget.TextView nameText;
    public li.yapp.sdk.features.form2.domain.entity.appearance.BottomSheetAppearance mAppearance;
    /**
     * Drives both the check mark and the name color in the subclass; it is false until set.
     */
    public boolean mIsSelected;
    /**
     * While this is null, a bind pass gives both texts null and hides the description view.
     */
    public li.yapp.sdk.features.form2.domain.entity.components.SelectComponentInfo.Item mItem;
    /**
     * Stays false until set, which leaves the divider GONE after the first full bind.
     */
    public boolean mShowDivider;

    public abstract void setAppearance(li.yapp.sdk.features.form2.domain.entity.appearance.BottomSheetAppearance appearance);

    /**
     * Takes a primitive boolean; setVariable unboxes a Boolean before calling it.
     */
    public abstract void setIsSelected(boolean isSelected);

    public abstract void setItem(li.yapp.sdk.features.form2.domain.entity.components.SelectComponentInfo.Item item);

    public abstract void setShowDivider(boolean showDivider);

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public ItemForm2SelectorComponentBottomSheetBinding(Object obj, View view, int i, android.widget.ImageView check, android.widget.TextView descriptionText, android.view.View divider, android.widget.TextView nameText) {
        super(obj, view, i);
        this.check = check;
        this.descriptionText = descriptionText;
        this.divider = divider;
        this.nameText = nameText;
    }

    public li.yapp.sdk.features.form2.domain.entity.appearance.BottomSheetAppearance getAppearance() {
        return this.mAppearance;
    }

    public boolean getIsSelected() {
        return this.mIsSelected;
    }

    public li.yapp.sdk.features.form2.domain.entity.components.SelectComponentInfo.Item getItem() {
        return this.mItem;
    }

    public boolean getShowDivider() {
        return this.mShowDivider;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static ItemForm2SelectorComponentBottomSheetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static ItemForm2SelectorComponentBottomSheetBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemForm2SelectorComponentBottomSheetBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemForm2SelectorComponentBottomSheetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (ItemForm2SelectorComponentBottomSheetBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_form2_selector_component_bottom_sheet, viewGroup, z, obj);
    }

    @Deprecated
    public static ItemForm2SelectorComponentBottomSheetBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Passes a null parent and no attach, so the row's root comes back standalone for the
        // caller to place.
        return (ItemForm2SelectorComponentBottomSheetBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_form2_selector_component_bottom_sheet, null, false, obj);
    }

    @Deprecated
    public static ItemForm2SelectorComponentBottomSheetBinding bind(View view, Object obj) {
        return (ItemForm2SelectorComponentBottomSheetBinding) ViewDataBinding.bind(obj, view, R.layout.item_form2_selector_component_bottom_sheet);
    }
}
