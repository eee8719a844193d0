/*
 * Holds the views of cell_ec_connect_size_variation_item and its one variable, a
 * YLValviLiaVariationCell, and offers static ways to inflate or bind it. The constructor receives
 * the three views already mapped. The abstract setItem lets a subclass mark the item dirty and
 * schedule a pass, and getItem returns what it last stored. Each static method ends in
 * ViewDataBinding with this layout id.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the cell_ec_connect_size_variation_item layout. Each final field holds one view from that layout, by id.
 */
public abstract class CellValviLiaSizeVariationItemBinding extends ViewDataBinding {
    public final android.widget.ImageView noStockActiveImage;
    public final android.widget.ImageView noStockDefaultImage;
    public final android.widget.TextView typeText;
    /**
     * Null until setItem is called; the subclass reads it both during the binding pass and when
     * the cell is clicked.
     */
    public li.yapp.sdk.features.valvilia.presentation.model.YLValviLiaVariationCell mItem;

    /**
     * Stores the item and schedules a pass; the text changes only when that pass runs.
     */
    public abstract void setItem(li.yapp.sdk.features.valvilia.presentation.model.YLValviLiaVariationCell item);

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public CellValviLiaSizeVariationItemBinding(Object obj, View view, int i, android.widget.ImageView noStockActiveImage, android.widget.ImageView noStockDefaultImage, android.widget.TextView typeText) {
        super(obj, view, i);
        this.noStockActiveImage = noStockActiveImage;
        this.noStockDefaultImage = noStockDefaultImage;
        this.typeText = typeText;
    }

    public li.yapp.sdk.features.valvilia.presentation.model.YLValviLiaVariationCell getItem() {
        return this.mItem;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static CellValviLiaSizeVariationItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static CellValviLiaSizeVariationItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static CellValviLiaSizeVariationItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellValviLiaSizeVariationItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // z attaches the root to viewGroup only when viewGroup is non-null; a non-null parent also
        // supplies the root's layout params.
        return (CellValviLiaSizeVariationItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.cell_ec_connect_size_variation_item, viewGroup, z, obj);
    }

    @Deprecated
    public static CellValviLiaSizeVariationItemBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // No parent and no attach; the caller must add the root to a parent itself.
        return (CellValviLiaSizeVariationItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.cell_ec_connect_size_variation_item, null, false, obj);
    }

    @Deprecated
    public static CellValviLiaSizeVariationItemBinding bind(View view, Object obj) {
        // Binds a root of this layout that is already inflated; the layout id picks which
        // implementation gets built.
        return (CellValviLiaSizeVariationItemBinding) ViewDataBinding.bind(obj, view, R.layout.cell_ec_connect_size_variation_item);
    }
}
