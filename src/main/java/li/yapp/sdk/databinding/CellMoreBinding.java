/*
 * Holds direct references to the views of the cell_more row layout and the YLRouteitem shown in
 * it, and creates instances from that layout. Callers get an instance from an inflate overload or
 * by binding an existing view, then hand it the route item through setRootItem. The concrete
 * subclass writes the item into the views on its next binding pass.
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
 * Binding for the cell_more layout. One row of the More list: the tab's icon and title.
 */
public abstract class CellMoreBinding extends ViewDataBinding {
    /**
     * Filled once by the constructor from the views found in the inflated layout, so callers can
     * reach each view without a lookup.
     */
    public final android.widget.LinearLayout cellContainer;
    public final android.view.View cellMarginView;
    public final android.widget.ImageView icon;
    public final android.widget.TextView title;
    @Bindable
    protected li.yapp.sdk.model.YLRouteitem mRootItem;

    protected CellMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout cellContainer, android.view.View cellMarginView, android.widget.ImageView icon, android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cellContainer = cellContainer;
        this.cellMarginView = cellMarginView;
        this.icon = icon;
        this.title = title;
    }

    /**
     * The subclass stores the item, marks it dirty and schedules a rebind, so the views change on
     * the next binding pass rather than at once.
     */
    public abstract void setRootItem(li.yapp.sdk.model.YLRouteitem rootItem);

    public li.yapp.sdk.model.YLRouteitem getRootItem() {
        return mRootItem;
    }

    /**
     * Uses the default binding component; with attachToRoot true the row is added to root as it is
     * inflated.
     */
    public static CellMoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the layout params of the root view are not resolved against any
     * container.
     */
    public static CellMoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CellMoreBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellMoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds because the cell_more layout is bound by a subclass of this type.
        return (CellMoreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_more, root, attachToRoot, component);
    }

    @Deprecated
    public static CellMoreBinding inflate(LayoutInflater inflater, Object component) {
        return (CellMoreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_more, null, false, component);
    }

    @Deprecated
    public static CellMoreBinding bind(View view, Object component) {
        // Binds a view that was already inflated from cell_more instead of inflating a new one.
        return (CellMoreBinding) ViewDataBinding.bind(component, view, R.layout.cell_more);
    }
}
