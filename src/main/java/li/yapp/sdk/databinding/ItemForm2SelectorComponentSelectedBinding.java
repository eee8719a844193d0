/*
 * Holds the views of a selected-item row (a remove button, a group label and the item text)
 * together with the four values that drive them: an appearance, a group name, a readonly flag and
 * the text. Callers set the values through the abstract setters. The subclass implements each
 * setter to mark its own dirty bit and schedule a rebind, while the getters return the stored
 * fields directly. The static inflate and bind overloads all call ViewDataBinding with this row's
 * layout id and cast the result to this type.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the item_form2_selector_component_selected layout. Each final field holds one view from that layout, by id.
 */
public abstract class ItemForm2SelectorComponentSelectedBinding extends ViewDataBinding {
    public final android.widget.ImageButton btnRemove;
    public final android.widget.TextView groupLabel;
    public final android.widget.TextView itemText;
    /**
     * Null until setAppearance is called; while it is null the subclass hides the remove button
     * and leaves all colours alone.
     */
    public li.yapp.sdk.features.form2.domain.entity.components.SelectComponentInfo.Appearance mAppearance;
    /**
     * A null or empty group name makes the subclass hide groupLabel entirely.
     */
    public java.lang.String mGroupName;
    /**
     * False until set; when it is true the subclass hides the remove button, whatever the
     * appearance says.
     */
    public boolean mReadonly;
    /**
     * Passed unchanged to itemText, and null is allowed.
     */
    public java.lang.String mText;

    public abstract void setAppearance(li.yapp.sdk.features.form2.domain.entity.components.SelectComponentInfo.Appearance appearance);

    public abstract void setGroupName(java.lang.String groupName);

    /**
     * setVariable reaches this with its Boolean unboxed, so a null value arrives as false.
     */
    public abstract void setReadonly(boolean readonly);

    public abstract void setText(java.lang.String text);

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public ItemForm2SelectorComponentSelectedBinding(Object obj, View view, int i, android.widget.ImageButton btnRemove, android.widget.TextView groupLabel, android.widget.TextView itemText) {
        super(obj, view, i);
        this.btnRemove = btnRemove;
        this.groupLabel = groupLabel;
        this.itemText = itemText;
    }

    public li.yapp.sdk.features.form2.domain.entity.components.SelectComponentInfo.Appearance getAppearance() {
        return this.mAppearance;
    }

    public java.lang.String getGroupName() {
        return this.mGroupName;
    }

    public boolean getReadonly() {
        return this.mReadonly;
    }

    public java.lang.String getText() {
        return this.mText;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static ItemForm2SelectorComponentSelectedBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static ItemForm2SelectorComponentSelectedBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemForm2SelectorComponentSelectedBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When z is true the inflated root is attached to viewGroup; otherwise viewGroup only supplies
     * layout params.
     */
    @Deprecated
    public static ItemForm2SelectorComponentSelectedBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (ItemForm2SelectorComponentSelectedBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_form2_selector_component_selected, viewGroup, z, obj);
    }

    /**
     * Inflates detached with no parent; the caller must place the returned root itself.
     */
    @Deprecated
    public static ItemForm2SelectorComponentSelectedBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (ItemForm2SelectorComponentSelectedBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_form2_selector_component_selected, null, false, obj);
    }

    /**
     * Reuses a view that is already inflated, which must come from this same layout.
     */
    @Deprecated
    public static ItemForm2SelectorComponentSelectedBinding bind(View view, Object obj) {
        return (ItemForm2SelectorComponentSelectedBinding) ViewDataBinding.bind(obj, view, R.layout.item_form2_selector_component_selected);
    }
}
