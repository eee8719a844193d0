/*
 * Declares the typed binding for the cell_shop_section layout. It holds the title TextView and the
 * YLShopSectionCell variable, and offers static inflate and bind entry points. Every overload ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the cell_shop_section layout id,
 * which build the concrete subclass. Overloads without a component pass DataBindingUtil's default
 * component. Callers then hand a cell to setCell, which the subclass implements to schedule the
 * rebind.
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
 * Binding for the cell_shop_section layout. A section header of the shop list.
 */
public abstract class CellShopSectionBinding extends ViewDataBinding {
    public final android.widget.TextView title;
    @Bindable
    protected li.yapp.sdk.features.shop.domain.entity.YLShopSectionCell mCell;

    protected CellShopSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }

    public abstract void setCell(li.yapp.sdk.features.shop.domain.entity.YLShopSectionCell cell);

    public li.yapp.sdk.features.shop.domain.entity.YLShopSectionCell getCell() {
        return mCell;
    }

    public static CellShopSectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CellShopSectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CellShopSectionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellShopSectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (CellShopSectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_shop_section, root, attachToRoot, component);
    }

    @Deprecated
    public static CellShopSectionBinding inflate(LayoutInflater inflater, Object component) {
        // This overload inflates with no parent and never attaches, so the caller must add the
        // returned root view itself.
        return (CellShopSectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_shop_section, null, false, component);
    }

    @Deprecated
    public static CellShopSectionBinding bind(View view, Object component) {
        // bind wraps a view that is already inflated instead of inflating a new one, and it
        // expects a view of the cell_shop_section layout.
        return (CellShopSectionBinding) ViewDataBinding.bind(component, view, R.layout.cell_shop_section);
    }
}
