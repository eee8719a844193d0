/*
 * Gives typed access to five views of a list row and to four variables: a ListScreenAppearance, an
 * InputComponentInfo, an isSubComponent flag and a click listener. inflate and bind hand the
 * item_form2_list layout id to ViewDataBinding and cast the result. A subclass passes the views in
 * through the constructor and implements the four setters. Each getter returns the field its
 * setter last stored.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the item_form2_list layout. One row of the list screen: the component name, its required label, its current value, the error line and the rows of its sub components.
 */
public abstract class ItemForm2ListBinding extends ViewDataBinding {
    public final android.widget.TextView errorMessage;
    public final android.widget.TextView requiredLabel;
    public final android.widget.LinearLayout subComponents;
    public final android.widget.TextView titleText;
    public final android.widget.TextView valueText;
    /**
     * Null until setAppearance runs. The subclass applies margins, padding and text colors only
     * once it is set.
     */
    public li.yapp.sdk.features.form2.domain.entity.appearance.ListScreenAppearance mAppearance;
    /**
     * Read by the subclass for the title, the display value, the required flag and whether a value
     * exists.
     */
    public li.yapp.sdk.features.form2.domain.entity.components.InputComponentInfo mComponentInfo;
    /**
     * Defaults to false. When true, the subclass hides requiredLabel even for a required
     * component.
     */
    public boolean mIsSubComponent;
    /**
     * Null until setOnClickListener runs. The subclass puts it on the row's root view.
     */
    public android.view.View.OnClickListener mOnClickListener;

    public abstract void setAppearance(li.yapp.sdk.features.form2.domain.entity.appearance.ListScreenAppearance appearance);

    public abstract void setComponentInfo(li.yapp.sdk.features.form2.domain.entity.components.InputComponentInfo componentInfo);

    public abstract void setIsSubComponent(boolean isSubComponent);

    public abstract void setOnClickListener(android.view.View.OnClickListener onClickListener);

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public ItemForm2ListBinding(Object obj, View view, int i, android.widget.TextView errorMessage, android.widget.TextView requiredLabel, android.widget.LinearLayout subComponents, android.widget.TextView titleText, android.widget.TextView valueText) {
        super(obj, view, i);
        this.errorMessage = errorMessage;
        this.requiredLabel = requiredLabel;
        this.subComponents = subComponents;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    public li.yapp.sdk.features.form2.domain.entity.appearance.ListScreenAppearance getAppearance() {
        return this.mAppearance;
    }

    public li.yapp.sdk.features.form2.domain.entity.components.InputComponentInfo getComponentInfo() {
        return this.mComponentInfo;
    }

    public boolean getIsSubComponent() {
        return this.mIsSubComponent;
    }

    public android.view.View.OnClickListener getOnClickListener() {
        return this.mOnClickListener;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static ItemForm2ListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // With z true the root is attached to viewGroup; with false viewGroup only supplies layout
        // params.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static ItemForm2ListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemForm2ListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemForm2ListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (ItemForm2ListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_form2_list, viewGroup, z, obj);
    }

    @Deprecated
    public static ItemForm2ListBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // With no parent, the root has no container layout params until the caller adds it.
        return (ItemForm2ListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_form2_list, null, false, obj);
    }

    @Deprecated
    public static ItemForm2ListBinding bind(View view, Object obj) {
        // Binds an already inflated item_form2_list view, and the cast assumes that layout.
        return (ItemForm2ListBinding) ViewDataBinding.bind(obj, view, R.layout.item_form2_list);
    }
}
