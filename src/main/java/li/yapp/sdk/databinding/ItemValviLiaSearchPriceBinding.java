/*
 * Abstract view holder for a price search row. It holds the min and max price inputs and the
 * section name text, plus a SearchPriceInfo and a SearchPriceItem variable. Its static factories
 * inflate or bind item_ec_connect_search_price. The subclass maps the views, shows the info's
 * section name and keeps the inputs in step with the item.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the item_ec_connect_search_price layout. Each final field holds one view from that layout, by id.
 */
public abstract class ItemValviLiaSearchPriceBinding extends ViewDataBinding {
    public final android.widget.EditText maxPrice;
    public final android.widget.EditText minPrice;
    public final android.widget.TextView sectionName;
    /**
     * Source of the section name text; null until setPriceInfo runs.
     */
    public li.yapp.sdk.features.valvilia.domain.entity.components.SearchPriceInfo mPriceInfo;
    /**
     * Supplies the min and max price text and receives the focus and editor-action events from the
     * inputs; null until setPriceItem runs.
     */
    public li.yapp.sdk.features.valvilia.presentation.view.item.SearchPriceItem mPriceItem;

    /**
     * Implementations store the value, set a dirty bit and request a rebind; setPriceItem works
     * the same way.
     */
    public abstract void setPriceInfo(li.yapp.sdk.features.valvilia.domain.entity.components.SearchPriceInfo priceInfo);

    public abstract void setPriceItem(li.yapp.sdk.features.valvilia.presentation.view.item.SearchPriceItem priceItem);

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public ItemValviLiaSearchPriceBinding(Object obj, View view, int i, android.widget.EditText maxPrice, android.widget.EditText minPrice, android.widget.TextView sectionName) {
        super(obj, view, i);
        this.maxPrice = maxPrice;
        this.minPrice = minPrice;
        this.sectionName = sectionName;
    }

    public li.yapp.sdk.features.valvilia.domain.entity.components.SearchPriceInfo getPriceInfo() {
        return this.mPriceInfo;
    }

    /**
     * Returns the reference as stored; the subclass's listeners call whichever item is stored here
     * when an event fires.
     */
    public li.yapp.sdk.features.valvilia.presentation.view.item.SearchPriceItem getPriceItem() {
        return this.mPriceItem;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static ItemValviLiaSearchPriceBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static ItemValviLiaSearchPriceBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemValviLiaSearchPriceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemValviLiaSearchPriceBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // Every inflate overload ends here; the cast holds because this layout id resolves to this
        // binding type.
        return (ItemValviLiaSearchPriceBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_ec_connect_search_price, viewGroup, z, obj);
    }

    @Deprecated
    public static ItemValviLiaSearchPriceBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Passes a null parent and false, so the caller must attach the returned root itself.
        return (ItemValviLiaSearchPriceBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_ec_connect_search_price, null, false, obj);
    }

    @Deprecated
    public static ItemValviLiaSearchPriceBinding bind(View view, Object obj) {
        // Binds an existing root view of this layout instead of inflating a new one.
        return (ItemValviLiaSearchPriceBinding) ViewDataBinding.bind(obj, view, R.layout.item_ec_connect_search_price);
    }
}
