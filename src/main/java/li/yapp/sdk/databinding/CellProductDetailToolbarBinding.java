/*
 * Gives typed access to the icon and label views of the cell_product_detail_toolbar layout and
 * holds the toolbar cell bound to them. The short inflate and bind overloads pass
 * DataBindingUtil's default component to the deprecated component overloads. Those overloads call
 * ViewDataBinding and cast the result to this type. setCell is abstract: the concrete binding
 * stores the cell, marks it dirty and requests a rebind, and the views change only when that
 * binding pass runs.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the cell_product_detail_toolbar layout. One button of the product toolbar: an icon or a label; a tap opens its link.
 */
public abstract class CellProductDetailToolbarBinding extends ViewDataBinding {
    /**
     * Set once by the subclass constructor from the mapped view tree and never reassigned.
     */
    public final android.widget.ImageView icon;
    public final android.widget.TextView label;
    /**
     * Null until setCell is called; while it is null the subclass leaves both views as the layout
     * defined them.
     */
    @Bindable
    protected li.yapp.sdk.features.catalog.domain.entity.YLProductDetailToolbarCell mCell;

    protected CellProductDetailToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView icon, android.widget.TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
    }

    /**
     * The views don't change inside this call; the subclass only schedules a rebind.
     */
    public abstract void setCell(li.yapp.sdk.features.catalog.domain.entity.YLProductDetailToolbarCell cell);

    public li.yapp.sdk.features.catalog.domain.entity.YLProductDetailToolbarCell getCell() {
        return mCell;
    }

    /**
     * With attachToRoot false, root may be null or serve only to supply layout parameters.
     */
    public static CellProductDetailToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CellProductDetailToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expects a view inflated from cell_product_detail_toolbar; the layout id tells
     * ViewDataBinding which binding to build.
     */
    public static CellProductDetailToolbarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellProductDetailToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (CellProductDetailToolbarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_product_detail_toolbar, root, attachToRoot, component);
    }

    @Deprecated
    public static CellProductDetailToolbarBinding inflate(LayoutInflater inflater, Object component) {
        return (CellProductDetailToolbarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_product_detail_toolbar, null, false, component);
    }

    @Deprecated
    public static CellProductDetailToolbarBinding bind(View view, Object component) {
        return (CellProductDetailToolbarBinding) ViewDataBinding.bind(component, view, R.layout.cell_product_detail_toolbar);
    }
}
