/*
 * Declares the views and the two bindable variables, appearance and readonly, for the selector
 * component layout. It also provides static factories that build or attach a binding for
 * R.layout.item_form2_selector_component. The no-component overloads fetch DataBindingUtil's
 * default component and hand off to the component-taking ones, which call ViewDataBinding and cast
 * the result. Values given to the abstract setters reach the views only when the subclass runs its
 * next bind pass.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the item_form2_selector_component layout. A select field: the box of selected chips (it opens the bottom sheet on focus) and the info and error lines.
 */
public abstract class ItemForm2SelectorComponentBinding extends ViewDataBinding {
    public final android.widget.TextView errorMessage;
    public final android.widget.TextView infoMessage;
    /**
     * Holds the selected entries; the subclass turns off its enabled and focusable state while
     * readonly is true.
     */
    public final android.widget.LinearLayout selectedItems;
    public li.yapp.sdk.features.form2.domain.entity.components.SelectComponentInfo.Appearance mAppearance;
    /**
     * Stays false until setReadonly is called, since a boolean field starts out false.
     */
    public boolean mReadonly;

    public abstract void setAppearance(li.yapp.sdk.features.form2.domain.entity.components.SelectComponentInfo.Appearance appearance);

    /**
     * Left abstract so that the subclass can mark readonly dirty and schedule a rebind.
     */
    public abstract void setReadonly(boolean readonly);

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public ItemForm2SelectorComponentBinding(Object obj, View view, int i, android.widget.TextView errorMessage, android.widget.TextView infoMessage, android.widget.LinearLayout selectedItems) {
        super(obj, view, i);
        this.errorMessage = errorMessage;
        this.infoMessage = infoMessage;
        this.selectedItems = selectedItems;
    }

    public li.yapp.sdk.features.form2.domain.entity.components.SelectComponentInfo.Appearance getAppearance() {
        return this.mAppearance;
    }

    public boolean getReadonly() {
        return this.mReadonly;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static ItemForm2SelectorComponentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static ItemForm2SelectorComponentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemForm2SelectorComponentBinding bind(View view) {
        // Wraps a view tree that already exists instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemForm2SelectorComponentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (ItemForm2SelectorComponentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_form2_selector_component, viewGroup, z, obj);
    }

    @Deprecated
    public static ItemForm2SelectorComponentBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Passes a null parent and false, so the root is not attached anywhere and the caller must
        // add it.
        return (ItemForm2SelectorComponentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_form2_selector_component, null, false, obj);
    }

    @Deprecated
    public static ItemForm2SelectorComponentBinding bind(View view, Object obj) {
        return (ItemForm2SelectorComponentBinding) ViewDataBinding.bind(obj, view, R.layout.item_form2_selector_component);
    }
}
