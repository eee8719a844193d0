/*
 * Gives typed access to the favorite mark and title views of the cell_shop layout and holds the
 * YLShopListCell shown in them. The short inflate and bind overloads pass DataBindingUtil's
 * default component to the deprecated overloads, which call ViewDataBinding and cast the result.
 * setCell is abstract: the concrete binding stores the cell and schedules a rebind, and the views
 * change only on that pass.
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
 * Binding for the cell_shop layout. One shop row of the shop list, with its favourite mark.
 */
public abstract class CellShopBinding extends ViewDataBinding {
    public final android.widget.ImageView favorite;
    public final android.widget.TextView title;
    /**
     * Null until setCell is called; the subclass binds a null cell as an empty title with no click
     * listener.
     */
    @Bindable
    protected li.yapp.sdk.features.shop.domain.entity.YLShopListCell mCell;

    protected CellShopBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView favorite, android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.favorite = favorite;
        this.title = title;
    }

    /**
     * The views update on the next binding pass, not during this call.
     */
    public abstract void setCell(li.yapp.sdk.features.shop.domain.entity.YLShopListCell cell);

    public li.yapp.sdk.features.shop.domain.entity.YLShopListCell getCell() {
        return mCell;
    }

    public static CellShopBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CellShopBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expects a view inflated from cell_shop; the layout id picks the binding to create.
     */
    public static CellShopBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellShopBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (CellShopBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_shop, root, attachToRoot, component);
    }

    @Deprecated
    public static CellShopBinding inflate(LayoutInflater inflater, Object component) {
        return (CellShopBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_shop, null, false, component);
    }

    @Deprecated
    public static CellShopBinding bind(View view, Object component) {
        return (CellShopBinding) ViewDataBinding.bind(component, view, R.layout.cell_shop);
    }
}
