/*
 * Holds the views of cell_ec_connect_related_item and its single variable, a ProductSummaryInfo,
 * and offers static ways to inflate or bind it. The constructor receives the four views already
 * mapped. setItem is left to a subclass, which marks the item dirty and schedules a pass, and
 * getItem returns whatever that setter last stored. Every static method ends in ViewDataBinding
 * with this layout id.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the cell_ec_connect_related_item layout. Each final field holds one view from that layout, by id.
 */
public abstract class CellValviLiaRelatedItemBinding extends ViewDataBinding {
    public final android.widget.ImageView image;
    public final android.widget.TextView name;
    public final android.widget.TextView price;
    public final android.widget.TextView tax;
    /**
     * Null until setItem is called; the binding pass leaves the views unchanged while it is null.
     */
    public li.yapp.sdk.features.valvilia.domain.entity.components.ProductSummaryInfo mItem;

    /**
     * The views update only on the next binding pass, not inside this call.
     */
    public abstract void setItem(li.yapp.sdk.features.valvilia.domain.entity.components.ProductSummaryInfo item);

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public CellValviLiaRelatedItemBinding(Object obj, View view, int i, android.widget.ImageView image, android.widget.TextView name, android.widget.TextView price, android.widget.TextView tax) {
        super(obj, view, i);
        this.image = image;
        this.name = name;
        this.price = price;
        this.tax = tax;
    }

    public li.yapp.sdk.features.valvilia.domain.entity.components.ProductSummaryInfo getItem() {
        return this.mItem;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static CellValviLiaRelatedItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static CellValviLiaRelatedItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static CellValviLiaRelatedItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellValviLiaRelatedItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // z attaches the root to viewGroup only when viewGroup is non-null; a non-null parent also
        // supplies the root's layout params.
        return (CellValviLiaRelatedItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.cell_ec_connect_related_item, viewGroup, z, obj);
    }

    @Deprecated
    public static CellValviLiaRelatedItemBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // No parent and no attach; the caller must add the root to a parent itself.
        return (CellValviLiaRelatedItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.cell_ec_connect_related_item, null, false, obj);
    }

    @Deprecated
    public static CellValviLiaRelatedItemBinding bind(View view, Object obj) {
        // Binds a root of this layout that is already inflated; the layout id picks which
        // implementation gets built.
        return (CellValviLiaRelatedItemBinding) ViewDataBinding.bind(obj, view, R.layout.cell_ec_connect_related_item);
    }
}
