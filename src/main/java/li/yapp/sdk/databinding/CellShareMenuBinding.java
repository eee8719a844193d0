/*
 * Gives typed access to the icon and title views of the cell_share_menu layout and holds the
 * YLShareItem shown in them. The short inflate and bind overloads pass DataBindingUtil's default
 * component to the deprecated component overloads, which call ViewDataBinding and cast the result.
 * setItem is abstract: the concrete binding stores the item and schedules a rebind rather than
 * changing the views at once.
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
 * Binding for the cell_share_menu layout. One share target: its icon and title.
 */
public abstract class CellShareMenuBinding extends ViewDataBinding {
    public final android.widget.ImageView icon;
    public final android.widget.TextView title;
    /**
     * Null until setItem is called; the subclass skips binding while it is null.
     */
    @Bindable
    protected li.yapp.sdk.model.YLShareItem mItem;

    protected CellShareMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView icon, android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
    }

    /**
     * Returns before the views change; they update on the next binding pass.
     */
    public abstract void setItem(li.yapp.sdk.model.YLShareItem item);

    public li.yapp.sdk.model.YLShareItem getItem() {
        return mItem;
    }

    public static CellShareMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CellShareMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expects a view inflated from cell_share_menu; the layout id picks the binding to create.
     */
    public static CellShareMenuBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellShareMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (CellShareMenuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_share_menu, root, attachToRoot, component);
    }

    @Deprecated
    public static CellShareMenuBinding inflate(LayoutInflater inflater, Object component) {
        return (CellShareMenuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_share_menu, null, false, component);
    }

    @Deprecated
    public static CellShareMenuBinding bind(View view, Object component) {
        return (CellShareMenuBinding) ViewDataBinding.bind(component, view, R.layout.cell_share_menu);
    }
}
