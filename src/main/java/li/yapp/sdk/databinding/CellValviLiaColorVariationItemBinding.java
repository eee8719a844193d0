/*
 * Declares the typed binding for cell_ec_connect_color_variation_item. It holds the noStockImage,
 * variationFrame and variationImage views and a YLValviLiaVariationCell item. The static inflate
 * and bind overloads call ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout
 * id and cast what they build to this type. setItem is abstract so the concrete subclass can mark
 * its dirty bit and schedule a rebind when an item arrives.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the cell_ec_connect_color_variation_item layout. Each final field holds one view from that layout, by id.
 */
public abstract class CellValviLiaColorVariationItemBinding extends ViewDataBinding {
    public final android.widget.ImageView noStockImage;
    /**
     * Typed as a plain View. The subclass only sets its selected state.
     */
    public final android.view.View variationFrame;
    public final android.widget.ImageView variationImage;
    /**
     * The field is public. Writing it directly skips the dirty bit and rebind that setItem
     * performs.
     */
    public li.yapp.sdk.features.valvilia.presentation.model.YLValviLiaVariationCell mItem;

    public abstract void setItem(li.yapp.sdk.features.valvilia.presentation.model.YLValviLiaVariationCell item);

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public CellValviLiaColorVariationItemBinding(Object obj, View view, int i, android.widget.ImageView noStockImage, android.view.View variationFrame, android.widget.ImageView variationImage) {
        super(obj, view, i);
        this.noStockImage = noStockImage;
        this.variationFrame = variationFrame;
        this.variationImage = variationImage;
    }

    public li.yapp.sdk.features.valvilia.presentation.model.YLValviLiaVariationCell getItem() {
        return this.mItem;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static CellValviLiaColorVariationItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // z is the attachToRoot flag. When true, the inflated root is added to viewGroup; when
        // false, viewGroup only supplies layout parameters.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static CellValviLiaColorVariationItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static CellValviLiaColorVariationItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellValviLiaColorVariationItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (CellValviLiaColorVariationItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.cell_ec_connect_color_variation_item, viewGroup, z, obj);
    }

    @Deprecated
    public static CellValviLiaColorVariationItemBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Inflates with no parent and never attaches, so the caller must add the returned root
        // view itself.
        return (CellValviLiaColorVariationItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.cell_ec_connect_color_variation_item, null, false, obj);
    }

    @Deprecated
    public static CellValviLiaColorVariationItemBinding bind(View view, Object obj) {
        // Wraps an existing view of this layout instead of inflating a new one.
        return (CellValviLiaColorVariationItemBinding) ViewDataBinding.bind(obj, view, R.layout.cell_ec_connect_color_variation_item);
    }
}
