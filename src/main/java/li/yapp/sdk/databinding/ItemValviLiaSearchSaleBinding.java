/*
 * Abstract view holder for the sale search row, whose only mapped view is a FlexboxLayout
 * container. It declares no data variables and no setters. Its static factories inflate or bind
 * item_ec_connect_search_sale through ViewDataBinding and return it cast to this type.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the item_ec_connect_search_sale layout. Each final field holds one view from that layout, by id.
 */
public abstract class ItemValviLiaSearchSaleBinding extends ViewDataBinding {
    /**
     * Final, so the field stays the same container for the whole life of the binding.
     */
    public final com.google.android.flexbox.FlexboxLayout saleContainer;

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public ItemValviLiaSearchSaleBinding(Object obj, View view, int i, com.google.android.flexbox.FlexboxLayout saleContainer) {
        super(obj, view, i);
        this.saleContainer = saleContainer;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static ItemValviLiaSearchSaleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static ItemValviLiaSearchSaleBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemValviLiaSearchSaleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemValviLiaSearchSaleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // Every inflate overload ends here; the cast holds because this layout id resolves to this
        // binding type.
        return (ItemValviLiaSearchSaleBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_ec_connect_search_sale, viewGroup, z, obj);
    }

    @Deprecated
    public static ItemValviLiaSearchSaleBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Passes a null parent and false, so the returned root is attached nowhere and the caller
        // must add it to a container itself.
        return (ItemValviLiaSearchSaleBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_ec_connect_search_sale, null, false, obj);
    }

    @Deprecated
    public static ItemValviLiaSearchSaleBinding bind(View view, Object obj) {
        // Binds an existing root view of this layout instead of inflating a new one.
        return (ItemValviLiaSearchSaleBinding) ViewDataBinding.bind(obj, view, R.layout.item_ec_connect_search_sale);
    }
}
