/*
 * Gives typed access to the five named views of the cell_shop_detail_card layout: title, summary,
 * image, a space view and a border view. It binds no variables, so any content must be set on the
 * views through these fields. The short inflate and bind overloads pass DataBindingUtil's default
 * component to the deprecated overloads, which call ViewDataBinding and cast the result to this
 * type.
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
 * Binding for the cell_shop_detail_card layout. One row of the shop detail card: title, summary and image, with a border under it.
 */
public abstract class CellShopDetailCardBinding extends ViewDataBinding {
    /**
     * border and space are typed as plain View, so without a cast only View methods such as
     * setVisibility apply.
     */
    public final android.view.View border;
    public final android.widget.ImageView image;
    public final android.view.View space;
    public final android.widget.TextView summary;
    public final android.widget.TextView title;

    /**
     * The parameters are in field name order; the subclass supplies each one from its slot in the
     * bindings array.
     */
    protected CellShopDetailCardBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View border, android.widget.ImageView image, android.view.View space, android.widget.TextView summary, android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.border = border;
        this.image = image;
        this.space = space;
        this.summary = summary;
        this.title = title;
    }

    public static CellShopDetailCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CellShopDetailCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expects a view inflated from cell_shop_detail_card; the layout id picks the binding to
     * create.
     */
    public static CellShopDetailCardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellShopDetailCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (CellShopDetailCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_shop_detail_card, root, attachToRoot, component);
    }

    @Deprecated
    public static CellShopDetailCardBinding inflate(LayoutInflater inflater, Object component) {
        return (CellShopDetailCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_shop_detail_card, null, false, component);
    }

    @Deprecated
    public static CellShopDetailCardBinding bind(View view, Object component) {
        return (CellShopDetailCardBinding) ViewDataBinding.bind(component, view, R.layout.cell_shop_detail_card);
    }
}
